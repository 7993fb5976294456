/*
 * Finds the three clickable views of QuestionDetailActivity and routes each one's clicks to its
 * OnClick method through debouncing listeners. unbind detaches those listeners and drops every
 * reference.
 */
package com.elvanor.wyd.personalcourse.view.question.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvanor.wyd.personalcourse.R;

public class QuestionDetailActivity_ViewBinding implements Unbinder {
  private QuestionDetailActivity target;

  private View ivBackView;
  private View tvHdView;
  private View llScView;

  public QuestionDetailActivity_ViewBinding(QuestionDetailActivity target) {
    // Searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionDetailActivity_ViewBinding(final QuestionDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found, and the text names the bound method in that
    // error.
    view = Utils.findRequiredView(source, R.id.questiondetail_iv_back, "method 'OnClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.questiondetail_tv_hd, "method 'OnClick'");
    tvHdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.questiondetail_ll_sc, "method 'OnClick'");
    llScView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvHdView.setOnClickListener(null);
    tvHdView = null;
    llScView.setOnClickListener(null);
    llScView = null;
  }
}
