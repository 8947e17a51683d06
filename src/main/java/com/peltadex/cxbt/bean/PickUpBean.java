/*
 * Holds two Strings, goodname and lostaddr, with plain getters and setters and no checks.
 */
package com.peltadex.cxbt.bean;

public class PickUpBean {
    private String goodname;
    private String lostaddr;

    public String getGoodname() {
        return goodname;
    }

    public void setGoodname(String goodname) {
        this.goodname = goodname;
    }

    public String getLostaddr() {
        return lostaddr;
    }

    public void setLostaddr(String lostaddr) {
        this.lostaddr = lostaddr;
    }
}
