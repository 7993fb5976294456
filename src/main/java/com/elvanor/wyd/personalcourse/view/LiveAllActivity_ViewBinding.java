/*
 * Connects each of LiveAllActivity's six clickable views to its OnClick method and later removes
 * those connections. The constructor looks up every view in the given root, keeps it in a field,
 * and sets a debouncing listener that forwards the tapped view. unbind clears the target and each
 * listener, and it may be called only once.
 */
package com.elvanor.wyd.personalcourse.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvanor.wyd.personalcourse.R;

public class LiveAllActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private LiveAllActivity target;

    /**
     * Each bound view is kept so that unbind can remove its listener.
     */
    private View viewBack;
    private View viewStatus1;
    private View viewStatus2;

    private View viewStatus3;
    private View viewStatus4;
    private View viewTips;

    public LiveAllActivity_ViewBinding(LiveAllActivity target) {
        // Binds against the activity's whole decor view, so the ids may sit anywhere in its
        // window.
        this(target, target.getWindow().getDecorView());
    }

    public LiveAllActivity_ViewBinding(final LiveAllActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent; the text names the bound method in that
        // error.
        view = Utils.findRequiredView(source, R.id.livehome2_iv_back, "method 'OnClick'");
        viewBack = view;
        // The debouncing listener drops rapid repeat taps and passes the view on to OnClick, which
        // tells the six views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.livehome_tv1, "method 'OnClick'");
        viewStatus1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.livehome_tv2, "method 'OnClick'");
        viewStatus2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.livehome_tv3, "method 'OnClick'");
        viewStatus3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.livehome_tv4, "method 'OnClick'");
        viewStatus4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.liveall_iv_tips, "method 'OnClick'");
        viewTips = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call throws here instead of failing later on the already-nulled view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewBack.setOnClickListener(null);
        viewBack = null;

        viewStatus1.setOnClickListener(null);
        viewStatus1 = null;

        viewStatus2.setOnClickListener(null);
        viewStatus2 = null;

        viewStatus3.setOnClickListener(null);
        viewStatus3 = null;

        viewStatus4.setOnClickListener(null);
        viewStatus4 = null;

        viewTips.setOnClickListener(null);
        viewTips = null;
    }
}
