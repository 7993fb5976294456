/*
 * Binds ExaminationMachineActivity's list, refresh layout and no-data image into its fields.
 * Debounced clicks on the back view are routed to the activity's OnClick. unbind clears all of
 * this once and throws if it is called again.
 */
package com.calrodex.flutter_elvanor2021.cfatest.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calrodex.flutter_elvanor2021.R;

public class ExaminationMachineActivity_ViewBinding implements Unbinder {
  private ExaminationMachineActivity target;

  private View view7f0803c5;

  public ExaminationMachineActivity_ViewBinding(ExaminationMachineActivity target) {
    // Searches from the window's decor view, so IDs anywhere in the window hierarchy resolve.
    this(target, target.getWindow().getDecorView());
  }

  public ExaminationMachineActivity_ViewBinding(final ExaminationMachineActivity target,
      View source) {
    this.target = target;

    View view;
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.jikaoexamination_xrlv, "field 'xRecyclerView'", XRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.cfaexamination_swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.cfaexamination_iv_nodata, "field 'iv_nodata'", ImageView.class);
    // Keeping the back view in a field lets unbind detach its listener later.
    view = Utils.findRequiredView(source, R.id.jikaozujuan_iv_back, "method 'OnClick'");
    view7f0803c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExaminationMachineActivity target = this.target;
    // A null target means unbind already ran; the exception makes a second call fail instead of
    // silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.iv_nodata = null;

    // Removing the listener drops the view's callback into the activity before the reference is
    // cleared.
    view7f0803c5.setOnClickListener(null);
    view7f0803c5 = null;
  }
}
