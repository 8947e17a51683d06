/*
 * Serializable pair of a string URL field and a nested ApiTodayNTADV object, with plain accessors.
 */
package com.peltadex.cxbt.model;

import java.io.Serializable;

public class ApiTodayNTInfo implements Serializable {

    /**
     * The underscore in the field name is kept in its accessors, getJrnt_url and setJrnt_url.
     */
    String jrnt_url;
    ApiTodayNTADV tooltip;

    public String getJrnt_url() {
        return jrnt_url;
    }

    public void setJrnt_url(String jrnt_url) {
        this.jrnt_url = jrnt_url;
    }

    public ApiTodayNTADV getTooltip() {
        return tooltip;
    }

    public void setTooltip(ApiTodayNTADV tooltip) {
        this.tooltip = tooltip;
    }
}
