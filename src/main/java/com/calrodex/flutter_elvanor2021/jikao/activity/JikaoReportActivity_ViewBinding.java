/*
 * Connects JikaoReportActivity's annotated view fields and its onClick handler to views found
 * under a root view, and undoes this in unbind. Each field is looked up as a required view of the
 * expected type. The back button and the analysis button both forward clicks to the activity's
 * single onClick. unbind nulls the fields and the listeners and may be called only once.
 */
package com.calrodex.flutter_elvanor2021.jikao.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calrodex.flutter_elvanor2021.R;

import lecho.lib.hellocharts.view.PieChartView;

public class JikaoReportActivity_ViewBinding implements Unbinder {
  private JikaoReportActivity target;

  /**
   * These two views are kept so that unbind can remove their click listeners.
   */
  private View cfareportIvBackView;

  private View jikaoreportTvJiexiView;

  public JikaoReportActivity_ViewBinding(JikaoReportActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  public JikaoReportActivity_ViewBinding(final JikaoReportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted description names the field in the error message.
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
    // DebouncingOnClickListener drops taps that come right after an earlier one; the accepted tap
    // is handed to onClick, which tells the buttons apart by id.
    view = Utils.findRequiredView(source, R.id.cfareport_iv_back, "method 'onClick'");
    cfareportIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jikaoreport_tv_jiexi, "method 'onClick'");
    jikaoreportTvJiexiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JikaoReportActivity target = this.target;
    // Clearing target first makes a second unbind fail here, before any field is touched again.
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
    target.xRecyclerView = null;
    target.tv_tag_danxuan = null;
    target.tv_tag_case = null;
    target.tv_tag_text = null;

    // Removing the listeners stops these views from keeping a reference to the activity after
    // unbinding.
    cfareportIvBackView.setOnClickListener(null);
    cfareportIvBackView = null;
    jikaoreportTvJiexiView.setOnClickListener(null);
    jikaoreportTvJiexiView = null;
  }
}
