/*
 * Wires CfaReportActivity's bound fields and its onClick handler to views found under a source
 * view, and undoes that wiring in unbind. Every lookup is required, so a layout lacking any of
 * these IDs fails at bind time instead of leaving a null field. The three clickable views are kept
 * in fields only so that unbind can clear their listeners.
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

public class CfaReportActivity_ViewBinding implements Unbinder {
  private CfaReportActivity target;

  private View backView;
  private View resolveView;
  private View nextView;

  public CfaReportActivity_ViewBinding(CfaReportActivity target) {
    // Uses the window's decor view as the root, so each ID is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public CfaReportActivity_ViewBinding(final CfaReportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is absent or the view has another type; the string
    // names the field in that error message.
    target.pieChartView = Utils.findRequiredViewAsType(source, R.id.cfareport_pie, "field 'pieChartView'", PieChartView.class);
    target.tv_catename = Utils.findRequiredViewAsType(source, R.id.cfareport_tv_catename, "field 'tv_catename'", TextView.class);
    target.tv_jiaotime = Utils.findRequiredViewAsType(source, R.id.cfareport_tv_time, "field 'tv_jiaotime'", TextView.class);
    target.rlv = Utils.findRequiredViewAsType(source, R.id.cfareport_rlv, "field 'rlv'", XRecyclerView.class);
    target.rlv_case = Utils.findRequiredViewAsType(source, R.id.cfareport_rlv_case, "field 'rlv_case'", XRecyclerView.class);
    target.rlv_text = Utils.findRequiredViewAsType(source, R.id.cfareport_rlv_text, "field 'rlv_text'", XRecyclerView.class);
    target.tv_donum = Utils.findRequiredViewAsType(source, R.id.cfareport_tv_donum, "field 'tv_donum'", TextView.class);
    target.tv_truenum = Utils.findRequiredViewAsType(source, R.id.cfareport_tv_truenum, "field 'tv_truenum'", TextView.class);
    target.tv_usetime = Utils.findRequiredViewAsType(source, R.id.cfareport_tv_usetime, "field 'tv_usetime'", TextView.class);
    target.ll_center = Utils.findRequiredViewAsType(source, R.id.report_ll, "field 'll_center'", LinearLayout.class);
    target.tv_tag_danxuan = Utils.findRequiredViewAsType(source, R.id.cfareport_tv_danxuan, "field 'tv_tag_danxuan'", TextView.class);
    target.tv_tag_case = Utils.findRequiredViewAsType(source, R.id.cfareport_tv_case, "field 'tv_tag_case'", TextView.class);
    target.tv_tag_text = Utils.findRequiredViewAsType(source, R.id.cfareport_tv_text, "field 'tv_tag_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cfareport_iv_back, "method 'onClick'");
    backView = view;
    // The debouncing listener drops a click that arrives before the previous one has been
    // dispatched, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_but_resolve, "method 'onClick'");
    resolveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_but_next, "method 'onClick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CfaReportActivity target = this.target;
    // A second unbind throws, because target is cleared first and later calls hit this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pieChartView = null;
    target.tv_catename = null;
    target.tv_jiaotime = null;
    target.rlv = null;
    target.rlv_case = null;
    target.rlv_text = null;
    target.tv_donum = null;
    target.tv_truenum = null;
    target.tv_usetime = null;
    target.ll_center = null;
    target.tv_tag_danxuan = null;
    target.tv_tag_case = null;
    target.tv_tag_text = null;

    // Removing the listeners drops their reference to the activity, which they hold through the
    // captured target.
    backView.setOnClickListener(null);
    backView = null;
    resolveView.setOnClickListener(null);
    resolveView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
