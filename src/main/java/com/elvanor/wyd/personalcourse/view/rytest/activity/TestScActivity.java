/*
 * Shows two pages of WrongsFragment, built with the values 3 and 4, in a pager whose header is a
 * pair of text views acting as tabs. The selected header gets a rounded background and the main
 * color, while the other loses its background and turns white. Taps on a header and swipes in the
 * pager both apply the same styling, so the header always marks the page on screen.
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

public class TestScActivity extends XActivity {
    TextView tv_left, tv_right;
    ViewPager viewPager;

    private final List<Fragment> fragments = new ArrayList<>();
    private WrongsFragment fragment1, fragment2;

    /**
     * Back pops the activity; the left and right headers restyle both text views and then select
     * page 0 or 1.
     */
    @OnClick({R.id.wrongs_iv_back, R.id.wrongs_tv_left, R.id.wrongs_tv_right})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.wrongs_iv_back:
                Router.pop(this);
                break;
            case R.id.wrongs_tv_left:
                // Only the chosen side gets a drawable; setting the other to null keeps exactly
                // one header highlighted.
                tv_left.setBackground(getResources().getDrawable(R.drawable.shap_examination_tv_left_bg));
                tv_left.setTextColor(getResources().getColor(R.color.maincolor));
                tv_right.setBackground(null);
                tv_right.setTextColor(Color.WHITE);
                viewPager.setCurrentItem(0);
                break;
            case R.id.wrongs_tv_right:
                tv_right.setBackground(getResources().getDrawable(R.drawable.shap_examination_tv_right_bg));
                tv_right.setTextColor(getResources().getColor(R.color.maincolor));
                tv_left.setBackground(null);
                tv_left.setTextColor(Color.WHITE);
                viewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void initData(Bundle bundle) {
        tv_left = findViewById(R.id.wrongs_tv_left);
        tv_right = findViewById(R.id.wrongs_tv_right);
        viewPager = findViewById(R.id.wrongs_vp);
        // Page order follows the list, so fragment1 (built with 3) is page 0 and fragment2 (built
        // with 4) is page 1.
        fragment1 = new WrongsFragment(3);
        fragment2 = new WrongsFragment(4);
        fragments.add(fragment1);
        fragments.add(fragment2);
        HomeTabAdapter tabAdapter = new HomeTabAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(tabAdapter);
        // Keeps the header in step when the user swipes instead of tapping; the scroll callbacks
        // are left empty.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With two pages only positions 0 and 1 occur; setCurrentItem here targets the
                // page that is already selected.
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
    public Object newP() {
        // No presenter is created; the activity has no data loading of its own.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sc;
    }
}
