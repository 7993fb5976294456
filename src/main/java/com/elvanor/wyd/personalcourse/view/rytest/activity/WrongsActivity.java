/*
 * Shows the user's wrong answers as two WrongsFragment pages, built with 1 and 2, in a ViewPager
 * under a pair of tab labels. A tab tap goes through OnClick and a swipe goes through the
 * page-change listener, and both give the same result. The chosen label gets its drawable and the
 * main colour, the other label loses its background and turns white, and the pager moves to that
 * page. initData looks up the views, so it must run before any tab or page event. No presenter is
 * created.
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
import com.elvanor.wyd.personalcourse.view.rytest.fragment.WrongsFragment;

import java.util.ArrayList;
import java.util.List;

public class WrongsActivity extends XActivity {
    /**
     * Page index follows insertion order: fragment1 is page 0 and fragment2 is page 1, which the
     * tab handlers rely on.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    TextView tv_left;
    TextView tv_right;
    ViewPager viewPager;
    private WrongsFragment fragment1;
    private WrongsFragment fragment2;

    /**
     * One handler serves the back image and both tabs, branching on the clicked view's id;
     * Router.pop closes this screen.
     */
    @OnClick({R.id.wrongs_iv_back,
            R.id.wrongs_tv_left, R.id.wrongs_tv_right})
    public void OnClick(View view) {
        int id = view.getId();
        if (id == R.id.wrongs_iv_back) {
            Router.pop(this);
        } else if (id == R.id.wrongs_tv_left) {
            tv_left.setBackground(getResources().getDrawable(R.drawable.shap_examination_tv_left_bg));
            tv_left.setTextColor(getResources().getColor(R.color.maincolor));
            tv_right.setBackground(null);
            tv_right.setTextColor(Color.WHITE);
            // Moving the pager also raises onPageSelected, which applies the same styling again.
            viewPager.setCurrentItem(0);
        } else if (id == R.id.wrongs_tv_right) {
            tv_right.setBackground(getResources().getDrawable(R.drawable.shap_examination_tv_right_bg));
            tv_right.setTextColor(getResources().getColor(R.color.maincolor));
            tv_left.setBackground(null);
            tv_left.setTextColor(Color.WHITE);
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tv_left = findViewById(R.id.wrongs_tv_left);
        tv_right = findViewById(R.id.wrongs_tv_right);
        viewPager = findViewById(R.id.wrongs_vp);
        fragment1 = new WrongsFragment(1);
        fragment2 = new WrongsFragment(2);
        fragments.add(fragment1);
        fragments.add(fragment2);
        viewPager.setAdapter(new HomeTabAdapter(getSupportFragmentManager(), fragments));
        // Keeps the tab labels in step when the user swipes instead of tapping; only
        // onPageSelected does work.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions other than 0 and 1 never occur with the two fragments added above, so
                // they leave the labels unchanged.
                if (position == 0) {
                    tv_left.setBackground(getResources().getDrawable(R.drawable.shap_examination_tv_left_bg));
                    tv_left.setTextColor(getResources().getColor(R.color.maincolor));
                    tv_right.setBackground(null);
                    tv_right.setTextColor(Color.WHITE);
                    viewPager.setCurrentItem(0);
                } else if (position == 1) {
                    tv_right.setBackground(getResources().getDrawable(R.drawable.shap_examination_tv_right_bg));
                    tv_right.setTextColor(getResources().getColor(R.color.maincolor));
                    tv_left.setBackground(null);
                    tv_left.setTextColor(Color.WHITE);
                    viewPager.setCurrentItem(1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wrongs;
    }

    /**
     * Returning null means this screen runs without a presenter.
     */
    @Override
    public Object newP() {
        return null;
    }
}
