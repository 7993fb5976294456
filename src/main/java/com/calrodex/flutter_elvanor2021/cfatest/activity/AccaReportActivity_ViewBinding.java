/*
 * Connects AccaReportActivity to its layout. The constructor finds each view by id in the given
 * root, stores it in the matching activity field, and routes clicks on the back, analysis and
 * retry views to the activity's onClick through debouncing listeners. The three click views are
 * held in fields so that unbind can detach their listeners, after which it nulls every bound field
 * and the target.
 */
package com.calrodex.flutter_elvanor2021.cfatest.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calrodex.flutter_elvanor2021.R;

import lecho.lib.hellocharts.view.PieChartView;

/**
 * Describart: activity_cfareport
 */
public class AccaReportActivity_ViewBinding implements Unbinder {
    private AccaReportActivity target;

    private View view2131230944;
    private View view2131232034;
    private View view2131232033;

    public AccaReportActivity_ViewBinding(AccaReportActivity target) {
        // The one-argument form searches the activity's decor view, so the content layout must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public AccaReportActivity_ViewBinding(final AccaReportActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup requires the id to be present in the layout; the quoted text names the field
        // in the error raised when it is absent, and the typed form also checks the view class.
        target.pieChartView = Utils.findRequiredViewAsType(source, R.id.cfareport_pie, "field 'pieChartView'", PieChartView.class);
        target.tv_catename = Utils.findRequiredViewAsType(source, R.id.cfareport_tv_catename, "field 'tv_catename'", TextView.class);
        target.tv_jiaotime = Utils.findRequiredViewAsType(source, R.id.cfareport_tv_time, "field 'tv_jiaotime'", TextView.class);
        target.rlv = Utils.findRequiredViewAsType(source, R.id.cfareport_rlv, "field 'rlv'", XRecyclerView.class);
        target.rlv_case = Utils.findRequiredViewAsType(source, R.id.cfareport_rlv_case, "field 'rlv_case'", XRecyclerView.class);
        target.tv_donum = Utils.findRequiredViewAsType(source, R.id.cfareport_tv_donum, "field 'tv_donum'", TextView.class);
        target.tv_truenum = Utils.findRequiredViewAsType(source, R.id.cfareport_tv_truenum, "field 'tv_truenum'", TextView.class);
        target.tv_usetime = Utils.findRequiredViewAsType(source, R.id.cfareport_tv_usetime, "field 'tv_usetime'", TextView.class);
        target.ll_center = Utils.findRequiredViewAsType(source, R.id.report_ll, "field 'll_center'", LinearLayout.class);
        target.tv_tag_danxuan = Utils.findRequiredViewAsType(source, R.id.cfareport_tv_danxuan, "field 'tv_tag_danxuan'", TextView.class);
        target.tv_tag_case = Utils.findRequiredViewAsType(source, R.id.cfareport_tv_case, "field 'tv_tag_case'", TextView.class);
        // The back view is kept in view2131230944 so that unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.cfareport_iv_back, "method 'onClick'");
        view2131230944 = view;
        // The debouncing listener drops a click that arrives right after a previous one, so a
        // quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The analysis and retry views are kept in view2131232034 and view2131232033; all three
        // views share one onClick, which switches on the view id.
        view = Utils.findRequiredView(source, R.id.report_but_resolve, "method 'onClick'");
        view2131232034 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.report_but_next, "method 'onClick'");
        view2131232033 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AccaReportActivity target = this.target;
        // A second call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the activity's references to these views.
        target.pieChartView = null;
        target.tv_catename = null;
        target.tv_jiaotime = null;
        target.rlv = null;
        target.rlv_case = null;
        target.tv_donum = null;
        target.tv_truenum = null;
        target.tv_usetime = null;
        target.ll_center = null;
        target.tv_tag_danxuan = null;
        target.tv_tag_case = null;

        // Each listener is detached before its view reference is dropped, so the views stop
        // pointing at the activity through onClick.
        view2131230944.setOnClickListener(null);
        view2131230944 = null;
        view2131232034.setOnClickListener(null);
        view2131232034 = null;
        view2131232033.setOnClickListener(null);
        view2131232033 = null;
    }
}
