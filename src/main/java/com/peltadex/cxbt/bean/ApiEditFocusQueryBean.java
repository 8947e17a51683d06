/*
 * Request body carrying the watched channel ids as one comma-joined string, for example "3,7,12".
 */
package com.peltadex.cxbt.bean;

/**
 * 关注频道
 * Body of POST bbschannel/channel/watch.json: the watched channel ids, comma separated.
 */
public class ApiEditFocusQueryBean {
	/** 频道id，逗号分隔 */
	private String ids;

	public String getIds() {
		return ids;
	}

	public void setIds(String ids) {
		this.ids = ids;
	}
}
