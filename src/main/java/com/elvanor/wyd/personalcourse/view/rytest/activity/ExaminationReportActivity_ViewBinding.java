/*
 * Connects the back button in ExaminationReportActivity's layout to its OnClick method through a
 * debouncing listener, and removes that listener on unbind.
 */
package com.elvanor.wyd.personalcourse.view.rytest.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvanor.wyd.personalcourse.R;

public class ExaminationReportActivity_ViewBinding implements Unbinder {
  private ExaminationReportActivity target;

  private View view7f0802e2;

  public ExaminationReportActivity_ViewBinding(ExaminationReportActivity target) {
    // Uses the window's decor view as the root in which to look up the view.
    this(target, target.getWindow().getDecorView());
  }

  public ExaminationReportActivity_ViewBinding(final ExaminationReportActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.examinationreport_iv_back, "method 'OnClick'");
    view7f0802e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExaminationReportActivity target = this.target;
    // target is cleared on the first unbind, so calling unbind again throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f0802e2.setOnClickListener(null);
    view7f0802e2 = null;
  }
}
