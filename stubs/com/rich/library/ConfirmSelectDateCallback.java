package com.rich.library;

/**
 * Small working replacement for the CalendarSelectView library (not served): told what was picked
 * when the user confirms.
 */
public interface ConfirmSelectDateCallback {
    /** Not called by this range-picking replacement; kept for the callers' implementations. */
    void selectSingleDate(DayTimeEntity timeEntity);

    /** start is never null; end is null when only one day was picked. */
    void selectMultDate(DayTimeEntity startTimeEntity, DayTimeEntity endTimeEntity);
}
