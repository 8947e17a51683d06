/*
 * Serializable holder of three strings, an id, a type and a description, with plain accessors.
 */
package com.peltadex.cxbt.model;

import java.io.Serializable;

public class ApiReportQueryCommitBean implements Serializable {

    String id;
    String cptType;
    String cptDesc;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCptType() {
        return cptType;
    }

    public void setCptType(String cptType) {
        this.cptType = cptType;
    }

    public String getCptDesc() {
        return cptDesc;
    }

    public void setCptDesc(String cptDesc) {
        this.cptDesc = cptDesc;
    }
}
