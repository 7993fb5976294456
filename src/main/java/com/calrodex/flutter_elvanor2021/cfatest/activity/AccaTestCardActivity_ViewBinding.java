/*
 * Binds the answer-card activity's views by ID from a source view, which is the window's decor
 * view by default. It routes clicks on the submit button through a debouncing listener to
 * target.onClick. unbind clears the fields and the listener, and can be called only once.
 */
package com.calrodex.flutter_elvanor2021.cfatest.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calrodex.flutter_elvanor2021.R;

public class AccaTestCardActivity_ViewBinding implements Unbinder {
  private AccaTestCardActivity target;

  private View buttonView;

  @UiThread
  public AccaTestCardActivity_ViewBinding(AccaTestCardActivity target) {
    // With no source view given, views are looked up in the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccaTestCardActivity_ViewBinding(final AccaTestCardActivity target, View source) {
    this.target = target;

    View view;
    // The button reference is also kept in buttonView so unbind can remove its click listener
    // after the target is released.
    view = Utils.findRequiredView(source, R.id.cfatestcard_but, "field 'button' and method 'onClick'");
    target.button = Utils.castView(view, R.id.cfatestcard_but, "field 'button'", Button.class);
    buttonView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.cfatestcard_xrlv, "field 'xRecyclerView'", XRecyclerView.class);
    target.xRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.cfatestcard_xrlv2, "field 'xRecyclerView2'", XRecyclerView.class);
    target.tv_tag_case = Utils.findRequiredViewAsType(source, R.id.cfatestcard_tv_case, "field 'tv_tag_case'", TextView.class);
    target.tv_tag_danxuan = Utils.findRequiredViewAsType(source, R.id.cfatestcard_tv_danxuan, "field 'tv_tag_danxuan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccaTestCardActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
    target.xRecyclerView = null;
    target.xRecyclerView2 = null;
    target.tv_tag_case = null;
    target.tv_tag_danxuan = null;

    // The listener is removed so the view no longer references the released activity.
    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
