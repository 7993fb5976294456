/*
 * Connects the card activity's annotated fields to views found under a root view and routes the
 * submit button's clicks to the activity's onClick through a debouncing listener. unbind reverses
 * this by nulling the fields and detaching the listener, and it can run only once per instance.
 */
package com.calrodex.flutter_elvanor2021.cfatest.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calrodex.flutter_elvanor2021.R;

public class CfaTestCardActivity_ViewBinding implements Unbinder {
  private CfaTestCardActivity target;

  /**
   * Keeps the button so unbind can still remove its listener after the target's field is nulled.
   */
  private View view7f0800f8;

  public CfaTestCardActivity_ViewBinding(CfaTestCardActivity target) {
    // Uses the window's decor view as the root, so it must run after the activity's content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  public CfaTestCardActivity_ViewBinding(final CfaTestCardActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is absent, and the message names the field and method for
    // that error.
    view = Utils.findRequiredView(source, R.id.cfatestcard_but, "field 'button' and method 'onClick'");
    target.button = Utils.castView(view, R.id.cfatestcard_but, "field 'button'", Button.class);
    view7f0800f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.cfatestcard_xrlv, "field 'xRecyclerView'", XRecyclerView.class);
    target.xRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.cfatestcard_xrlv2, "field 'xRecyclerView2'", XRecyclerView.class);
    target.xRecyclerView3 = Utils.findRequiredViewAsType(source, R.id.cfatestcard_xrlv3, "field 'xRecyclerView3'", XRecyclerView.class);
    target.tv_tag_danxuan = Utils.findRequiredViewAsType(source, R.id.cfatestcard_tv_danxuan, "field 'tv_tag_danxuan'", TextView.class);
    target.tv_tag_case = Utils.findRequiredViewAsType(source, R.id.cfatestcard_tv_case, "field 'tv_tag_case'", TextView.class);
    target.tv_tag_text = Utils.findRequiredViewAsType(source, R.id.cfatestcard_tv_text, "field 'tv_tag_text'", TextView.class);
  }

  @Override
  public void unbind() {
    CfaTestCardActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
    target.xRecyclerView = null;
    target.xRecyclerView2 = null;
    target.xRecyclerView3 = null;
    target.tv_tag_danxuan = null;
    target.tv_tag_case = null;
    target.tv_tag_text = null;

    view7f0800f8.setOnClickListener(null);
    view7f0800f8 = null;
  }
}
