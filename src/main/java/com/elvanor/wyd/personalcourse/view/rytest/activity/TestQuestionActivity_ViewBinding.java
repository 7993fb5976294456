/*
 * Connects the back and edit buttons of a TestQuestionActivity to its OnClick method through
 * debouncing click listeners. OnClick separates the two buttons by view id. Unbind removes both
 * listeners and clears the stored views and target.
 */
package com.elvanor.wyd.personalcourse.view.rytest.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvanor.wyd.personalcourse.R;

public class TestQuestionActivity_ViewBinding implements Unbinder {
  private TestQuestionActivity target;

  private View backView;

  private View editView;

  public TestQuestionActivity_ViewBinding(TestQuestionActivity target) {
    // The window's decor view is used as the root in which both buttons are looked up.
    this(target, target.getWindow().getDecorView());
  }

  public TestQuestionActivity_ViewBinding(final TestQuestionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.testquestion_iv_back, "method 'OnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The edit button is routed to the same OnClick method as the back button.
    view = Utils.findRequiredView(source, R.id.question_iv_edit, "method 'OnClick'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A repeated unbind throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
    editView.setOnClickListener(null);
    editView = null;
  }
}
