/*
 * Feeds a ViewPager from a caller-built fragment list, but the page count is the separate size
 * argument rather than the list length. Every page from 0 to size - 1 must therefore exist in the
 * list, or getItem throws IndexOutOfBoundsException.
 */
package com.calrodex.flutter_elvanor2021.cfatest.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.droidlover.xdroidmvp.mvp.XFragment;

import java.util.ArrayList;
import java.util.List;

public class AccaTestPageAdapter extends FragmentPagerAdapter {
    private final int size;

    public AccaTestPageAdapter(FragmentManager fm, int size, List<XFragment> lists) {
        super(fm);
        this.size = size;
        mLists = lists;
    }

    private List<XFragment> mLists = new ArrayList<>();

    @Override
    public int getCount() {
        return size;
    }

    @Override
    public Fragment getItem(int i) {
        return mLists.get(i);
    }

    /**
     * The empty body skips FragmentPagerAdapter's default detach, so pages scrolled away stay
     * attached.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

}
