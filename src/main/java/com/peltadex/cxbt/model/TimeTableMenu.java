/*
 * A timetable menu entry built in code rather than parsed. The constructor takes the title and the
 * icon resource id, and setters let either change later.
 */
package com.peltadex.cxbt.model;

import java.io.Serializable;

/**
 * 时刻表菜单项：标题和图标资源
 */
public class TimeTableMenu implements Serializable {
	/** 标题 */
	private String menuTitle;
	/** 图标 */
	private int menuIcon;

	public TimeTableMenu(String menuTitle, int menuIcon) {
		this.menuTitle = menuTitle;
		this.menuIcon = menuIcon;
	}

	public String getMenuTitle() {
		return menuTitle;
	}

	public void setMenuTitle(String menuTitle) {
		this.menuTitle = menuTitle;
	}

	public int getMenuIcon() {
		return menuIcon;
	}

	public void setMenuIcon(int menuIcon) {
		this.menuIcon = menuIcon;
	}
}
