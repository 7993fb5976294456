/*
 * Serves a caller-given list of fragments to a ViewPager, so page i shows fragments.get(i) and the
 * page count is the list size.
 */
package com.calrodex.flutter_elvanor2021.intellect.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.droidlover.xdroidmvp.mvp.XFragment;

import java.util.List;

/**
 * Pages of the plan wizard, one fragment each, in list order.
 */
public class PlanPagerAdapter extends FragmentPagerAdapter {
    private final List<XFragment> fragments;

    public PlanPagerAdapter(FragmentManager fm, List<XFragment> fragments) {
        // With this behavior only the page on screen reaches resumed; its neighbours stay started,
        // so work meant for the visible page belongs in onResume.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
