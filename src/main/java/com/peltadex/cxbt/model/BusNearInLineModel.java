/*
 * Serializable pair of strings, a line number and a count, with plain accessors.
 */
package com.peltadex.cxbt.model;

import java.io.Serializable;

public class BusNearInLineModel implements Serializable {

    String lineNo;
    /**
     * The count is text, so "10" sorts before "9" unless it is parsed first.
     */
    String num;

    public String getLineNo() {
        return lineNo;
    }

    public void setLineNo(String lineNo) {
        this.lineNo = lineNo;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
