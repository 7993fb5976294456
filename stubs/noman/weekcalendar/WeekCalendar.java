/*
 * One row for the current Monday-to-Sunday week with today highlighted; a tap selects a day and
 * reports the start of that day.
 */
package noman.weekcalendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import noman.weekcalendar.listener.OnDateClickListener;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

/**
 * Small working replacement for the WeekCalendar library (not served): one row with the seven
 * days (Monday to Sunday) of the current week, today selected at first. Tapping a day selects it
 * and passes it to the {@link OnDateClickListener}.
 */
public class WeekCalendar extends LinearLayout {

    private static final String[] DAY_NAMES = {"一", "二", "三", "四", "五", "六", "日"};
    private static final int SELECTED = 0xFF3F7FE0;

    private final TextView[] cells = new TextView[7];
    private OnDateClickListener listener;

    public WeekCalendar(Context context) {
        this(context, null);
    }

    public WeekCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Only this week is built, with no swiping to other weeks as the WeekCalendar library
        // allows.
        LocalDate monday = LocalDate.now().withDayOfWeek(DateTimeConstants.MONDAY);
        for (int i = 0; i < 7; i++) {
            LocalDate day = monday.plusDays(i);
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setText(DAY_NAMES[i] + "\n" + day.getDayOfMonth());
            int pad = Math.round(6 * getResources().getDisplayMetrics().density);
            cell.setPadding(0, pad, 0, pad);
            final int index = i;
            cell.setOnClickListener(v -> {
                select(index);
                if (listener != null) {
                    listener.onDateClick(day.toDateTimeAtStartOfDay());
                }
            });
            cells[i] = cell;
            addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        select(LocalDate.now().getDayOfWeek() - DateTimeConstants.MONDAY);
    }

    public void setOnDateClickListener(OnDateClickListener listener) {
        this.listener = listener;
    }

    private void select(int index) {
        for (int i = 0; i < 7; i++) {
            boolean on = i == index;
            if (on) {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(SELECTED);
                cells[i].setBackground(circle);
            } else {
                cells[i].setBackground(null);
            }
            cells[i].setTextColor(on ? Color.WHITE : Color.DKGRAY);
        }
    }
}
