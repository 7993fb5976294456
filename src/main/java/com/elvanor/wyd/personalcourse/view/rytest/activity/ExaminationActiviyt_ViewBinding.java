/*
 * Binds the examination screen's back button and two tab labels to the activity's OnClick through
 * debounced listeners, keeping each view so unbind can detach it. Binding must happen after the
 * layout is set; unbind runs once and throws if repeated.
 */
package com.elvanor.wyd.personalcourse.view.rytest.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvanor.wyd.personalcourse.R;

public class ExaminationActiviyt_ViewBinding implements Unbinder {
  private ExaminationActiviyt target;

  private View viewBack;

  private View viewLeft;

  private View viewRight;

  public ExaminationActiviyt_ViewBinding(ExaminationActiviyt target) {
    // Uses the window's decor view as the search root for the three ids.
    this(target, target.getWindow().getDecorView());
  }

  public ExaminationActiviyt_ViewBinding(final ExaminationActiviyt target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.examination_iv_back, "method 'OnClick'");
    viewBack = view;
    // All three listeners call the same OnClick; the activity branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.examination_tv_left, "method 'OnClick'");
    viewLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.examination_tv_right, "method 'OnClick'");
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read and cleared first, so a second unbind throws instead of touching views
    // already set to null.
    ExaminationActiviyt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
  }
}
