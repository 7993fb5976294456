/*
 * Connects AllDataActivity's annotated fields to their views. Clicks on the back button and on the
 * date-pick area both go to the same Onclick method, which tells them apart by view ID. unbind
 * reverses every binding and may be called only once, and the one-argument constructor searches
 * the activity window's decor view.
 */
package com.calrodex.flutter_elvanor2021.retail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calrodex.flutter_elvanor2021.R;

public class AllDataActivity_ViewBinding implements Unbinder {
  private AllDataActivity target;

  /**
   * Both clickable views are kept here so that unbind can remove the listeners it set, since the
   * activity has no fields for them.
   */
  private View backView;

  private View pickView;

  public AllDataActivity_ViewBinding(AllDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllDataActivity_ViewBinding(final AllDataActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an ID is absent or the view is of another type, so a layout
    // mismatch fails at binding time rather than later.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.alldata_xlv, "field 'xRecyclerView'", XRecyclerView.class);
    target.xRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.alldata_xlv2, "field 'xRecyclerView2'", XRecyclerView.class);
    target.tv_left = Utils.findRequiredViewAsType(source, R.id.tongji_tv_left, "field 'tv_left'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tongji_tv_right, "field 'tv_right'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.fragment_tongji_tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.fragment_tongji_tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.fragment_tongji_tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.fragment_tongji_tv4, "field 'tv4'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.alldata_iv_back, "method 'Onclick'");
    backView = view;
    // The debounced listener ignores quick repeat taps, so a double tap reaches Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alldata_ll_pick, "method 'Onclick'");
    pickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AllDataActivity target = this.target;
    // Fails fast on a repeated unbind instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
    target.xRecyclerView2 = null;
    target.tv_left = null;
    target.tv_right = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;

    // Listeners are detached before the references are dropped, so the views no longer point back
    // to the activity through the anonymous listeners.
    backView.setOnClickListener(null);
    backView = null;
    pickView.setOnClickListener(null);
    pickView = null;
  }
}
