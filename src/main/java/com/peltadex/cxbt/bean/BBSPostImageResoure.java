/*
 * Pairs two image strings, oImage and tImage; the fields are package-private, so code in this
 * package can bypass the getters.
 */
package com.peltadex.cxbt.bean;

import java.io.Serializable;

public class BBSPostImageResoure implements Serializable {
	String oImage;
	String tImage;

	public String getoImage() {
		return oImage;
	}

	public void setoImage(String oImage) {
		this.oImage = oImage;
	}

	public String gettImage() {
		return tImage;
	}

	public void settImage(String tImage) {
		this.tImage = tImage;
	}
}
