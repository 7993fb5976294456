/*
 * Connects the ranking screen's views and back arrow to FrmRankListActivity. The constructor finds
 * each view by id under a root view and stores it in the matching activity field. unbind later
 * nulls those fields and detaches the click listener, and it may run only once per binding.
 */
package com.calrodex.flutter_elvanor2021.frmjikao.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xdroidmvp.kit.CircleImageView;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calrodex.flutter_elvanor2021.R;

public class FrmRankListActivity_ViewBinding implements Unbinder {
  private FrmRankListActivity target;

  private View ivBack;

  /**
   * Uses the window's decor view as the root, so the lookups cover the whole activity layout.
   */
  public FrmRankListActivity_ViewBinding(FrmRankListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FrmRankListActivity_ViewBinding(final FrmRankListActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field when the id is missing
    // under the root or the view found there is of another type.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.ranklist_xrlv, "field 'xRecyclerView'", XRecyclerView.class);
    target.iv_top1 = Utils.findRequiredViewAsType(source, R.id.ranklist_iv_top1, "field 'iv_top1'", ImageView.class);
    target.iv_top2 = Utils.findRequiredViewAsType(source, R.id.ranklist_iv_top2, "field 'iv_top2'", ImageView.class);
    target.iv_top3 = Utils.findRequiredViewAsType(source, R.id.ranklist_iv_top3, "field 'iv_top3'", ImageView.class);
    target.tv_num_mine = Utils.findRequiredViewAsType(source, R.id.ranklist_tv_num, "field 'tv_num_mine'", TextView.class);
    target.iv_mine = Utils.findRequiredViewAsType(source, R.id.ranklist_civ, "field 'iv_mine'", CircleImageView.class);
    target.tv_name_mine = Utils.findRequiredViewAsType(source, R.id.ranklist_tv_name, "field 'tv_name_mine'", TextView.class);
    target.tv_num_des = Utils.findRequiredViewAsType(source, R.id.ranklist_tv_des, "field 'tv_num_des'", TextView.class);
    target.tv_top1 = Utils.findRequiredViewAsType(source, R.id.ranklist_tv_top1, "field 'tv_top1'", TextView.class);
    target.tv_top2 = Utils.findRequiredViewAsType(source, R.id.ranklist_tv_top2, "field 'tv_top2'", TextView.class);
    target.tv_top3 = Utils.findRequiredViewAsType(source, R.id.ranklist_tv_top3, "field 'tv_top3'", TextView.class);
    target.rl_mine = Utils.findRequiredViewAsType(source, R.id.ranklist_rl_mine, "field 'rl_mine'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ranklist_iv_back, "method 'OnClick'");
    // Kept so unbind can remove the listener from the same view.
    ivBack = view;
    // The debouncing listener ignores a tap that follows another too closely, so a quick double
    // tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FrmRankListActivity target = this.target;
    // A second call finds target already null and throws, because the first call clears it before
    // touching the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
    target.iv_top1 = null;
    target.iv_top2 = null;
    target.iv_top3 = null;
    target.tv_num_mine = null;
    target.iv_mine = null;
    target.tv_name_mine = null;
    target.tv_num_des = null;
    target.tv_top1 = null;
    target.tv_top2 = null;
    target.tv_top3 = null;
    target.rl_mine = null;

    // Clearing the listener drops the anonymous class's captured reference to the activity.
    ivBack.setOnClickListener(null);
    ivBack = null;
  }
}
