/*
 * Connects the back button in ExaminationHistoryActivity's layout to its OnClick method, and
 * removes that link on unbind.
 */
package com.elvanor.wyd.personalcourse.view.rytest.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvanor.wyd.personalcourse.R;

public class ExaminationHistoryActivity_ViewBinding implements Unbinder {
  private ExaminationHistoryActivity target;

  private View view7f0802df;

  public ExaminationHistoryActivity_ViewBinding(ExaminationHistoryActivity target) {
    // Uses the window's decor view as the root in which to look up the view.
    this(target, target.getWindow().getDecorView());
  }

  public ExaminationHistoryActivity_ViewBinding(final ExaminationHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout has no view with this id; the debouncing listener drops
    // repeated taps that come in quick succession.
    view = Utils.findRequiredView(source, R.id.examinationhistory_iv_back, "method 'OnClick'");
    view7f0802df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExaminationHistoryActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f0802df.setOnClickListener(null);
    view7f0802df = null;
  }
}
