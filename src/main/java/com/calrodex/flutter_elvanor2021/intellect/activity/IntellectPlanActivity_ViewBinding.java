/*
 * Wires the views of the layout to fields of IntellectPlanActivity and routes the clicks of eleven
 * views to its single OnClick handler, using ButterKnife. The constructor looks up every view
 * under the given root, fails at once if one is missing or of the wrong type, and stores each
 * clickable view in a field of its own. unbind later uses those stored views to detach the
 * listeners and clears every injected field, so the activity no longer holds its views. It may run
 * only once per binding.
 */
package com.calrodex.flutter_elvanor2021.intellect.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calrodex.flutter_elvanor2021.R;

import lecho.lib.hellocharts.view.PieChartView;

import noman.weekcalendar.WeekCalendar;

public class IntellectPlanActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, where null marks the binding as cleared. The click listeners use the
   * constructor's final parameter, not this field.
   */
  private IntellectPlanActivity target;

  /**
   * Kept so unbind can remove the listener. The target field for this view is cleared before
   * listeners are detached, and the other clickable views have no target field at all.
   */
  private View llDakaView;

  private View kefuView;

  private View ivRightView;

  private View changePlanView;

  private View ivLeftView;

  private View drawerLeftRl1View;

  private View drawerLeftRl2View;

  private View drawerLeftRl3View;

  private View drawerLeftRl4View;

  private View drawerLeftRl5View;

  private View drawerLeftRl6View;

  /**
   * Uses the window's decor view as the root, so this must run after the activity's content view
   * is set. Before that, the required lookups find nothing and throw.
   */
  public IntellectPlanActivity_ViewBinding(IntellectPlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup passes a description that ButterKnife puts in its error message when the id is
   * absent under source. A layout that drops one of these ids makes binding throw here rather than
   * leave a null field.
   */
  public IntellectPlanActivity_ViewBinding(final IntellectPlanActivity target, View source) {
    this.target = target;

    target.xRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.intellectplan_xrlv, "field 'xRecyclerView2'", XRecyclerView.class);
    target.tv_texttime = Utils.findRequiredViewAsType(source, R.id.intellectplan_tv_time, "field 'tv_texttime'", TextView.class);
    target.tv_texttime2 = Utils.findRequiredViewAsType(source, R.id.intellectplan_tv_time2, "field 'tv_texttime2'", TextView.class);
    target.tv_texttime3 = Utils.findRequiredViewAsType(source, R.id.intellectplan_tv_time3, "field 'tv_texttime3'", TextView.class);
    View view;
    // ll_daka is both a field and a click source, so it is fetched once as a plain View for the
    // listener and then cast. castView throws if the view under this id is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.intellectplan_ll_daka, "field 'll_daka' and method 'OnClick'");
    target.ll_daka = Utils.castView(view, R.id.intellectplan_ll_daka, "field 'll_daka'", LinearLayout.class);
    llDakaView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap reaches OnClick once. Every listener here passes the clicked
    // view to the same OnClick, which must tell the sources apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_month = Utils.findRequiredViewAsType(source, R.id.taskprogress_tv_month, "field 'tv_month'", TextView.class);
    target.tv_rate = Utils.findRequiredViewAsType(source, R.id.intellectplan_tv_rate, "field 'tv_rate'", TextView.class);
    target.tv_tips1 = Utils.findRequiredViewAsType(source, R.id.item_intellectplan_rlv_tv1, "field 'tv_tips1'", TextView.class);
    target.tv_tips2 = Utils.findRequiredViewAsType(source, R.id.item_intellectplan_rlv_tv2, "field 'tv_tips2'", TextView.class);
    target.tv_tips3 = Utils.findRequiredViewAsType(source, R.id.item_intellectplan_rlv_tv3, "field 'tv_tips3'", TextView.class);
    target.tv_tips4 = Utils.findRequiredViewAsType(source, R.id.item_intellectplan_rlv_tv4, "field 'tv_tips4'", TextView.class);
    target.tv_tips5 = Utils.findRequiredViewAsType(source, R.id.item_intellectplan_rlv_tv5, "field 'tv_tips5'", TextView.class);
    target.tv_tips6 = Utils.findRequiredViewAsType(source, R.id.item_intellectplan_rlv_tv6, "field 'tv_tips6'", TextView.class);
    target.tv_tips7 = Utils.findRequiredViewAsType(source, R.id.item_intellectplan_rlv_tv7, "field 'tv_tips7'", TextView.class);
    target.tv_tips8 = Utils.findRequiredViewAsType(source, R.id.item_intellectplan_rlv_tv8, "field 'tv_tips8'", TextView.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.intellectplan_ll_nodata, "field 'll_nodata'", LinearLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.intellectplan_drawerlayout, "field 'drawerLayout'", DrawerLayout.class);
    target.pieChartView = Utils.findRequiredViewAsType(source, R.id.intellectplan_pie, "field 'pieChartView'", PieChartView.class);
    target.weekCalendar = Utils.findRequiredViewAsType(source, R.id.weekCalendar, "field 'weekCalendar'", WeekCalendar.class);
    // From here on the views are bound only for clicks and get no target field. The stored View is
    // the only handle unbind has on each of them.
    view = Utils.findRequiredView(source, R.id.ccplayer_iv_kefu, "method 'OnClick'");
    kefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.intellectplan_iv_right, "method 'OnClick'");
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.intellectplan_tv_changeplan, "method 'OnClick'");
    changePlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.intellectplan_iv_left, "method 'OnClick'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawerlayout_intellect_left_rl1, "method 'OnClick'");
    drawerLeftRl1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawerlayout_intellect_left_rl2, "method 'OnClick'");
    drawerLeftRl2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawerlayout_intellect_left_rl3, "method 'OnClick'");
    drawerLeftRl3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawerlayout_intellect_left_rl4, "method 'OnClick'");
    drawerLeftRl4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawerlayout_intellect_left_rl5, "method 'OnClick'");
    drawerLeftRl5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawerlayout_intellect_left_rl6, "method 'OnClick'");
    drawerLeftRl6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target into a local and nulling the field before anything else makes a second call
    // throw IllegalStateException instead of clearing again.
    IntellectPlanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the injected fields drops the activity's references to its views, so they are not
    // kept reachable through the activity.
    target.xRecyclerView2 = null;
    target.tv_texttime = null;
    target.tv_texttime2 = null;
    target.tv_texttime3 = null;
    target.ll_daka = null;
    target.tv_month = null;
    target.tv_rate = null;
    target.tv_tips1 = null;
    target.tv_tips2 = null;
    target.tv_tips3 = null;
    target.tv_tips4 = null;
    target.tv_tips5 = null;
    target.tv_tips6 = null;
    target.tv_tips7 = null;
    target.tv_tips8 = null;
    target.ll_nodata = null;
    target.drawerLayout = null;
    target.pieChartView = null;
    target.weekCalendar = null;

    // Each listener is removed before its View reference is dropped. The listeners hold the
    // activity, so a view that outlives the binding would otherwise keep the activity reachable.
    llDakaView.setOnClickListener(null);
    llDakaView = null;
    kefuView.setOnClickListener(null);
    kefuView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    changePlanView.setOnClickListener(null);
    changePlanView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    drawerLeftRl1View.setOnClickListener(null);
    drawerLeftRl1View = null;
    drawerLeftRl2View.setOnClickListener(null);
    drawerLeftRl2View = null;
    drawerLeftRl3View.setOnClickListener(null);
    drawerLeftRl3View = null;
    drawerLeftRl4View.setOnClickListener(null);
    drawerLeftRl4View = null;
    drawerLeftRl5View.setOnClickListener(null);
    drawerLeftRl5View = null;
    drawerLeftRl6View.setOnClickListener(null);
    drawerLeftRl6View = null;
  }
}
