/*
 * Connects TestCardActivity's submit button to its OnClick method through a listener that ignores
 * rapid repeated clicks. The button reference is kept so that unbind can remove the listener.
 * unbind throws on a second call because target is already null.
 */
package com.elvanor.wyd.personalcourse.view.rytest.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvanor.wyd.personalcourse.R;

public class TestCardActivity_ViewBinding implements Unbinder {
  private TestCardActivity target;

  private View view2131231319;

  /**
   * Looks the button up in the activity's decor view; findRequiredView throws if the id is missing
   * from the layout.
   */
  public TestCardActivity_ViewBinding(TestCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestCardActivity_ViewBinding(final TestCardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.testcard_but, "method 'OnClick'");
    view2131231319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131231319.setOnClickListener(null);
    view2131231319 = null;
  }
}
