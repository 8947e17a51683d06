/*
 * LiteOrm entity for the step table, holding a date string in column today and a step count string
 * in column step.
 */
package com.peltadex.cxbt.walk.bean;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Table;

@Table("step")
public class StepRecord {
    @Column("today")
    private String date;
    @Column("step")
    private String steps;

    public void setDate(String date) {
        this.date = date;
    }

    public String getSteps() {
        return steps;
    }

    public void setSteps(String steps) {
        this.steps = steps;
    }
}
