/*
 * A weekday label with a tick; the label is fixed at construction and only the tick changes.
 */
package com.calrodex.flutter_elvanor2021.javabean;

/**
 * One weekday toggle of the plan wizard.
 */
public class ZhikeWeekBean {

    private String week;
    /**
     * Starts false, so every day is unticked until setChecked(true) is called.
     */
    private boolean checked;

    public ZhikeWeekBean(String week) {
        this.week = week;
    }

    public String getWeek() {
        return week;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
