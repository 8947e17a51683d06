package com.peltadex.cxbt.ui.view.sortlistview;

/**
 * 按字母排序列表的一项：名称、拼音、简拼、分组字母、编码和创建时间。
 * It is handed between screens as JSON, so the field names are part of that format.
 */
public class SortModel {
    private String name;
    private String pinYin;
    private String shortPinYin;
    private String sortLetters;
    private String code;
    private String createTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinYin() {
        return pinYin;
    }

    public void setPinYin(String pinYin) {
        this.pinYin = pinYin;
    }

    public String getShortPinYin() {
        return shortPinYin;
    }

    public void setShortPinYin(String shortPinYin) {
        this.shortPinYin = shortPinYin;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
