/*
 * Connects the fragment's two filter buttons to its OnClick method and disconnects them again. The
 * constructor finds both required views in the inflated source, keeps them, and gives each a
 * listener that forwards the clicked view. unbind works once: it clears the listeners and
 * references, and a second call throws.
 */
package com.elvanor.wyd.personalcourse.view.question.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvanor.wyd.personalcourse.R;

public class QuestionFragment_ViewBinding implements Unbinder {
  private QuestionFragment target;

  private View view2222;

  private View view2223;

  public QuestionFragment_ViewBinding(final QuestionFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.question_type, "method 'OnClick'");
    view2222 = view;
    // The debouncing listener drops rapid repeat taps before forwarding to OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_type2, "method 'OnClick'");
    view2223 = view;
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

    view2222.setOnClickListener(null);
    view2222 = null;
    view2223.setOnClickListener(null);
    view2223 = null;
  }
}
