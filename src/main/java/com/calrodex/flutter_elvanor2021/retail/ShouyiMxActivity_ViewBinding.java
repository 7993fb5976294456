/*
 * Binds ShouyiMxActivity's fields and its three click targets to views under a root view, routing
 * all three clicks to Onclick, and undoes this in unbind.
 */
package com.calrodex.flutter_elvanor2021.retail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calrodex.flutter_elvanor2021.R;

public class ShouyiMxActivity_ViewBinding implements Unbinder {
  private ShouyiMxActivity target;

  private View view7f08042e;

  private View view7f080577;

  private View view7f080575;

  /**
   * Uses the activity window's decor view as the lookup root.
   */
  public ShouyiMxActivity_ViewBinding(ShouyiMxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShouyiMxActivity_ViewBinding(final ShouyiMxActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.shouyimx_xlv, "field 'recyclerView'", XRecyclerView.class);
    View view;
    // One lookup serves both as the tv_time field and as a click target, so the message names both
    // uses.
    view = Utils.findRequiredView(source, R.id.mx_tv_time, "field 'tv_time' and method 'Onclick'");
    // Casts the found view to TextView, throwing if it is another type.
    target.tv_time = Utils.castView(view, R.id.mx_tv_time, "field 'tv_time'", TextView.class);
    // Each clickable view is kept in its own field so unbind can remove exactly the listeners set
    // here.
    view7f08042e = view;
    // Debouncing drops rapid repeat taps before calling Onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.shouyi_nodata, "field 'iv_nodata'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.shouyimx_iv_back, "method 'Onclick'");
    view7f080577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shouyi_iv_timepick, "method 'Onclick'");
    view7f080575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShouyiMxActivity target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_time = null;
    target.iv_nodata = null;

    // Detaches each listener before dropping the view reference, so no click can reach the cleared
    // activity.
    view7f08042e.setOnClickListener(null);
    view7f08042e = null;
    view7f080577.setOnClickListener(null);
    view7f080577 = null;
    view7f080575.setOnClickListener(null);
    view7f080575 = null;
  }
}
