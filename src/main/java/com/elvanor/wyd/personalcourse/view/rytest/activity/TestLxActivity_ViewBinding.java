/*
 * Binds the back button in a TestLxActivity's view tree to its OnClick method through a debouncing
 * click listener, and removes that listener on unbind.
 */
package com.elvanor.wyd.personalcourse.view.rytest.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvanor.wyd.personalcourse.R;

public class TestLxActivity_ViewBinding implements Unbinder {
  private TestLxActivity target;

  private View backView;

  public TestLxActivity_ViewBinding(TestLxActivity target) {
    // The window's decor view is the root in which the back button is looked up.
    this(target, target.getWindow().getDecorView());
  }

  public TestLxActivity_ViewBinding(final TestLxActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.testlx_iv_back, "method 'OnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
