/*
 * Binds WrongsActivity's click targets. The constructor finds the back image and the two tab
 * labels, keeps each view and attaches a debouncing listener that forwards the tapped view to the
 * activity's OnClick. unbind detaches all three listeners and drops the references, and a second
 * call throws.
 */
package com.elvanor.wyd.personalcourse.view.rytest.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvanor.wyd.personalcourse.R;

public class WrongsActivity_ViewBinding implements Unbinder {
    private WrongsActivity target;

    private View viewIvBack;
    private View viewTvLeft;
    private View viewTvRight;

    public WrongsActivity_ViewBinding(WrongsActivity target) {
        // Searches from the window's decor view, so the three ids must be in the activity's
        // inflated content.
        this(target, target.getWindow().getDecorView());
    }

    public WrongsActivity_ViewBinding(final WrongsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is absent; the string only names the bound method for
        // that error.
        view = Utils.findRequiredView(source, R.id.wrongs_iv_back, "method 'OnClick'");
        viewIvBack = view;
        // DebouncingOnClickListener drops rapid repeat taps before doClick reaches the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wrongs_tv_left, "method 'OnClick'");
        viewTvLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wrongs_tv_right, "method 'OnClick'");
        viewTvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The cleared target marks a finished unbind, so calling unbind twice throws instead of
        // touching nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvLeft.setOnClickListener(null);
        viewTvLeft = null;
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
    }
}
