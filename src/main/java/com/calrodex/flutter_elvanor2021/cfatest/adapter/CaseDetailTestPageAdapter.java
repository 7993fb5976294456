/*
 * Feeds a ViewPager from a caller-supplied fragment list and takes the page count from the list
 * itself, so the list's contents when the pager asks decide how many pages exist.
 */
package com.calrodex.flutter_elvanor2021.cfatest.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.droidlover.xdroidmvp.mvp.XFragment;

import java.util.ArrayList;
import java.util.List;

public class CaseDetailTestPageAdapter extends FragmentPagerAdapter {

    public CaseDetailTestPageAdapter(FragmentManager fm, List<XFragment> lists) {
        super(fm);
        mLists = lists;
    }

    private List<XFragment> mLists = new ArrayList<>();

    @Override
    public int getCount() {
        return mLists.size();
    }

    @Override
    public Fragment getItem(int i) {
        return mLists.get(i);
    }

    /**
     * Left empty so off-screen pages are not detached, unlike the base adapter's default.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

}
