/*
 * Connects FRMMachineActivity to its layout. The constructor finds the list, the refresh layout
 * and the no-data image by id, stores them in the activity's fields, and routes back-button clicks
 * to OnClick through a debouncing listener. unbind reverses this and may run only once: it nulls
 * the fields and detaches the listener, and a second call throws IllegalStateException.
 */
package com.calrodex.flutter_elvanor2021.frmjikao.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calrodex.flutter_elvanor2021.R;

public class FRMMachineActivity_ViewBinding implements Unbinder {
  private FRMMachineActivity target;

  /**
   * Held so unbind can detach the back button's listener.
   */
  private View view7f0803c5;

  public FRMMachineActivity_ViewBinding(FRMMachineActivity target) {
    // Looks up views under the window's decor view, so the content layout must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public FRMMachineActivity_ViewBinding(final FRMMachineActivity target, View source) {
    this.target = target;

    View view;
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.jikaoexamination_xrlv, "field 'xRecyclerView'", XRecyclerView.class);
    target.swipeRefreshLayout =  Utils.findRequiredViewAsType(source, R.id.cfaexamination_swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.cfaexamination_iv_nodata, "field 'iv_nodata'", ImageView.class);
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
    FRMMachineActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.xRecyclerView = null;
    target.swipeRefreshLayout=null;
    target.iv_nodata=null;
    view7f0803c5.setOnClickListener(null);
    view7f0803c5 = null;
  }
}
