/*
 * Connects five clickable views of the test screen, found by id under a root view, to the
 * activity's single OnClick handler, which tells them apart by the clicked view. Each view is kept
 * in a field so unbind can detach its listener; unbind must follow binding and may run only once.
 */
package com.elvanor.wyd.personalcourse.view.rytest.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvanor.wyd.personalcourse.R;

public class DoTestActivity_ViewBinding implements Unbinder {
  private DoTestActivity target;

  private View viewBack;

  private View viewCard;

  private View viewJiu;

  private View viewSc;

  private View viewRemove;

  public DoTestActivity_ViewBinding(DoTestActivity target) {
    // Uses the window's decor view as the lookup root, so it must run after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  public DoTestActivity_ViewBinding(final DoTestActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dotest_iv_back, "method 'OnClick'");
    viewBack = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until a re-enable
    // posted to the main thread runs, so a fast double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dotest_tv_card, "method 'OnClick'");
    viewCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dotest_iv_jiu, "method 'OnClick'");
    viewJiu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dotest_iv_sc, "method 'OnClick'");
    viewSc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dotest_iv_remove, "method 'OnClick'");
    viewRemove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DoTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing each listener drops the anonymous class's hold on the activity, and nulling the
    // field keeps the binding from holding the view.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCard.setOnClickListener(null);
    viewCard = null;
    viewJiu.setOnClickListener(null);
    viewJiu = null;
    viewSc.setOnClickListener(null);
    viewSc = null;
    viewRemove.setOnClickListener(null);
    viewRemove = null;
  }
}
