/*
 * Shows a month calendar whose month changes only through the left and right buttons, and records
 * the day the user taps. initData sets up the calendar and registers this fragment as its
 * listener. After that, onMonthScroll keeps the month header in step, and onDayClick stores the
 * tapped day in seconds and shows it. getLong exposes the stored value to the host.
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

public class IntellectPlanFragment1 extends XFragment implements CompactCalendarView.CompactCalendarViewListener {
    @BindView(R.id.studyplan1_calendar)
    CompactCalendarView compactCalendarView;
    @BindView(R.id.fragment_intellect1_tv)
    TextView textView;
    @BindView(R.id.fragment_intellect1_tv2)
    TextView textView2;
    /**
     * Seconds since the epoch for the last tapped day; it stays 0 until a day is tapped.
     */
    private long starttime;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Swipe scrolling is turned off, so Onclick's scrollLeft and scrollRight are what change
        // the month.
        compactCalendarView.shouldScrollMonth(false);
        compactCalendarView.setListener(this);
        compactCalendarView.setLocale(TimeZone.getDefault(), Locale.CHINESE);
        compactCalendarView.setUseThreeLetterAbbreviation(true);
        textView.setText(TimeUtils.getNowString(new SimpleDateFormat("yyyy年MM月")));
    }

    @OnClick({R.id.fragment_intellect1_iv_left, R.id.fragment_intellect1_iv_right})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.fragment_intellect1_iv_left:
                compactCalendarView.scrollLeft();
                break;
            case R.id.fragment_intellect1_iv_right:
                compactCalendarView.scrollRight();
                break;
        }
    }

    public long getLong() {
        return starttime;
    }

    @Override
    public void onDayClick(Date dateClicked) {
        // date2Millis gives milliseconds and integer division truncates, so 86,400,999 ms becomes
        // 86,400.
        starttime = TimeUtils.date2Millis(dateClicked) / 1000;
        textView2.setText(TimeUtils.date2String(dateClicked, new SimpleDateFormat("yyyy-MM-dd")));
    }

    @Override
    public void onMonthScroll(Date firstDayOfNewMonth) {
        textView.setText(TimeUtils.date2String(firstDayOfNewMonth, new SimpleDateFormat("yyyy年MM月")));
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_intellect1;
    }

    @Override
    public Object newP() {
        return null;
    }
}
