/*
 * Sign-in (打卡) screen for the current month. initData reads the isFromCenter extra, shows the
 * current year and month, and asks the presenter for this month's sign record: getCenterSignmonth
 * when opened from the center, getSignmonth otherwise. putData takes that record as JSON. It sets
 * today_is_sign and total_sign_num, swaps the sign button for the signed marker if today is
 * already signed, shows the total, and adds one calendar Event per entry of days. Tapping the sign
 * button calls the presenter's signin only when not from the center, and signinSuccess then raises
 * the count and swaps the views.
 */
package com.calrodex.flutter_elvanor2021.intellect.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.TimeUtils;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.calrodex.flutter_elvanor2021.R;
import com.calrodex.flutter_elvanor2021.javabean.ZhikeDayBean;
import com.calrodex.flutter_elvanor2021.presenter.intellect.DakaPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打卡
 */


public class DakaActivity extends XActivity<DakaPresenter> {

    @BindView(R.id.daka_tv_daka)
    TextView tv_daka;

    @BindView(R.id.daka_tv_daka_yes)
    TextView tv_daka_yes;

    @BindView(R.id.daka_tv_times)
    TextView tv_daka_times;

    @BindView(R.id.daka_intellect1_tv)
    TextView tv_date;

    /**
     * today_is_sign is 1 when today is signed, and any other value leaves the sign button showing;
     * both it and total_sign_num stay 0 until putData fills them.
     */
    private int dakaTimes = 0;//打卡次数
    private int today_is_sign = 0;//今天是否打过卡

    private int total_sign_num;//打卡总数

    /**
     * Read once in initData; it picks which month request runs and whether OnClick may sign in.
     */
    private boolean isFromCenter;

    private final List<ZhikeDayBean> zhikeDayBeans = new ArrayList<>();
    private final List<Event> events = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_daka;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        fullScreen(this);

        isFromCenter = getIntent().getBooleanExtra("isFromCenter", false);

        //打卡UI
        if (today_is_sign == 1) {
            tv_daka.setVisibility(View.GONE);
            tv_daka_yes.setVisibility(View.VISIBLE);
        }

        //日历UI
        tv_date.setText(TimeUtils.getNowString(new SimpleDateFormat("yyyy年MM月")));

        //初始化  日历事件打点
        if (isFromCenter)
            getP().getCenterSignmonth(TimeUtils.getNowString(new SimpleDateFormat("yyyy")),
                TimeUtils.getNowString(new SimpleDateFormat("MM")));
        else
            getP().getSignmonth(TimeUtils.getNowString(new SimpleDateFormat("yyyy")),
                    TimeUtils.getNowString(new SimpleDateFormat("MM")));
    }

    @OnClick({R.id.daka_iv_back, R.id.daka_tv_daka})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.daka_iv_back:
                finish();
                break;
            case R.id.daka_tv_daka:
                // When opened from the center the tap does nothing, so this path cannot lead to
                // signinSuccess.
                if (!isFromCenter)
                    getP().signin();
                break;
        }
    }

    /**
     * 更新UI
     */
    public void signinSuccess() {
        // Adds one to the total loaded with the month and shows it with 次, e.g. 3 gives "4次".
        total_sign_num++;
        tv_daka_times.setText(total_sign_num + "次");
        today_is_sign = 1;
        tv_daka.setVisibility(View.GONE);
        tv_daka_yes.setVisibility(View.VISIBLE);
    }

    @Override
    public DakaPresenter newP() {
        return new DakaPresenter();
    }

    public void putData(JSONObject result) throws JSONException {

        // getInt throws JSONException if the key is missing or not a number, leaving any field
        // already set in this call changed.
        today_is_sign = result.getInt("today_is_sign");//是否打过卡
        total_sign_num = result.getInt("total_sign_num");//打过卡次数

        JSONArray days = result.getJSONArray("days");
        JSONObject first_last = result.getJSONObject("first_last");
        // year and month are read but not kept; getString still throws if either key is absent.
        result.getString("year");
        result.getString("month");

        //本月第一天的时间戳(秒)
        long firstDay = first_last.getLong("firstday");

        //打卡UI
        if (today_is_sign == 1) {
            tv_daka.setVisibility(View.GONE);
            tv_daka_yes.setVisibility(View.VISIBLE);
        }
        tv_daka_times.setText(total_sign_num + "次");

        // Entry i becomes an event at firstDay plus i whole days, with seconds turned into
        // milliseconds: firstDay 1000 and i 2 give 1,000,000 + 172,800,000 = 173,800,000 ms.
        for (int i = 0; i < days.length(); i++) {
            //按天记录日历事件的时间戳(毫秒)
            events.add(new Event(getResources().getColor(R.color.green_0F), firstDay * 1000 + 60 * 60 * 24 * 1000L * i));
        }
    }
}
