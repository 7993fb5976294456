/*
 * Binds AgentShareActivity's annotated fields to views in its layout and routes share-button
 * clicks to its onClick; unbind undoes all of this. The one-argument constructor uses the window's
 * decor view as the search root, and each lookup throws if a required view is missing.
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

public class AgentShareActivity_ViewBinding implements Unbinder {
  private AgentShareActivity target;

  /**
   * Kept so that unbind can detach the click listener it installed, since the activity holds this
   * view only as tv_share.
   */
  private View shareView;

  public AgentShareActivity_ViewBinding(AgentShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgentShareActivity_ViewBinding(final AgentShareActivity target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.yaoqing_iv_qcode, "field 'iv'", ImageView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.yaoqing_tv1, "field 'tv_tips'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.yaoqing_tv_share, "field 'tv_share' and method 'onClick'");
    target.tv_share = Utils.castView(view, R.id.yaoqing_tv_share, "field 'tv_share'", TextView.class);
    shareView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap reaches onClick
    // once and opens the share board once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.agentshare_xrlv, "field 'xRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    AgentShareActivity target = this.target;
    // A second unbind call fails fast instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tv_tips = null;
    target.tv_share = null;
    target.xRecyclerView = null;

    shareView.setOnClickListener(null);
    shareView = null;
  }
}
