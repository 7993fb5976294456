/*
 * Connects a RankListActivity to its layout: the constructor fills twelve view fields and routes
 * the back button's clicks to OnClick, and unbind clears them again. Only one view gets a
 * listener, so only that view is kept in a field for unbind to detach.
 */
package com.calrodex.flutter_elvanor2021.cfatest.activity;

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

public class RankListActivity_ViewBinding implements Unbinder {
  private RankListActivity target;

  private View view7f090352;

  public RankListActivity_ViewBinding(RankListActivity target) {
    // Uses the window's decor view, so the content view must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RankListActivity_ViewBinding(final RankListActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class throws at bind time; ranklist_civ must be the kit's
    // CircleImageView, not just any ImageView.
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
    view = Utils.findRequiredView(source, R.id.ranklist_iv_back, "method 'OnClick'");
    view7f090352 = view;
    // Clicks pass the debouncing filter and reach OnClick with the tapped view, whose id that
    // method switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RankListActivity target = this.target;
    // Nulling target first turns a second unbind into an IllegalStateException.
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

    // Detaching the listener drops the anonymous class's captured reference to the activity.
    view7f090352.setOnClickListener(null);
    view7f090352 = null;
  }
}
