/*
 * Keeps three int counters, teenNum, childNum and nomal; the first two also have helpers that
 * change them by one.
 */
package com.peltadex.cxbt.bean;

public class ChildTikBean {

    private int teenNum;
    private int childNum;
    private int nomal;

    public int getTeenNum() {
        return teenNum;
    }

    public void setTeenNum(int teenNum) {
        this.teenNum = teenNum;
    }

    public int getChildNum() {
        return childNum;
    }

    public void setChildNum(int childNum) {
        this.childNum = childNum;
    }

    public void teenAdd() {
        teenNum++;
    }

    /**
     * Has no floor: calling this at 0 leaves teenNum at -1. The same holds for childSub.
     */
    public void teenSub() {
        teenNum--;
    }

    public void childAdd() {
        childNum++;
    }

    public void childSub() {
        childNum--;
    }

    /**
     * nomal has no add or sub helper and changes only through setNomal.
     */
    public int getNomal(){
        return nomal;
    }

    public void setNomal(int nomal){
        this.nomal = nomal;
    }
}
