/*
 * Shows a month calendar moved only by the left and right buttons, and records the tapped day for
 * the host. initData configures the calendar and makes this fragment its listener. After that,
 * onMonthScroll updates the month header, and onDayClick stores the tapped day in seconds and
 * shows it as a date. getLong hands the stored value out.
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

public class IntellectPlanFragment3 extends XFragment implements CompactCalendarView.CompactCalendarViewListener {
    @BindView(R.id.studyplan3_calendar)
    CompactCalendarView compactCalendarView;
    @BindView(R.id.fragment_intellect3_tv)
    TextView textView;
    @BindView(R.id.fragment_intellect3_tv2)
    TextView textView2;

    /**
     * Seconds since the epoch for the tapped day; it stays 0 until a day has been tapped.
     */
    private long end_time;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Swiping is disabled, so only the buttons handled in Onclick change the month.
        compactCalendarView.shouldScrollMonth(false);
        compactCalendarView.setListener(this);
        compactCalendarView.setLocale(TimeZone.getDefault(), Locale.CHINESE);
        textView.setText(TimeUtils.getNowString(new SimpleDateFormat("yyyy年MM月")));
    }

    @OnClick({R.id.fragment_intellect3_iv_left, R.id.fragment_intellect3_iv_right})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.fragment_intellect3_iv_left:
                compactCalendarView.scrollLeft();
                break;
            case R.id.fragment_intellect3_iv_right:
                compactCalendarView.scrollRight();
                break;
        }
    }

    @Override
    public void onDayClick(Date dateClicked) {
        // Integer division drops the sub-second part: 2,999 ms becomes 2.
        end_time = TimeUtils.date2Millis(dateClicked) / 1000;
        textView2.setText(TimeUtils.date2String(dateClicked, new SimpleDateFormat("yyyy-MM-dd")));
    }

    @Override
    public void onMonthScroll(Date firstDayOfNewMonth) {
        // Called with the first day of the newly shown month, so the header follows each button
        // scroll.
        textView.setText(TimeUtils.date2String(firstDayOfNewMonth, new SimpleDateFormat("yyyy年MM月")));
    }
    public long getLong(){
        return end_time;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_intellect3;
    }

    @Override
    public Object newP() {
        return null;
    }
}
