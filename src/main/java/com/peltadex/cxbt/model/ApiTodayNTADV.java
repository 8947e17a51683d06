/*
 * Holds two advert lists, one for the upper bar and one for the lower. Each item is a text and the
 * address opened on tap. Either list is null when the reply lacks it.
 */
package com.peltadex.cxbt.model;

import java.io.Serializable;
import java.util.List;

/**
 * 今日南通 上/下广告栏
 */
public class ApiTodayNTADV implements Serializable {
	/** 上方广告 */
	private List<ADVItemInfo> up;
	/** 下方广告 */
	private List<ADVItemInfo> down;

	public List<ADVItemInfo> getUp() {
		return up;
	}

	public void setUp(List<ADVItemInfo> up) {
		this.up = up;
	}

	public List<ADVItemInfo> getDown() {
		return down;
	}

	public void setDown(List<ADVItemInfo> down) {
		this.down = down;
	}

	/**
	 * Static, so Gson can create items without an enclosing ApiTodayNTADV. It is also
	 * Serializable, because the outer bean's lists must serialize their items.
	 */
	public static class ADVItemInfo implements Serializable {
		/** 广告内容 */
		private String message;
		/** 点击打开的地址 */
		private String url;

		public String getMessage() {
			return message;
		}

		public void setMessage(String message) {
			this.message = message;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}
}
