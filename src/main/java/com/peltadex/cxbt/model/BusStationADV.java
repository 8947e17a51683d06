/*
 * Carries one station advertisement as Serializable data: an id, title, description, image and
 * link, the vendor's name, phone, contact and runtime text, and a second group of naming fields.
 * Every member is a plain getter or setter over a package-private field, with no checks or
 * defaults, so each value is null until it is set.
 */
package com.peltadex.cxbt.model;

import java.io.Serializable;
import java.util.List;

/**
 * 公交站点广告实体类
 */
public class BusStationADV implements Serializable {
    String advUid;
    String advTitle;
    String advDesc;
    String advVendor;
    String advImg;
    String advVendorPhone;
    String advVendorContact;
    String advVendorRuntime;
    /**
     * The advNaming fields make up their own title, link, images and description group, alongside
     * the plain adv title, link, image and description.
     */
    String advNamingTitle;
    String advNamingLink;
    /**
     * advNamingImg is the only list field. Its getter returns the stored list and its setter
     * stores the given one, so a change made through either reference shows up in this ad.
     */
    List<String> advNamingImg;
    String advNamingDesc;
    String advLink;

    public String getAdvUid() {
        return advUid;
    }

    public void setAdvUid(String advUid) {
        this.advUid = advUid;
    }

    public String getAdvTitle() {
        return advTitle;
    }

    public void setAdvTitle(String advTitle) {
        this.advTitle = advTitle;
    }

    public String getAdvDesc() {
        return advDesc;
    }

    public void setAdvDesc(String advDesc) {
        this.advDesc = advDesc;
    }

    public String getAdvVendor() {
        return advVendor;
    }

    public void setAdvVendor(String advVendor) {
        this.advVendor = advVendor;
    }

    public String getAdvImg() {
        return advImg;
    }

    public void setAdvImg(String advImg) {
        this.advImg = advImg;
    }

    public String getAdvVendorPhone() {
        return advVendorPhone;
    }

    public void setAdvVendorPhone(String advVendorPhone) {
        this.advVendorPhone = advVendorPhone;
    }

    public String getAdvVendorContact() {
        return advVendorContact;
    }

    public void setAdvVendorContact(String advVendorContact) {
        this.advVendorContact = advVendorContact;
    }

    public String getAdvVendorRuntime() {
        return advVendorRuntime;
    }

    public void setAdvVendorRuntime(String advVendorRuntime) {
        this.advVendorRuntime = advVendorRuntime;
    }

    public String getAdvNamingTitle() {
        return advNamingTitle;
    }

    public void setAdvNamingTitle(String advNamingTitle) {
        this.advNamingTitle = advNamingTitle;
    }

    public String getAdvNamingLink() {
        return advNamingLink;
    }

    public void setAdvNamingLink(String advNamingLink) {
        this.advNamingLink = advNamingLink;
    }

    public List<String> getAdvNamingImg() {
        return advNamingImg;
    }

    public void setAdvNamingImg(List<String> advNamingImg) {
        this.advNamingImg = advNamingImg;
    }

    public String getAdvNamingDesc() {
        return advNamingDesc;
    }

    public void setAdvNamingDesc(String advNamingDesc) {
        this.advNamingDesc = advNamingDesc;
    }

    public String getAdvLink() {
        return advLink;
    }

    public void setAdvLink(String advLink) {
        this.advLink = advLink;
    }

}
