/*
 * Attaches a debouncing click listener to the back arrow of TestRecordActivity, forwarding taps to
 * its OnClick method, and keeps the view so unbind can detach it. unbind clears the target first,
 * so a second call throws instead of touching views that are already released.
 */
package com.elvanor.wyd.personalcourse.view.rytest.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvanor.wyd.personalcourse.R;

public class TestRecordActivity_ViewBinding implements Unbinder {
  private TestRecordActivity target;

  private View backView;

  public TestRecordActivity_ViewBinding(TestRecordActivity target) {
    // With no explicit source, the window's decor view is searched, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public TestRecordActivity_ViewBinding(final TestRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the text names the method that
    // needed the view.
    view = Utils.findRequiredView(source, R.id.testrecord_iv_back, "method 'OnClick'");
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
    TestRecordActivity target = this.target;
    // A cleared target marks a finished unbind, so repeat calls fail fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
