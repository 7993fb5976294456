/*
 * Shows a month calendar moved only by the left and right buttons, and records the tapped day for
 * the host. initData sets up the calendar and registers this fragment as its listener. From then
 * on, onMonthScroll rewrites the month header, and onDayClick keeps the tapped day in seconds and
 * displays it as a date. getLong returns the stored value.
 */
package com.calrodex.flutter_elvanor2021.intellect.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.blankj.utilcode.util.TimeUtils;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.calrodex.flutter_elvanor2021.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class IntellectPlanFragment2 extends XFragment
        implements CompactCalendarView.CompactCalendarViewListener {
    @BindView(R.id.studyplan2_calendar)
    CompactCalendarView compactCalendarView;
    @BindView(R.id.fragment_intellect2_tv)
    TextView textView;
    @BindView(R.id.fragment_intellect2_tv2)
    TextView textView2;

    /**
     * Seconds since the epoch for the tapped day; it is 0 until the first tap and is read through
     * getLong.
     */
    private long test_time;

    @Override
    public void initData(Bundle savedInstanceState) {
        // With swiping off, only the two buttons in Onclick move the calendar between months.
        compactCalendarView.shouldScrollMonth(false);
        compactCalendarView.setListener(this);
        // Day boundaries are computed in the device's default time zone, while week and month
        // labels use the Chinese locale.
        compactCalendarView.setLocale(TimeZone.getDefault(), Locale.CHINESE);
        textView.setText(TimeUtils.getNowString(new SimpleDateFormat("yyyy年MM月")));
    }


    @OnClick({R.id.fragment_intellect2_iv_left, R.id.fragment_intellect2_iv_right})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.fragment_intellect2_iv_left:
                compactCalendarView.scrollLeft();
                break;
            case R.id.fragment_intellect2_iv_right:
                compactCalendarView.scrollRight();
                break;
        }
    }

    @Override
    public void onDayClick(Date dateClicked) {
        // Milliseconds divided by 1000 with truncation: a day at 1,500 ms is stored as 1.
        test_time = TimeUtils.date2Millis(dateClicked) / 1000;
        textView2.setText(TimeUtils.date2String(dateClicked, new SimpleDateFormat("yyyy-MM-dd")));
    }

    @Override
    public void onMonthScroll(Date firstDayOfNewMonth) {
        // Runs after each button scroll with the first day of the new month, so the header matches
        // the month on screen.
        textView.setText(TimeUtils.date2String(firstDayOfNewMonth, new SimpleDateFormat("yyyy年MM月")));
    }

    public long getLong(){
        return test_time;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_intellect2;
    }

    @Override
    public Object newP() {
        return null;
    }
}
