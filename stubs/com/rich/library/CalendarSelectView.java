/*
 * The current month is kept in a Calendar pinned to day 1. Every tap or month change rebuilds the
 * whole grid: weekday headers, one blank cell per weekday before the 1st, then day cells coloured
 * by comparing each day's key with the picked start and end. Those two are kept in order, so start
 * is never after end.
 */
package com.rich.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Small working replacement for the CalendarSelectView library (not served): one month at a time
 * ("<" and ">" change month). The first tapped day is the start, the next one the end (picked in
 * either order); a third tap starts again. The confirm button hands both to
 * {@link ConfirmSelectDateCallback#selectMultDate} (end null if only the start was picked).
 */
public class CalendarSelectView extends LinearLayout {

    private static final int SELECTED = 0xFF3F7FE0;
    private static final int IN_RANGE = 0xFFCFE0FA;

    private final TextView monthTitle;
    private final GridLayout grid;
    private final Calendar shown = Calendar.getInstance();
    private DayTimeEntity start;
    private DayTimeEntity end;
    private ConfirmSelectDateCallback callback;

    public CalendarSelectView(Context context) {
        this(context, null);
    }

    public CalendarSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        shown.set(Calendar.DAY_OF_MONTH, 1);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        Button prev = new Button(context);
        prev.setText("<");
        prev.setOnClickListener(v -> changeMonth(-1));
        Button next = new Button(context);
        next.setText(">");
        next.setOnClickListener(v -> changeMonth(1));
        monthTitle = new TextView(context);
        monthTitle.setGravity(Gravity.CENTER);
        header.addView(prev);
        header.addView(monthTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        header.addView(next);
        addView(header);

        grid = new GridLayout(context);
        grid.setColumnCount(7);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            if (callback != null && start != null) {
                callback.selectMultDate(start, end);
            }
        });
        addView(confirm, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        showMonth();
    }

    public void setConfirmCallback(ConfirmSelectDateCallback callback) {
        this.callback = callback;
    }

    private void changeMonth(int delta) {
        shown.add(Calendar.MONTH, delta);
        showMonth();
    }

    private void onDayClick(DayTimeEntity day) {
        if (start == null || end != null) {
            start = day;
            end = null;
        } else if (day.key() < start.key()) {
            end = start;
            start = day;
        } else {
            end = day;
        }
        showMonth();
    }

    private void showMonth() {
        int year = shown.get(Calendar.YEAR);
        int month = shown.get(Calendar.MONTH);
        monthTitle.setText(year + "年" + (month + 1) + "月");
        grid.removeAllViews();
        String[] weekDays = {"日", "一", "二", "三", "四", "五", "六"};
        for (String w : weekDays) {
            grid.addView(cell(w), cellParams());
        }
        int blanks = shown.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        for (int i = 0; i < blanks; i++) {
            grid.addView(cell(""), cellParams());
        }
        int days = shown.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= days; d++) {
            DayTimeEntity day = new DayTimeEntity(year, month, d);
            TextView cell = cell(String.valueOf(d));
            boolean isEnd = (start != null && start.key() == day.key()) || (end != null && end.key() == day.key());
            if (isEnd) {
                cell.setBackgroundColor(SELECTED);
                cell.setTextColor(Color.WHITE);
            } else if (start != null && end != null && day.key() > start.key() && day.key() < end.key()) {
                cell.setBackgroundColor(IN_RANGE);
            }
            cell.setOnClickListener(v -> onDayClick(day));
            grid.addView(cell, cellParams());
        }
    }

    private TextView cell(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        int pad = Math.round(10 * getResources().getDisplayMetrics().density);
        tv.setPadding(0, pad, 0, pad);
        return tv;
    }

    private GridLayout.LayoutParams cellParams() {
        GridLayout.LayoutParams lp = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                GridLayout.spec(GridLayout.UNDEFINED, 1f));
        lp.width = 0;
        return lp;
    }
}
