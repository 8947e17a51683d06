/*
 * Holds one home-page configuration scheme as flat String fields plus an ordered list of
 * HomeConfigBody sections. Each section holds HomeConfigContent items, and each item can carry one
 * HomeConfigAction, so the four model classes form a three-level tree. Every class in the tree
 * implements Serializable, which lets the whole object graph pass through Java serialization. The
 * accessors only store and return values, with no validation, defaults or copying, so any field
 * stays null until it is set.
 */
package com.peltadex.cxbt.model.model;

import java.io.Serializable;
import java.util.List;

public class HomeConfig implements Serializable {
    /**
     * HOME_UID : 方案唯一标识
     * HOME_VERSION : 版本
     * HOME_TITLE : 首页显示名称
     * HOME_LOGO : 首页LOGO
     * HOME_THEME : 首页主色
     * HOME_PUBLISH_BY : 发布人
     * HOME_PUBLISH_DATE : 发布日期
     * HOME_PUBLISH_STATUS : 发布状态
     * MODIFIED_BY : 更新人
     * MODIFIED_AT : 更新时间
     */

    private String HOME_UID;
    private String HOME_VERSION;
    private String HOME_TITLE;
    private String HOME_LOGO;
    private String HOME_THEME;
    private String HOME_PUBLISH_BY;
    /**
     * Dates and the publish status are kept as raw Strings, so their format and allowed values are
     * whatever the source supplies.
     */
    private String HOME_PUBLISH_DATE;
    private String HOME_PUBLISH_STATUS;
    /**
     * Creation date: it is absent from the field table above but is handled like the other date
     * fields.
     */
    private String CREATE_DATE;
    private String MODIFIED_BY;
    private String MODIFIED_AT;
    /**
     * Sections keep the order of this list.
     */
    private List<HomeConfigBody> HOME_BODY;

    public String getHOME_UID() {
        return HOME_UID;
    }

    public void setHOME_UID(String HOME_UID) {
        this.HOME_UID = HOME_UID;
    }

    public String getHOME_VERSION() {
        return HOME_VERSION;
    }

    public void setHOME_VERSION(String HOME_VERSION) {
        this.HOME_VERSION = HOME_VERSION;
    }

    public String getHOME_TITLE() {
        return HOME_TITLE;
    }

    public void setHOME_TITLE(String HOME_TITLE) {
        this.HOME_TITLE = HOME_TITLE;
    }

    public String getHOME_LOGO() {
        return HOME_LOGO;
    }

    public void setHOME_LOGO(String HOME_LOGO) {
        this.HOME_LOGO = HOME_LOGO;
    }

    public String getHOME_THEME() {
        return HOME_THEME;
    }

    public void setHOME_THEME(String HOME_THEME) {
        this.HOME_THEME = HOME_THEME;
    }

    public String getHOME_PUBLISH_BY() {
        return HOME_PUBLISH_BY;
    }

    public void setHOME_PUBLISH_BY(String HOME_PUBLISH_BY) {
        this.HOME_PUBLISH_BY = HOME_PUBLISH_BY;
    }

    public String getHOME_PUBLISH_DATE() {
        return HOME_PUBLISH_DATE;
    }

    public void setHOME_PUBLISH_DATE(String HOME_PUBLISH_DATE) {
        this.HOME_PUBLISH_DATE = HOME_PUBLISH_DATE;
    }

    public String getHOME_PUBLISH_STATUS() {
        return HOME_PUBLISH_STATUS;
    }

    public void setHOME_PUBLISH_STATUS(String HOME_PUBLISH_STATUS) {
        this.HOME_PUBLISH_STATUS = HOME_PUBLISH_STATUS;
    }

    public String getCREATE_DATE() {
        return CREATE_DATE;
    }

    public void setCREATE_DATE(String CREATE_DATE) {
        this.CREATE_DATE = CREATE_DATE;
    }

    public String getMODIFIED_BY() {
        return MODIFIED_BY;
    }

    public void setMODIFIED_BY(String MODIFIED_BY) {
        this.MODIFIED_BY = MODIFIED_BY;
    }

    public String getMODIFIED_AT() {
        return MODIFIED_AT;
    }

    public void setMODIFIED_AT(String MODIFIED_AT) {
        this.MODIFIED_AT = MODIFIED_AT;
    }

    /**
     * Returns the stored list itself, so changes made through it change this object.
     */
    public List<HomeConfigBody> getHOME_BODY() {
        return HOME_BODY;
    }

    /**
     * Stores the caller's list without copying it, so later edits to that list show through
     * getHOME_BODY.
     */
    public void setHOME_BODY(List<HomeConfigBody> HOME_BODY) {
        this.HOME_BODY = HOME_BODY;
    }

}
