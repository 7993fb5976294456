/*
 * Connects `CpaExaminationMachineActivity`'s annotated fields and its back-button handler to views
 * found by id under a root view, and undoes that in `unbind`. The one-argument constructor uses
 * the window's decor view as the root. Each lookup is required, so a layout without one of these
 * ids fails while binding.
 */
package com.calrodex.flutter_elvanor2021.cpajikao.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calrodex.flutter_elvanor2021.R;

public class CpaExaminationMachineActivity_ViewBinding implements Unbinder {
  private CpaExaminationMachineActivity target;

  /**
   * Kept so `unbind` can detach the click listener.
   */
  private View backView;

  public CpaExaminationMachineActivity_ViewBinding(CpaExaminationMachineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CpaExaminationMachineActivity_ViewBinding(final CpaExaminationMachineActivity target,
      View source) {
    this.target = target;

    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.jikaoexamination_xrlv, "field 'xRecyclerView'", XRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.cfaexamination_swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.cfaexamination_iv_nodata, "field 'iv_nodata'", ImageView.class);
    backView = Utils.findRequiredView(source, R.id.jikaozujuan_iv_back, "method 'OnClick'");
    // `DebouncingOnClickListener` ignores rapid repeated clicks, so a double tap calls `OnClick`
    // once.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CpaExaminationMachineActivity target = this.target;
    // A second `unbind` throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's view references.
    target.xRecyclerView = null;
    target.swipeRefreshLayout = null;
    target.iv_nodata = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
