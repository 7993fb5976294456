/*
 * Binds AccaExaminationActivity's views from its layout: the constructor fills five fields and
 * hooks the back button to OnClick, and unbind() nulls them again and detaches the listener. The
 * one-argument constructor uses the window's decor view as the root, so it must run after the
 * activity's content view is set.
 */
package com.calrodex.flutter_elvanor2021.cfatest.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calrodex.flutter_elvanor2021.R;

public class AccaExaminationActivity_ViewBinding implements Unbinder {
  private AccaExaminationActivity target;

  /**
   * Kept only so unbind() can remove the back button's listener, because the activity has no field
   * for that button.
   */
  private View view7f080108;

  public AccaExaminationActivity_ViewBinding(AccaExaminationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccaExaminationActivity_ViewBinding(final AccaExaminationActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view has another type.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.cfaexamination_xrlv, "field 'xRecyclerView'", XRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.cfaexamination_swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.cfaexamination_tv_title, "field 'tv_title'", TextView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.cfaexamination_tv_tips, "field 'tv_tips'", TextView.class);
    target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.cfaexamination_iv_nodata, "field 'iv_nodata'", ImageView.class);
    // The back button is looked up only for its listener; DebouncingOnClickListener hands each
    // accepted click to the activity's OnClick.
    view = Utils.findRequiredView(source, R.id.cfazujuan_iv_back, "method 'OnClick'");
    view7f080108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccaExaminationActivity target = this.target;
    // Only one unbind() per binding is allowed. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's view fields are null, so no later code may use them.
    target.xRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.tv_title = null;
    target.tv_tips = null;
    target.iv_nodata = null;

    // Removes the listener so the view stops referencing the activity.
    view7f080108.setOnClickListener(null);
    view7f080108 = null;
  }
}
