/*
 * Feeds a pager one fragment per entry of a caller-given list and skips the base class teardown,
 * so pages scrolled out of range stay attached.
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

public class JikaoCaseDetailTestPageAdapter extends FragmentPagerAdapter {
    private List<XFragment> mLists = new ArrayList<>();

    public JikaoCaseDetailTestPageAdapter(FragmentManager fm, List<XFragment> mLists) {
        super(fm);
        // Keeps the caller's list itself, replacing the empty default list.
        this.mLists = mLists;
    }

    @Override
    public int getCount() {
        // An empty list gives a pager with no pages.
        return mLists.size();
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
