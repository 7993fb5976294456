/*
 * Connects the back arrow and the two header tabs of TestScActivity to its OnClick method through
 * debouncing click listeners, storing each view for later release. OnClick separates the three by
 * view id. unbind nulls the target first, then detaches all three listeners, and throws if called
 * a second time.
 */
package com.elvanor.wyd.personalcourse.view.rytest.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvanor.wyd.personalcourse.R;

public class TestScActivity_ViewBinding implements Unbinder {
  private TestScActivity target;

  private View backView;

  private View leftView;

  private View rightView;

  public TestScActivity_ViewBinding(TestScActivity target) {
    // The decor view is the default search root, covering the entire activity window.
    this(target, target.getWindow().getDecorView());
  }

  public TestScActivity_ViewBinding(final TestScActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, naming the OnClick method in the error text.
    view = Utils.findRequiredView(source, R.id.wrongs_iv_back, "method 'OnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The left and right headers use the same forwarding listener as the back arrow; the activity
    // decides what each tap does.
    view = Utils.findRequiredView(source, R.id.wrongs_tv_left, "method 'OnClick'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wrongs_tv_right, "method 'OnClick'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TestScActivity target = this.target;
    // Guards against a double unbind: the target is nulled below, so a second call lands here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are detached before the fields are cleared so no stored view still calls into the
    // released activity.
    backView.setOnClickListener(null);
    backView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
