/*
 * Connects JiKaoDoTestActivity's annotated fields and its onClick method to the views in its
 * layout. The constructor looks up the clock, pager, no-data image and card image by id, and
 * routes clicks on the card and back views to target.onClick through ButterKnife's debouncing
 * listener. unbind clears these references and listeners; calling it twice throws.
 */
package com.calrodex.flutter_elvanor2021.jikao.activity;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrodex.flutter_elvanor2021.R;

public class JiKaoDoTestActivity_ViewBinding implements Unbinder {
    private JiKaoDoTestActivity target;
    /**
     * These two views are kept so that unbind can remove their click listeners.
     */
    private View view7f0800d3;
    private View view7f0800d2;

    public JiKaoDoTestActivity_ViewBinding(JiKaoDoTestActivity target) {
        // For an activity, the window's decor view is the root searched for the ids.
        this(target, target.getWindow().getDecorView());
    }

    public JiKaoDoTestActivity_ViewBinding(final JiKaoDoTestActivity target, View source) {
        this.target = target;

        View view;
        target.chronometer = Utils.findRequiredViewAsType(source, R.id.cfachronometer, "field 'chronometer'", Chronometer.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.cfadotest_viewpager, "field 'viewPager'", ViewPager.class);
        target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.cfadotest_iv_nodata, "field 'iv_nodata'", ImageView.class);
        // Utils.findRequiredView throws if the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.cfadotest_iv_card, "field 'iv_card' and method 'onClick'");
        target.iv_card = Utils.castView(view, R.id.cfadotest_iv_card, "field 'iv_card'", ImageView.class);
        view7f0800d3 = view;
        // The debouncing listener drops quick repeat clicks, so the card screen is not launched
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cfadotest_iv_back, "method 'onClick'");
        view7f0800d2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        JiKaoDoTestActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.chronometer = null;
        target.viewPager = null;
        target.iv_nodata = null;
        target.iv_card = null;

        view7f0800d3.setOnClickListener(null);
        view7f0800d3 = null;
        view7f0800d2.setOnClickListener(null);
        view7f0800d2 = null;
    }
}
