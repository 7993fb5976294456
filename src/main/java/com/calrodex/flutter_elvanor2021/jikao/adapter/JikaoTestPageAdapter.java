/*
 * Feeds a pager fragments from a caller-given list, takes the page count from a separate
 * constructor argument, and skips the base class teardown so scrolled-away pages stay attached.
 */
package com.calrodex.flutter_elvanor2021.jikao.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.droidlover.xdroidmvp.mvp.XFragment;

import java.util.ArrayList;
import java.util.List;

public class JikaoTestPageAdapter extends FragmentPagerAdapter {
    private List<XFragment> mLists = new ArrayList<>();
    /**
     * Must not exceed the list's size, since getItem indexes the list directly; with size 3 and
     * five fragments, only the first three show.
     */
    private final int size;

    public JikaoTestPageAdapter(FragmentManager fm, int size, List<XFragment> mLists) {
        super(fm);
        this.size = size;
        this.mLists = mLists;
    }

    @Override
    public int getCount() {
        return size;
    }

    @Override
    public Fragment getItem(int position) {
        return mLists.get(position);
    }



    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Pages are kept alive instead of being detached when scrolled away
    }

}
