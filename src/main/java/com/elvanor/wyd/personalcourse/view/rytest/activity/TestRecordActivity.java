/*
 * Shows a three-tab page of test history: a record list, weak knowledge points and a report, each
 * backed by its own fragment in a pager whose tabs are built from the adapter. initData does all
 * the wiring, so the views, fragments and tabs exist only after it runs. The swipe-to-refresh
 * layout is kept in a public static field, so every instance writes the same slot and the last
 * initData wins. A pull-to-refresh always reloads the record fragment, whichever tab is showing.
 */
package com.elvanor.wyd.personalcourse.view.rytest.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.google.android.material.tabs.TabLayout;
import com.elvanor.wyd.personalcourse.R;
import com.elvanor.wyd.personalcourse.view.question.adapter.HomeTabAdapter;
import com.elvanor.wyd.personalcourse.view.rytest.fragment.ReportFragment;
import com.elvanor.wyd.personalcourse.view.rytest.fragment.TestRecordFragment;
import com.elvanor.wyd.personalcourse.view.rytest.fragment.WeekTestFragment;
import com.elvanor.wyd.personalcourse.widget.WrapContentHeightViewPager;

import java.util.ArrayList;
import java.util.List;

public class TestRecordActivity extends XActivity {
    private final int vpposition = 0;
    TabLayout tabLayout;
    WrapContentHeightViewPager viewPager;
    private TestRecordFragment testRecordFragment;
    private WeekTestFragment weekTestFragment;
    private ReportFragment reportFragment;
    private final List<Fragment> fragmentList = new ArrayList<>();
    private HomeTabAdapter homeTabAdapter;
    /**
     * Static, so it is shared by all instances and reachable without an activity reference; it is
     * assigned in initData and holds whatever layout was found last.
     */
    public static SwipeRefreshLayout refreshLayout;

    /**
     * The only bound view is the back arrow, which pops this activity through the router; other
     * ids fall to the default case and do nothing.
     */
    @OnClick(R.id.testrecord_iv_back)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.testrecord_iv_back:
                Router.pop(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void initData(Bundle bundle) {
        tabLayout = findViewById(R.id.testrecord_tabs);
        viewPager = findViewById(R.id.testrecord_viewpager);
        refreshLayout = findViewById(R.id.swipe_layout);
        testRecordFragment = new TestRecordFragment();
        weekTestFragment = new WeekTestFragment();
        reportFragment = new ReportFragment();
        fragmentList.add(testRecordFragment);
        fragmentList.add(weekTestFragment);
        fragmentList.add(reportFragment);
        // The adapter pages follow fragmentList order, so index 0 is the record fragment, 1 the
        // weak-points fragment and 2 the report fragment.
        homeTabAdapter = new HomeTabAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(homeTabAdapter);
        // setupWithViewPager creates one tab per adapter page, so getTabAt(0..2) returns a tab
        // only because three fragments were added above; with fewer fragments the matching
        // getTabAt call returns null and the chained setText fails.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.getTabAt(0).setText("做题记录").setIcon(R.drawable.r_tab1_bg);
        tabLayout.getTabAt(1).setText("薄弱知识点").setIcon(R.drawable.r_tab2_bg);
        tabLayout.getTabAt(2).setText("做题报告").setIcon(R.drawable.r_tab3_bg);
        // Refresh calls getData on the first fragment only; the other two tabs are not reloaded by
        // this gesture.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                testRecordFragment.getData();
            }
        });
    }

    @Override
    public Object newP() {
        // No presenter is used; the activity does its own view setup.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_testrecord;
    }
}
