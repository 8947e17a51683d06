/*
 * One section of a HomeConfig: a title, two String type codes and an ordered list of
 * HomeConfigContent items. The class does not interpret the codes, and it does not check that TYPE
 * and SHOW_TYPE agree.
 */
package com.peltadex.cxbt.model.model;

import java.io.Serializable;
import java.util.List;

public class HomeConfigBody implements Serializable {

    private String TITLE;
    private String TYPE;
    private String SHOW_TYPE;
    /**
     * Holds the list the caller passes in, not a copy; it is null until setCONTENT is called.
     */
    private List<HomeConfigContent> CONTENT;

    public String getTITLE() {
        return TITLE;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public String getSHOW_TYPE() {
        return SHOW_TYPE;
    }

    public void setSHOW_TYPE(String SHOW_TYPE) {
        this.SHOW_TYPE = SHOW_TYPE;
    }

    public List<HomeConfigContent> getCONTENT() {
        return CONTENT;
    }

    public void setCONTENT(List<HomeConfigContent> CONTENT) {
        this.CONTENT = CONTENT;
    }
}
