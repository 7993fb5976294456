/*
 * Connects the layout's views to HtmlActivity's fields and routes taps on the back icon to its
 * OnClick method. The constructor looks up each required view by id in source, the decor view by
 * default, and unbind clears every reference afterwards; a second unbind throws because target is
 * already null.
 */
package com.calrodex.flutter_elvanor2021;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HtmlActivity_ViewBinding implements Unbinder {

    private HtmlActivity target;
    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View backView;

    public HtmlActivity_ViewBinding(final HtmlActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HtmlActivity_ViewBinding(final HtmlActivity target, View source) {
        this.target = target;
        target.ll = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'll'", LinearLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.html_tv_title, "field 'tv_title'", TextView.class);
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.html_rl, "field 'relativeLayout'", RelativeLayout.class);
        target.tv_share = Utils.findRequiredViewAsType(source, R.id.html_tv_share, "field 'tv_share'", TextView.class);
        target.iv_share = Utils.findRequiredViewAsType(source, R.id.html_iv_share, "field 'iv_share'", ImageView.class);
        this.backView = Utils.findRequiredView(source, R.id.html_iv_back, "method 'OnClick'");
        // The debouncing listener drops rapid repeat taps before calling target.OnClick.
        this.backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        HtmlActivity target = this.target;
        // target doubles as the bound flag: null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ll = null;
        target.tv_title = null;
        target.relativeLayout = null;
        target.tv_share = null;
        target.iv_share = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
    }
}
