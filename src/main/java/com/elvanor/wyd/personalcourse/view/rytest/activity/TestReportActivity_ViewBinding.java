/*
 * Wires the back, resolve and again buttons of TestReportActivity to its single OnClick method
 * through debouncing click listeners, keeping each view so unbind can detach it. All three share
 * the handler, so OnClick tells them apart by view id. unbind clears the target first and then
 * removes each listener; a second call throws because the target is already null.
 */
package com.elvanor.wyd.personalcourse.view.rytest.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvanor.wyd.personalcourse.R;

public class TestReportActivity_ViewBinding implements Unbinder {
  private TestReportActivity target;

  private View backView;

  private View resolveView;

  private View againView;

  public TestReportActivity_ViewBinding(TestReportActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public TestReportActivity_ViewBinding(final TestReportActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is absent from source, so the layout must contain all three
    // buttons.
    view = Utils.findRequiredView(source, R.id.testreport_rl_iv_back, "method 'OnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_but_resolve, "method 'OnClick'");
    resolveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_but_agin, "method 'OnClick'");
    againView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TestReportActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners and dropping the view fields stops later taps from reaching the
    // activity after unbind.
    backView.setOnClickListener(null);
    backView = null;
    resolveView.setOnClickListener(null);
    resolveView = null;
    againView.setOnClickListener(null);
    againView = null;
  }
}
