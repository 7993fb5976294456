/*
 * Binds the four views that AccaCaseTestFragment declares with @BindView by looking each id up in
 * the given root view. unbind nulls those fields again, so the fragment no longer holds the views.
 */
package com.calrodex.flutter_elvanor2021.cfatest.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrodex.flutter_elvanor2021.R;
import com.calrodex.flutter_elvanor2021.widget.SlideContentLayout;

public class AccaCaseTestFragment_ViewBinding implements Unbinder {
    private AccaCaseTestFragment target;

    public AccaCaseTestFragment_ViewBinding(AccaCaseTestFragment target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.casetest_viewpager, "field 'viewPager'", ViewPager.class);
        target.tv_web = Utils.findRequiredViewAsType(source, R.id.fragment_casetest_tv_web, "field 'tv_web'", TextView.class);
        target.tv_tag = Utils.findRequiredViewAsType(source, R.id.fragment_cfatest_tv_tag, "field 'tv_tag'", TextView.class);
        target.slideContentLayout = Utils.findRequiredViewAsType(source, R.id.fragment_casetest_slideclayout, "field 'slideContentLayout'", SlideContentLayout.class);

    }

    @Override
    public void unbind() {
        AccaCaseTestFragment target = this.target;
        // unbind works once; clearing target makes a second call throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.viewPager = null;
        target.tv_web = null;
        target.tv_tag = null;
        target.slideContentLayout = null;
    }
}
