/*
 * Stand-in for the aigestudio DatePicker's DPMode (cn.aigestudio.datepicker.cons): how many dates
 * may be picked; SINGLE keeps one.
 */
package cn.aigestudio.datepicker.cons;

public enum DPMode {
    /**
     * The library also has MULTIPLE and NONE.
     */
    SINGLE
}
