/*
 * Holds one bus subscription record: order fields as strings, a morning and an afternoon shift as
 * two ApiBeanBusSubLine objects, and the line number, name and end stations. It is not
 * Serializable, unlike most beans beside it. BusFrequency's two-argument constructor reads one of
 * the two shifts from an instance of this class, so that shift must be filled in before the object
 * is passed there.
 */
package com.peltadex.cxbt.model;

public class ApiBeanBusSubDetail {
    private String cordUid;
    private String cordStatus;
    private String cordTimeUnit;
    private String cordMonth;
    /**
     * Prices are kept as unparsed strings; any arithmetic needs the caller to convert them first.
     */
    private String cordOriginal;
    private String cordCurrentPrice;
    private String createDate;
    /**
     * Read by BusFrequency(int, ApiBeanBusSubDetail) when its index is 0; there it is dereferenced
     * at once, so a null here makes that constructor throw NullPointerException.
     */
    private ApiBeanBusSubLine amSft;
    /**
     * Read by BusFrequency(int, ApiBeanBusSubDetail) for any index other than 0, for example 1 or
     * -1, and dereferenced without a null check.
     */
    private ApiBeanBusSubLine pmSft;
    /**
     * These line fields are not copied by the BusFrequency constructor; its start and end station
     * fields stay null after it runs.
     */
    private String cblNo;
    private String cblName;
    private String cblStartstation;
    private String cblEndstation;

    public String getCordUid() {
        return cordUid;
    }

    public void setCordUid(String cordUid) {
        this.cordUid = cordUid;
    }

    public String getCordStatus() {
        return cordStatus;
    }

    public void setCordStatus(String cordStatus) {
        this.cordStatus = cordStatus;
    }

    public String getCordTimeUnit() {
        return cordTimeUnit;
    }

    public void setCordTimeUnit(String cordTimeUnit) {
        this.cordTimeUnit = cordTimeUnit;
    }

    public String getCordMonth() {
        return cordMonth;
    }

    public void setCordMonth(String cordMonth) {
        this.cordMonth = cordMonth;
    }

    public String getCordOriginal() {
        return cordOriginal;
    }

    public void setCordOriginal(String cordOriginal) {
        this.cordOriginal = cordOriginal;
    }

    public String getCordCurrentPrice() {
        return cordCurrentPrice;
    }

    public void setCordCurrentPrice(String cordCurrentPrice) {
        this.cordCurrentPrice = cordCurrentPrice;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public ApiBeanBusSubLine getAmSft() {
        return amSft;
    }

    public void setAmSft(ApiBeanBusSubLine amSft) {
        this.amSft = amSft;
    }

    public ApiBeanBusSubLine getPmSft() {
        return pmSft;
    }

    public void setPmSft(ApiBeanBusSubLine pmSft) {
        this.pmSft = pmSft;
    }

    public String getCblNo() {
        return cblNo;
    }

    public void setCblNo(String cblNo) {
        this.cblNo = cblNo;
    }

    public String getCblName() {
        return cblName;
    }

    public void setCblName(String cblName) {
        this.cblName = cblName;
    }

    public String getCblStartstation() {
        return cblStartstation;
    }

    public void setCblStartstation(String cblStartstation) {
        this.cblStartstation = cblStartstation;
    }

    public String getCblEndstation() {
        return cblEndstation;
    }

    public void setCblEndstation(String cblEndstation) {
        this.cblEndstation = cblEndstation;
    }
}
