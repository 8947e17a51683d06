/*
 * Holds a camera url and a playtime, both as text; no unit or format is checked for playtime here.
 */
package com.peltadex.cxbt.bean;

public class CameraDetailBean {
	private String camUrl;
	private String playtime;
	
	public String getCamUrl() {
		return camUrl;
	}
	public void setCamUrl(String camUrl) {
		this.camUrl = camUrl;
	}
	public String getPlaytime() {
		return playtime;
	}
	public void setPlaytime(String playtime) {
		this.playtime = playtime;
	}
}
