/*
 * Connects FrmJikaoReportActivity to its layout. The constructor looks up each required view by
 * id, casts it and stores it in the activity's fields, and sends back-button clicks through a
 * debouncing listener to the activity's onClick. unbind reverses this by clearing those fields and
 * the listener, so the activity's views are no longer held.
 */
package com.calrodex.flutter_elvanor2021.frmjikao.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calrodex.flutter_elvanor2021.R;

import lecho.lib.hellocharts.view.PieChartView;

public class FrmJikaoReportActivity_ViewBinding implements Unbinder {
  private FrmJikaoReportActivity target;

  private View view7f0800e0;

  public FrmJikaoReportActivity_ViewBinding(FrmJikaoReportActivity target) {
    // When only the activity is given, views are looked up from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FrmJikaoReportActivity_ViewBinding(final FrmJikaoReportActivity target, View source) {
    this.target = target;

    View view;
    target.pieChartView = Utils.findRequiredViewAsType(source, R.id.cfareport_pie, "field 'pieChartView'", PieChartView.class);
    target.tv_catename = Utils.findRequiredViewAsType(source, R.id.cfareport_tv_catename, "field 'tv_catename'", TextView.class);
    target.tv_jiaotime = Utils.findRequiredViewAsType(source, R.id.cfareport_tv_time, "field 'tv_jiaotime'", TextView.class);
    target.rlv = Utils.findRequiredViewAsType(source, R.id.cfareport_rlv, "field 'rlv'", XRecyclerView.class);
    target.tv_donum = Utils.findRequiredViewAsType(source, R.id.cfareport_tv_donum, "field 'tv_donum'", TextView.class);
    target.tv_truenum = Utils.findRequiredViewAsType(source, R.id.cfareport_tv_truenum, "field 'tv_truenum'", TextView.class);
    target.tv_usetime = Utils.findRequiredViewAsType(source, R.id.cfareport_tv_usetime, "field 'tv_usetime'", TextView.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.jikaoreport_xrlv, "field 'xRecyclerView'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cfareport_iv_back, "method 'onClick'");
    // Kept so that unbind can detach the click listener later.
    view7f0800e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FrmJikaoReportActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pieChartView = null;
    target.tv_catename = null;
    target.tv_jiaotime = null;
    target.rlv = null;
    target.tv_donum = null;
    target.tv_truenum = null;
    target.tv_usetime = null;
    target.xRecyclerView = null;

    // Detaching the listener drops the anonymous listener's reference to the activity.
    view7f0800e0.setOnClickListener(null);
    view7f0800e0 = null;
  }
}
