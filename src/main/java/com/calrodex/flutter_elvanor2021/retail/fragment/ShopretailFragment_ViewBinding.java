/*
 * Connects ShopretailFragment to its layout. The constructor looks up four views into the
 * fragment's fields and gives seven views a debounced click listener that forwards to the
 * fragment's OnClick, keeping each of those views in its own field. unbind reverses this: it nulls
 * the fragment's fields, detaches every listener and drops its own references, and it works only
 * once per binding.
 */
package com.calrodex.flutter_elvanor2021.retail.fragment;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.paradoxie.autoscrolltextview.VerticalTextview;
import com.calrodex.flutter_elvanor2021.R;
import com.youth.banner.Banner;

public class ShopretailFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is how a second unbind is detected.
     */
    private ShopretailFragment target;

    /**
     * Each of these fields holds one clickable view so that unbind can detach its listener later.
     */
    private View view7f080640;
    private View view7f080203;
    private View view7f080204;
    private View view7f080202;
    private View view7f080205;
    private View view7f080571;
    private View view7f080572;

    public ShopretailFragment_ViewBinding(final ShopretailFragment target, View source) {
        this.target = target;

        // A required lookup fails right away, naming the field, if the layout lacks the id or the
        // view has another type.
        target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_shopretail_xlv, "field 'xRecyclerView'", XRecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_shop_swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.fragment_shopretail_banner, "field 'banner'", Banner.class);
        target.verticalTextview = Utils.findRequiredViewAsType(source, R.id.vertical_text, "field 'verticalTextview'", VerticalTextview.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'OnClick'");
        view7f080640 = view;
        // The debouncing listener guards against rapid repeated taps before the click is forwarded
        // to the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_shopretail_left3, "method 'OnClick'");
        view7f080203 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_shopretail_right, "method 'OnClick'");
        view7f080204 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_shopretail_left, "method 'OnClick'");
        view7f080202 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_shopretail_right4, "method 'OnClick'");
        view7f080205 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.shopretail_iv_msg, "method 'OnClick'");
        view7f080571 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // This view is bound and forwards to OnClick like the others.
        view = Utils.findRequiredView(source, R.id.shopretail_iv_right, "method 'OnClick'");
        view7f080572 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ShopretailFragment target = this.target;
        // Calling unbind a second time throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xRecyclerView = null;
        target.swipeRefreshLayout = null;
        target.banner = null;
        target.verticalTextview = null;

        // Clearing each listener drops the view's link back to the fragment, and nulling the field
        // releases the view.
        view7f080640.setOnClickListener(null);
        view7f080640 = null;
        view7f080203.setOnClickListener(null);
        view7f080203 = null;
        view7f080204.setOnClickListener(null);
        view7f080204 = null;
        view7f080202.setOnClickListener(null);
        view7f080202 = null;
        view7f080205.setOnClickListener(null);
        view7f080205 = null;
        view7f080571.setOnClickListener(null);
        view7f080571 = null;
        view7f080572.setOnClickListener(null);
        view7f080572 = null;
    }
}
