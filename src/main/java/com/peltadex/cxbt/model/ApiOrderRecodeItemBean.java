/*
 * Serializable row of five string fields: an index, a receive status, a receive date, a receive
 * total and a month. Nothing is parsed or checked here.
 */
package com.peltadex.cxbt.model;

import java.io.Serializable;

public class ApiOrderRecodeItemBean implements Serializable {

    /**
     * The index is held as text, so sorting by it sorts lexically unless the caller parses it
     * first: "10" comes before "9".
     */
    String fopIndex;
    String fopReceiveStatus;
    String fopReceiveDate;
    String fopReceiveTotal;
    String fopMonth;

    public String getFopMonth() {
        return fopMonth;
    }

    public void setFopMonth(String fopMonth) {
        this.fopMonth = fopMonth;
    }

    public String getFopReceiveTotal() {
        return fopReceiveTotal;
    }

    public void setFopReceiveTotal(String fopReceiveTotal) {
        this.fopReceiveTotal = fopReceiveTotal;
    }

    public String getFopReceiveDate() {
        return fopReceiveDate;
    }

    public void setFopReceiveDate(String fopReceiveDate) {
        this.fopReceiveDate = fopReceiveDate;
    }

    public String getFopReceiveStatus() {
        return fopReceiveStatus;
    }

    public void setFopReceiveStatus(String fopReceiveStatus) {
        this.fopReceiveStatus = fopReceiveStatus;
    }

    public String getFopIndex() {
        return fopIndex;
    }

    public void setFopIndex(String fopIndex) {
        this.fopIndex = fopIndex;
    }
}
