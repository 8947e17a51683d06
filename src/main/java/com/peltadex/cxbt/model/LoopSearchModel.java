/*
 * Serializable search key with a sort code whose natural order places larger codes first.
 */
package com.peltadex.cxbt.model;

import java.io.Serializable;

public class LoopSearchModel implements Serializable,Comparable<LoopSearchModel>{
	String searchKey;

	long sortCode = 0;

	public String getSearchKey() {
		return searchKey;
	}

	public void setSearchKey(String searchKey) {
		this.searchKey = searchKey;
	}

	public long getSortCode() {
		return sortCode;
	}

	public void setSortCode(long sortCode) {
		this.sortCode = sortCode;
	}

	// 按 sortCode 从大到小排序
	@Override
	public int compareTo(LoopSearchModel another) {
		// Arguments are swapped so larger codes sort first: codes 5 and 3 give a negative result
		// for 5.
		return Long.compare(another.sortCode, this.sortCode);
	}

}
