/*
 * Wires TuPuActivity's back and tips views to its OnClick method when the activity is bound, and
 * removes those listeners on unbind. Each lookup is required, and clicks go through a debouncing
 * listener. The found views are kept in fields only so unbind can detach them.
 */
package com.elvanor.wyd.personalcourse.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvanor.wyd.personalcourse.R;

public class TuPuActivity_ViewBinding implements Unbinder {
  private TuPuActivity target;

  private View viewBack;

  private View viewTips;

  public TuPuActivity_ViewBinding(TuPuActivity target) {
    // With no source given, the window's decor view is the root searched for both views.
    this(target, target.getWindow().getDecorView());
  }

  public TuPuActivity_ViewBinding(final TuPuActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.xueqing_iv_back, "method 'OnClick'");
    viewBack = view;
    // The debouncing listener passes the click to target.OnClick, which tells the two buttons
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tupu_iv_tips, "method 'OnClick'");
    viewTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TuPuActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the listeners to null drops the anonymous classes that hold the activity, and each
    // field is cleared afterwards.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTips.setOnClickListener(null);
    viewTips = null;
  }
}
