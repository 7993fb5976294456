/*
 * Connects an IntellectXueqingActivity to its layout: the constructor looks up each required view
 * by id, stores it in the matching activity field, and routes clicks on two views to the
 * activity's OnClick; unbind reverses all of it. The binding keeps its own references to the two
 * clickable views because the activity has no fields for them, and unbind needs them to detach the
 * listeners. The constructor must run first, and unbind may then be called once, since a second
 * call throws.
 */
package com.calrodex.flutter_elvanor2021.intellect.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrodex.flutter_elvanor2021.R;
import com.calrodex.flutter_elvanor2021.widget.IntellectRadarView;

import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;
import lecho.lib.hellocharts.view.PieChartView;

public class IntellectXueqingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null as its already-cleared marker.
   */
  private IntellectXueqingActivity target;

  private View planIvLeftView;

  private View tongzhiView;

  public IntellectXueqingActivity_ViewBinding(IntellectXueqingActivity target) {
    // Looks views up from the window's decor view, so the activity's content view must already be
    // set or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public IntellectXueqingActivity_ViewBinding(final IntellectXueqingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field when the id is absent or
    // the view is of another class, so a layout change fails here rather than as a later
    // NullPointerException.
    target.pieChartView1 = Utils.findRequiredViewAsType(source, R.id.intellectplan_pie, "field 'pieChartView1'", PieChartView.class);
    target.pieChartView2 = Utils.findRequiredViewAsType(source, R.id.intellectplan_pie2, "field 'pieChartView2'", PieChartView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.intellectxueqing_tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.intellectxueqing_tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.intellectxueqing_tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.intellectxueqing_tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.intellectxueqing_tv5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.intellectxueqing_tv6, "field 'tv6'", TextView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.intellectxueqing_tv7, "field 'tv7'", TextView.class);
    target.columnChartView = Utils.findRequiredViewAsType(source, R.id.xuqing_chart, "field 'columnChartView'", ColumnChartView.class);
    target.intellectRadarView = Utils.findRequiredViewAsType(source, R.id.intellect_radar, "field 'intellectRadarView'", IntellectRadarView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'lineChart'", LineChartView.class);
    view = Utils.findRequiredView(source, R.id.intellectplan_iv_left, "method 'OnClick'");
    planIvLeftView = view;
    // The debouncing listener swallows rapid repeat clicks. Both views go to the same OnClick,
    // which has to tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.intellect_iv_tongzhi, "method 'OnClick'");
    tongzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IntellectXueqingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else marks the binding as spent, so any later unbind call
    // hits the check above.
    this.target = null;

    target.pieChartView1 = null;
    target.pieChartView2 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;
    target.columnChartView = null;
    target.intellectRadarView = null;
    target.lineChart = null;

    // Removing the listeners stops these views from holding the anonymous classes that capture the
    // activity.
    planIvLeftView.setOnClickListener(null);
    planIvLeftView = null;
    tongzhiView.setOnClickListener(null);
    tongzhiView = null;
  }
}
