/*
 * Binds the list screen's recycler view and two labels to the activity. Clicks on the range label,
 * back icon and picker icon go to Onclick through debouncing listeners. unbind nulls the fields,
 * detaches those listeners and may run only once.
 */
package com.calrodex.flutter_elvanor2021.retail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calrodex.flutter_elvanor2021.R;

public class TixianListActivity_ViewBinding implements Unbinder {
  private TixianListActivity target;

  private View timeView;
  private View backView;
  private View timePickView;

  public TixianListActivity_ViewBinding(TixianListActivity target) {
    // The decor view is the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TixianListActivity_ViewBinding(final TixianListActivity target, View source) {
    this.target = target;

    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.tixian_xrlv, "field 'xRecyclerView'", XRecyclerView.class);
    View view;
    // This view is both a bound field and a click target, so it is found once and then cast.
    // castView throws if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.tixianlist_tv_time, "field 'tv_time' and method 'Onclick'");
    target.tv_time = Utils.castView(view, R.id.tixianlist_tv_time, "field 'tv_time'", TextView.class);
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.tv_zong = Utils.findRequiredViewAsType(source, R.id.tixianlist_tv_zong, "field 'tv_zong'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tixianliset_iv_back, "method 'Onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tixianlist_iv_timepick, "method 'Onclick'");
    timePickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TixianListActivity target = this.target;
    // A second call throws here before touching the already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
    target.tv_time = null;
    target.tv_zong = null;

    // Detaching the listeners releases their references to the activity.
    timeView.setOnClickListener(null);
    timeView = null;
    backView.setOnClickListener(null);
    backView = null;
    timePickView.setOnClickListener(null);
    timePickView = null;
  }
}
