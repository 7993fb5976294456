/*
 * Shows two exam lists in a ViewPager, backed by ExaminationFragment instances built with 1 and 2,
 * and keeps a left/right header toggle in step with the visible page. Swipes reach onPageSelected
 * and header taps reach OnClick; both restyle the two labels and select the matching page, so the
 * header tracks the page shown.
 */
package com.elvanor.wyd.personalcourse.view.rytest.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.elvanor.wyd.personalcourse.R;
import com.elvanor.wyd.personalcourse.view.question.adapter.HomeTabAdapter;
import com.elvanor.wyd.personalcourse.view.rytest.fragment.ExaminationFragment;

import java.util.ArrayList;
import java.util.List;

public class ExaminationActiviyt extends XActivity {
    TextView tv_left;
    TextView tv_right;
    ViewPager viewPager;

    private ExaminationFragment fragment1, fragment2;
    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        tv_left = findViewById(R.id.examination_tv_left);
        tv_right = findViewById(R.id.examination_tv_right);
        viewPager = findViewById(R.id.examination_vp);
        // Order in the list sets the page: the fragment built with 1 is page 0 (left label), the
        // one built with 2 is page 1 (right label).
        fragment1 = new ExaminationFragment(1);
        fragment2 = new ExaminationFragment(2);
        fragments.add(fragment1);
        fragments.add(fragment2);
        viewPager.setAdapter(new HomeTabAdapter(getSupportFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The active label gets the tab drawable and main-color text; the other loses its
                // background and turns white. Pages other than 0 and 1 change nothing.
                if (i == 0) {
                    tv_left.setBackground(getResources().getDrawable(R.drawable.shap_examination_tv_left_bg));
                    tv_left.setTextColor(getResources().getColor(R.color.maincolor));
                    tv_right.setBackground(null);
                    tv_right.setTextColor(Color.WHITE);
                    // Selecting the page that is already current does not call onPageSelected
                    // again, so this does not loop.
                    viewPager.setCurrentItem(0);
                } else if (i == 1) {
                    tv_right.setBackground(getResources().getDrawable(R.drawable.shap_examination_tv_right_bg));
                    tv_right.setTextColor(getResources().getColor(R.color.maincolor));
                    tv_left.setBackground(null);
                    tv_left.setTextColor(Color.WHITE);
                    viewPager.setCurrentItem(1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_examination;
    }

    /**
     * Back pops the screen; the two labels act as tabs for pages 0 and 1.
     */
    @OnClick({R.id.examination_iv_back, R.id.examination_tv_left, R.id.examination_tv_right})
    public void OnClick(View view) {
        int id = view.getId();
        if (id == R.id.examination_iv_back) {
            Router.pop(this);
        } else if (id == R.id.examination_tv_left) {
            // A tap restyles here, then setCurrentItem fires onPageSelected when the page changes,
            // which applies the same styling again; tapping the current tab only restyles.
            tv_left.setBackground(getResources().getDrawable(R.drawable.shap_examination_tv_left_bg));
            tv_left.setTextColor(getResources().getColor(R.color.maincolor));
            tv_right.setBackground(null);
            tv_right.setTextColor(Color.WHITE);
            viewPager.setCurrentItem(0);
        } else if (id == R.id.examination_tv_right) {
            tv_right.setBackground(getResources().getDrawable(R.drawable.shap_examination_tv_right_bg));
            tv_right.setTextColor(getResources().getColor(R.color.maincolor));
            tv_left.setBackground(null);
            tv_left.setTextColor(Color.WHITE);
            viewPager.setCurrentItem(1);
        }
    }
}
