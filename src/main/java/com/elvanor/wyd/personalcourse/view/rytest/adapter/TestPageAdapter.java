package com.elvanor.wyd.personalcourse.view.rytest.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.elvanor.wyd.personalcourse.view.rytest.fragment.DotestFragment;

/**
 * The pages of the test engine: one DotestFragment per question of DoTestActivity.beans, shown in
 * the given mode.
 */
public class TestPageAdapter extends FragmentStatePagerAdapter {
    private final int type;
    private final int count;

    public TestPageAdapter(FragmentManager fm, int type, int count) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.type = type;
        this.count = count;
    }

    @Override
    public Fragment getItem(int position) {
        return new DotestFragment(type, position);
    }

    @Override
    public int getCount() {
        return count;
    }
}
