/*
 * Binds the answer-card activity's fields to views in its layout by id and sends clicks on the
 * submit button to its onClick through a debouncing listener. Each lookup fails with a descriptive
 * error when the view is missing or has the wrong type. unbind clears every bound field and
 * removes the button's listener, and a second call throws.
 */
package com.calrodex.flutter_elvanor2021.cpajikao.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calrodex.flutter_elvanor2021.R;

public class CPAJikaoTestCardActivity_ViewBinding implements Unbinder {
  private CPAJikaoTestCardActivity target;

  /**
   * Holds the submit button so unbind can remove its click listener later.
   */
  private View view7f0800f8;

  public CPAJikaoTestCardActivity_ViewBinding(CPAJikaoTestCardActivity target) {
    // Uses the window's decor view as the root for looking up views.
    this(target, target.getWindow().getDecorView());
  }

  public CPAJikaoTestCardActivity_ViewBinding(final CPAJikaoTestCardActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error thrown if the view is not found.
    view = Utils.findRequiredView(source, R.id.cfatestcard_but, "field 'button' and method 'onClick'");
    target.button = Utils.castView(view, R.id.cfatestcard_but, "field 'button'", Button.class);
    view7f0800f8 = view;
    // The debouncing listener ignores further taps that arrive before the previous one has been
    // handled, so one quick double tap is handled as one call to onClick.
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
    CPAJikaoTestCardActivity target = this.target;
    // Guards against unbinding twice, after target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
    target.xRecyclerView = null;
    target.xRecyclerView2 = null;
    target.xRecyclerView3 = null;
    target.tv_tag_danxuan = null;
    target.tv_tag_case = null;
    target.tv_tag_text = null;

    // Removing the listener drops the button's reference to the activity through the anonymous
    // listener.
    view7f0800f8.setOnClickListener(null);
    view7f0800f8 = null;
  }
}
