/*
 * Connects HdActivity's back, add-image and submit views to its OnClick method through debounced
 * click listeners. The constructor looks each view up and fails if one is missing from the layout.
 * unbind detaches the listeners and drops every reference.
 */
package com.elvanor.wyd.personalcourse.view.question.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvanor.wyd.personalcourse.R;

public class HdActivity_ViewBinding implements Unbinder {
    private HdActivity target;

    private View viewBack;
    private View viewAdd;
    private View viewSubmit;

    public HdActivity_ViewBinding(HdActivity target) {
        // Binds against the activity's decor view, so all three ids must be in its window.
        this(target, target.getWindow().getDecorView());
    }

    public HdActivity_ViewBinding(final HdActivity target, View source) {
        this.target = target;

        viewBack = Utils.findRequiredView(source, R.id.hd_iv_back, "method 'OnClick'");
        viewBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        viewAdd = Utils.findRequiredView(source, R.id.hd_iv_add, "method 'OnClick'");
        viewAdd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        viewSubmit = Utils.findRequiredView(source, R.id.hd_but, "method 'OnClick'");
        viewSubmit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, because the target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
        viewAdd.setOnClickListener(null);
        viewAdd = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
