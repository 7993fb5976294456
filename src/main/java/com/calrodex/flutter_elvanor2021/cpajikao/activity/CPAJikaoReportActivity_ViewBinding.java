/*
 * Connects CPAJikaoReportActivity's annotated fields and click handler to views found in a layout,
 * and undoes that on unbind. The constructor looks up each required view by id and type and stores
 * it on the target. It then attaches debouncing click listeners to the back and review buttons,
 * which forward to target.onClick. unbind may run at most once: it clears every field and both
 * listeners, and a second call throws.
 */
package com.calrodex.flutter_elvanor2021.cpajikao.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calrodex.flutter_elvanor2021.R;

import lecho.lib.hellocharts.view.PieChartView;

public class CPAJikaoReportActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the binding has already been
     * released.
     */
    private CPAJikaoReportActivity target;

    /**
     * The two clickable views are kept so unbind can detach their listeners.
     */
    private View view2131230944;
    private View view2131231681;

    public CPAJikaoReportActivity_ViewBinding(CPAJikaoReportActivity target) {
        // Binds against the activity window's decor view, so the content view must already be in
        // place for the required lookups to succeed.
        this(target, target.getWindow().getDecorView());
    }

    public CPAJikaoReportActivity_ViewBinding(final CPAJikaoReportActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted string names the field in that error.
        target.pieChartView = Utils.findRequiredViewAsType(source, R.id.cfareport_pie, "field 'pieChartView'", PieChartView.class);
        target.tv_catename = Utils.findRequiredViewAsType(source, R.id.cfareport_tv_catename, "field 'tv_catename'", TextView.class);
        target.tv_jiaotime = Utils.findRequiredViewAsType(source, R.id.cfareport_tv_time, "field 'tv_jiaotime'", TextView.class);
        target.rlv = Utils.findRequiredViewAsType(source, R.id.cfareport_rlv, "field 'rlv'", XRecyclerView.class);
        target.rlv_case = Utils.findRequiredViewAsType(source, R.id.cfareport_rlv_case, "field 'rlv_case'", XRecyclerView.class);
        target.rlv_text = Utils.findRequiredViewAsType(source, R.id.cfareport_rlv_text, "field 'rlv_text'", XRecyclerView.class);
        target.tv_donum = Utils.findRequiredViewAsType(source, R.id.cfareport_tv_donum, "field 'tv_donum'", TextView.class);
        target.tv_truenum = Utils.findRequiredViewAsType(source, R.id.cfareport_tv_truenum, "field 'tv_truenum'", TextView.class);
        target.tv_usetime = Utils.findRequiredViewAsType(source, R.id.cfareport_tv_usetime, "field 'tv_usetime'", TextView.class);
        target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.jikaoreport_xrlv, "field 'xRecyclerView'", XRecyclerView.class);
        target.tv_tag_danxuan = Utils.findRequiredViewAsType(source, R.id.cfareport_tv_danxuan, "field 'tv_tag_danxuan'", TextView.class);
        target.tv_tag_case = Utils.findRequiredViewAsType(source, R.id.cfareport_tv_case, "field 'tv_tag_case'", TextView.class);
        target.tv_tag_text = Utils.findRequiredViewAsType(source, R.id.cfareport_tv_text, "field 'tv_tag_text'", TextView.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.jikaoreport_ll, "field 'll'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.cfareport_iv_back, "method 'onClick'");
        view2131230944 = view;
        // DebouncingOnClickListener filters rapid repeat taps before forwarding the click to the
        // activity's single onClick switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.jikaoreport_tv_jiexi, "method 'onClick'");
        view2131231681 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CPAJikaoReportActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.pieChartView = null;
        target.tv_catename = null;
        target.tv_jiaotime = null;
        target.rlv = null;
        target.rlv_case = null;
        target.rlv_text = null;
        target.tv_donum = null;
        target.tv_truenum = null;
        target.tv_usetime = null;
        target.xRecyclerView = null;
        target.tv_tag_danxuan = null;
        target.tv_tag_case = null;
        target.tv_tag_text = null;
        target.ll = null;

        // Listeners are removed before the references are dropped, so the views no longer hold
        // listeners that capture target.
        view2131230944.setOnClickListener(null);
        view2131230944 = null;
        view2131231681.setOnClickListener(null);
        view2131231681 = null;
    }
}
