/*
 * Pair of Strings, TYPE and VALUE, attached to a HomeConfigContent item; this class does not
 * interpret either one.
 */
package com.peltadex.cxbt.model.model;

import java.io.Serializable;

public class HomeConfigAction implements Serializable {

    private String TYPE;
    private String VALUE;

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public String getVALUE() {
        return VALUE;
    }

    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }
}
