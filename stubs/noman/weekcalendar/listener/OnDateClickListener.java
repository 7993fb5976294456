package noman.weekcalendar.listener;

import org.joda.time.DateTime;

/**
 * Small working replacement for the WeekCalendar library (not served): told which day was tapped.
 */
public interface OnDateClickListener {
    /** dateTime is the start of the tapped day, in the default time zone. */
    void onDateClick(DateTime dateTime);
}
