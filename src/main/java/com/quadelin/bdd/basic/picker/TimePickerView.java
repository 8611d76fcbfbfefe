/*
 * Holds only the Type enum with its six picker modes.
 */
package com.quadelin.bdd.basic.picker;

public class TimePickerView {

    public enum Type {
        ALL, YEAR_MONTH_DAY, HOURS_MINS,
        MONTH_DAY_HOUR_MIN, YEAR_MONTH,CUSTOMIZE
    }
}
