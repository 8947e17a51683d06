/*
 * One item inside a HomeConfigBody section, holding display text, an image reference, access
 * fields and an optional HomeConfigAction. All values are stored exactly as set.
 */
package com.peltadex.cxbt.model.model;

import java.io.Serializable;

public class HomeConfigContent implements Serializable {

    private String TITLE;
    private String IMAGE;
    /**
     * PUBLIC, AUTH and PER_CODE are plain Strings with no checks here, so any access rule built on
     * them is applied by the code that reads them.
     */
    private String PUBLIC;
    private String AUTH;
    private String PER_CODE;
    /**
     * Nested action object; it stays null when the item has none.
     */
    private HomeConfigAction ACTION;

    public String getTITLE() {
        return TITLE;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    public String getIMAGE() {
        return IMAGE;
    }

    public void setIMAGE(String IMAGE) {
        this.IMAGE = IMAGE;
    }

    public String getPUBLIC() {
        return PUBLIC;
    }

    public void setPUBLIC(String PUBLIC) {
        this.PUBLIC = PUBLIC;
    }

    public String getAUTH() {
        return AUTH;
    }

    public void setAUTH(String AUTH) {
        this.AUTH = AUTH;
    }

    public String getPER_CODE() {
        return PER_CODE;
    }

    public void setPER_CODE(String PER_CODE) {
        this.PER_CODE = PER_CODE;
    }

    public HomeConfigAction getACTION() {
        return ACTION;
    }

    public void setACTION(HomeConfigAction ACTION) {
        this.ACTION = ACTION;
    }
}
