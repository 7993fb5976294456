/*
 * Plan-setup screen built from five pages. initData sets a dark status bar font, puts five plan
 * fragments into a ViewPager that opens on the first page, and asks the presenter for the plan.
 * MakePlan reads the start time, exam time, end time, weekly study days and cids from fragments
 * one to five in that order. It stops with a toast at the first missing value, and otherwise hands
 * all five to the presenter as strings. goToStudy opens IntellectPlanActivity with this screen's
 * id extra and closes this one.
 */
package com.calrodex.flutter_elvanor2021.intellect.activity;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.calrodex.flutter_elvanor2021.R;
import com.calrodex.flutter_elvanor2021.intellect.adapter.PlanPagerAdapter;
import com.calrodex.flutter_elvanor2021.intellect.fragment.IntellectPlanFragment1;
import com.calrodex.flutter_elvanor2021.intellect.fragment.IntellectPlanFragment2;
import com.calrodex.flutter_elvanor2021.intellect.fragment.IntellectPlanFragment3;
import com.calrodex.flutter_elvanor2021.intellect.fragment.IntellectPlanFragment4;
import com.calrodex.flutter_elvanor2021.intellect.fragment.IntellectPlanFragment5;
import com.calrodex.flutter_elvanor2021.presenter.intellect.DesignPlanPresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DesignPlanActivity extends XActivity<DesignPlanPresenter> {

    private long start_time, end_time,test_time;
    private String week_study_day,cids;

    @BindView(R.id.designplan_viewpager)
    ViewPager viewPager;

    /**
     * Assigned in initData, so MakePlan must not run before initData.
     */
    private IntellectPlanFragment1 fragment1;
    private IntellectPlanFragment2 fragment2;
    private IntellectPlanFragment3 fragment3;
    private IntellectPlanFragment4 fragment4;
    private IntellectPlanFragment5 fragment5;

    @Override
    public int getLayoutId() {
        return R.layout.activity_designplan;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //初始化状态栏
        ImmersionBar.with(DesignPlanActivity.this).reset().statusBarDarkFont(true).init();

        List<XFragment> list = new ArrayList<>();
        list.add(fragment1 = new IntellectPlanFragment1());
        list.add(fragment2 = new IntellectPlanFragment2());
        list.add(fragment3 = new IntellectPlanFragment3());
        list.add(fragment4 = new IntellectPlanFragment4());
        list.add(fragment5 = new IntellectPlanFragment5());

        viewPager.setAdapter(new PlanPagerAdapter(getSupportFragmentManager(), list));
        viewPager.setCurrentItem(0);

        getP().getPlan();
    }

    @Override
    public DesignPlanPresenter newP() {
        return new DesignPlanPresenter();
    }

    public void MakePlan() {
        start_time = fragment1.getLong();
        test_time = fragment2.getLong();
        end_time = fragment3.getLong();
        week_study_day = fragment4.getWeek_study_day();
        cids = fragment5.getCids();
        // A time of 0 means nothing was picked; with start set and exam still 0, only the exam
        // toast shows and nothing is sent.
        if (start_time == 0) {
            ToastUtils.showShort("请选择开始学习时间");
            return;
        }
        if (test_time == 0) {
            ToastUtils.showShort("请选择考试时间");
            return;
        }
        if (end_time == 0) {
            ToastUtils.showShort("请选择结束学习时间");
            return;
        }
        // An empty string counts as not chosen.
        if (week_study_day.equals("")) {
            ToastUtils.showShort("请选择每周学习天数");
            return;
        }
        if (cids.equals("")) {
            ToastUtils.showShort("请选择排序");
            return;
        }

        // Times are sent as decimal strings in the order start, end, test, which differs from the
        // order they were read.
        getP().MakePlan(start_time + "", end_time + "", test_time + "", week_study_day, cids);
    }

    public void goToStudy(){
        // The id extra is passed on unchanged, so the new screen gets null if it was absent here.
        Router.newIntent(this).to(IntellectPlanActivity.class).putString("id", getIntent().getStringExtra("id")).launch();
        finish();
    }

    public void putData(JSONObject result) {

    }
}
