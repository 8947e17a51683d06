/*
 * Holds one menu entry: a title, an info text and an image resource id stored as an int.
 */
package com.peltadex.cxbt.bean;

public class UserMenuBean {
	private String menuTitle;
	/**
	 * The id starts at 0 until set, and 0 is never a valid Android resource id.
	 */
	private int menuImageResId;
	private String menuInfo;

	public String getMenuTitle() {
		return menuTitle;
	}

	public void setMenuTitle(String menuTitle) {
		this.menuTitle = menuTitle;
	}

	public int getMenuImageResId() {
		return menuImageResId;
	}

	public void setMenuImageResId(int menuImageResId) {
		this.menuImageResId = menuImageResId;
	}

	public String getMenuInfo() {
		return menuInfo;
	}

	public void setMenuInfo(String menuInfo) {
		this.menuInfo = menuInfo;
	}

}
