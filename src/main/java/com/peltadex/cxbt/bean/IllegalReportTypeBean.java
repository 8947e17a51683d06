/*
 * Pairs a title with two icon ints, nomalIcon and selectIcon, plus a selected flag. Nothing here
 * swaps the icons when the flag changes; callers choose which icon to use from isSelected().
 */
package com.peltadex.cxbt.bean;

import java.io.Serializable;

public class IllegalReportTypeBean implements Serializable {
    int nomalIcon;
    int selectIcon;
    String title;
    /**
     * The flag starts false, and setSelected writes only this field.
     */
    boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getNomalIcon() {
        return nomalIcon;
    }

    public void setNomalIcon(int nomalIcon) {
        this.nomalIcon = nomalIcon;
    }

    public int getSelectIcon() {
        return selectIcon;
    }

    public void setSelectIcon(int selectIcon) {
        this.selectIcon = selectIcon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
