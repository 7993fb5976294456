package com.calrodex.flutter_elvanor2021.retail;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.TimeUtils;
import com.calrodex.flutter_elvanor2021.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Shows a submitted request: the amount, the bank, the time now, and the same time one day later.
 */
public class ShenqingSuccessActivity extends XActivity {

    @BindView(R.id.tixiansuccess_tv_money)
    TextView tv_money;
    @BindView(R.id.tixiansuccess_tv_bank)
    TextView tv_bank;
    @BindView(R.id.tixiansuccess_tv_time)
    TextView tv_time;
    @BindView(R.id.tixiansuccess_tv_endtime)
    TextView tv_endtime;


    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Date curDate = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(curDate);
        // Rolls over month ends. For example, Jan 31 10:00 becomes Feb 1 10:00.
        calendar.add(Calendar.DAY_OF_MONTH,1);//增加一天

        // A missing extra shows up as the text "null".
        tv_money.setText("￥"+getIntent().getStringExtra("money"));
        tv_bank.setText(getIntent().getStringExtra("bank_name")+"("+getIntent().getStringExtra("bank_num")+")");
        // Both times use TimeUtils' default format, so they read alike.
        tv_time.setText(TimeUtils.getNowString());
        tv_endtime.setText(TimeUtils.date2String(calendar.getTime()));
    }


    @OnClick({R.id.tixiasuccess_iv_back})
    public void Onclick(View view){
        if (view.getId()==R.id.tixiasuccess_iv_back){
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tixiansuccess;
    }
}
