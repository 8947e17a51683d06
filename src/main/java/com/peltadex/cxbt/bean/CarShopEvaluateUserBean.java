/*
 * Holds three user strings (username, nickname and image), each read and written only through its
 * getter and setter; every field is null until set, and no checks are made.
 */
package com.peltadex.cxbt.bean;

public class CarShopEvaluateUserBean {
    private String usrUsername;
    private String usrNickname;
    private String usrImage;

    public String getUsrUsername() {
        return usrUsername;
    }

    public void setUsrUsername(String usrUsername) {
        this.usrUsername = usrUsername;
    }

    public String getUsrNickname() {
        return usrNickname;
    }

    public void setUsrNickname(String usrNickname) {
        this.usrNickname = usrNickname;
    }

    public String getUsrImage() {
        return usrImage;
    }

    public void setUsrImage(String usrImage) {
        this.usrImage = usrImage;
    }
}
