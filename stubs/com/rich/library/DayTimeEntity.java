package com.rich.library;

/**
 * Small working replacement for the CalendarSelectView library (not served): one picked day.
 * month is 0-based (January is 0), as in java.util.Calendar.
 */
public class DayTimeEntity {
    public int year;
    public int month;
    public int day;

    public DayTimeEntity(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    long key() {
        return year * 10000L + month * 100L + day;
    }
}
