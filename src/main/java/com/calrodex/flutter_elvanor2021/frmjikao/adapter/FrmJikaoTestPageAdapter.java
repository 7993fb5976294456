/*
 * Supplies view-pager pages from a caller-built list of question fragments, with a page count
 * passed in separately rather than taken from the list.
 */
package com.calrodex.flutter_elvanor2021.frmjikao.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.calrodex.flutter_elvanor2021.frmjikao.fragment.FrmJikaoTestFragment;

import java.util.ArrayList;
import java.util.List;

public class FrmJikaoTestPageAdapter extends FragmentPagerAdapter {
    private final int size;
    private List<FrmJikaoTestFragment> mLists=new ArrayList<>();
    public FrmJikaoTestPageAdapter(FragmentManager fm , int size,List<FrmJikaoTestFragment> mLists) {
        super(fm);
        this.size = size;
        this.mLists=mLists;
    }


    /**
     * The count comes from the constructor's size argument, so it must not exceed mLists.size(),
     * or getItem goes out of range.
     */
    @Override
    public int getCount() {
        return size;
    }

    @Override
    public Fragment getItem(int position) {
        return mLists.get(position);
    }
    /**
     * The body is empty, so the base class does not detach a page's fragment when it leaves the
     * kept range.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }
}
