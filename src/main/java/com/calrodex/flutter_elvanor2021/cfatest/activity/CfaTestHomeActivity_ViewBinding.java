/*
 * Wires CfaTestHomeActivity to its layout. It assigns the four view fields by id and sends clicks
 * on the five buttons to target.onClick. Each button is kept in a field so unbind can detach its
 * listener. The one-argument constructor looks the views up under the window's decor view. unbind
 * clears everything and can run only once; a second call throws IllegalStateException.
 */
package com.calrodex.flutter_elvanor2021.cfatest.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calrodex.flutter_elvanor2021.R;

public class CfaTestHomeActivity_ViewBinding implements Unbinder {
    private CfaTestHomeActivity target;

    /**
     * Each field holds one button found in the constructor, so unbind can remove its click
     * listener.
     */
    private View view7f080102;
    private View view7f080103;
    private View view7f080106;
    private View view7f080104;
    private View view7f080105;

    public CfaTestHomeActivity_ViewBinding(CfaTestHomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CfaTestHomeActivity_ViewBinding(final CfaTestHomeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted field name is used in that error message.
        target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.cfatesthome_xrlv, "field 'xRecyclerView'", XRecyclerView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.cfatesthome_scroll, "field 'scrollView'", NestedScrollView.class);
        target.ll_title = Utils.findRequiredViewAsType(source, R.id.cfahome_ll, "field 'll_title'", LinearLayout.class);
        target.iv_banner = Utils.findRequiredViewAsType(source, R.id.cfatesthome_iv, "field 'iv_banner'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.cfatesthome_tv_back, "method 'onClick'");
        view7f080102 = view;
        // A debouncing listener drops clicks that arrive in quick succession before calling the
        // activity's single onClick, which tells the buttons apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cfatesthome_tv_zujuan, "method 'onClick'");
        view7f080106 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cfatesthome_tv_kaoshi, "method 'onClick'");
        view7f080103 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cfatesthome_tv_sc, "method 'onClick'");
        view7f080104 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cfatesthome_tv_wrong, "method 'onClick'");
        view7f080105 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CfaTestHomeActivity target = this.target;
        // A null target means unbind already ran, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so any later unbind call meets the null check
        // above.
        this.target = null;

        target.xRecyclerView = null;
        target.scrollView = null;
        target.ll_title = null;
        target.iv_banner = null;

        // Removing each listener ends the button's link to the activity through target.onClick.
        view7f080102.setOnClickListener(null);
        view7f080102 = null;
        view7f080106.setOnClickListener(null);
        view7f080106 = null;
        view7f080103.setOnClickListener(null);
        view7f080103 = null;
        view7f080104.setOnClickListener(null);
        view7f080104 = null;
        view7f080105.setOnClickListener(null);
        view7f080105 = null;
    }
}
