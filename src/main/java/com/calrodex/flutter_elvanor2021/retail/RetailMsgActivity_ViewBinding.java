package com.calrodex.flutter_elvanor2021.retail;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calrodex.flutter_elvanor2021.R;

/**
 * Binds RetailMsgActivity's views and sends three clicks to its Onclick, which tells them apart by
 * view id.
 */
public class RetailMsgActivity_ViewBinding implements Unbinder {
  private RetailMsgActivity target;

  private View view2131231778;

  private View view2131231783;

  private View view2131231781;

  public RetailMsgActivity_ViewBinding(RetailMsgActivity target) {
    // Uses the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RetailMsgActivity_ViewBinding(final RetailMsgActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the view, naming the field in the message.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.msgretail_xrlv, "field 'xRecyclerView'", XRecyclerView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.msgretail_rl, "field 'rl'", RelativeLayout.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.rl_tip_tv, "field 'tv_tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.msg_iv_back, "method 'Onclick'");
    // Kept only so unbind can detach the listener.
    view2131231778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.msgretail_tv_yidu, "method 'Onclick'");
    view2131231783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.msgretail_iv_cha, "method 'Onclick'");
    view2131231781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RetailMsgActivity target = this.target;
    // target is cleared on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
    target.rl = null;
    target.tv_tips = null;

    // Removing the listeners drops their hold on the activity.
    view2131231778.setOnClickListener(null);
    view2131231778 = null;
    view2131231783.setOnClickListener(null);
    view2131231783 = null;
    view2131231781.setOnClickListener(null);
    view2131231781 = null;
  }
}
