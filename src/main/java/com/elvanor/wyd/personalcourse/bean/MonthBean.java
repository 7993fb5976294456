package com.elvanor.wyd.personalcourse.bean;

/**
 * One month chip of the learning report: label m, and the date sent to studyinfo_month.
 */
public class MonthBean {
    private String m;
    private String date;

    public String getM() {
        return m;
    }

    public void setM(String m) {
        this.m = m;
    }

    public String getDate() {
        return date;
    }
}
