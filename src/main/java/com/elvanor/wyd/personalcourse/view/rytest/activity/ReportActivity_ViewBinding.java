/*
 * Connects ReportActivity's back, resolve and next views to its single OnClick method, which tells
 * them apart by view id. The listeners ignore rapid repeated clicks. findRequiredView throws if an
 * id is missing from the layout. unbind can run only once, because a second call finds target null
 * and throws.
 */
package com.elvanor.wyd.personalcourse.view.rytest.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvanor.wyd.personalcourse.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  private View view2131231282;

  private View view2131231281;

  private View view2131231280;

  /**
   * Looks the views up in the activity's decor view.
   */
  public ReportActivity_ViewBinding(ReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    // Each view is kept in its own field so that unbind can remove its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.report_iv_back, "method 'OnClick'");
    view2131231282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_but_resolve, "method 'OnClick'");
    view2131231281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_but_next, "method 'OnClick'");
    view2131231280 = view;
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

    view2131231282.setOnClickListener(null);
    view2131231282 = null;
    view2131231281.setOnClickListener(null);
    view2131231281 = null;
    view2131231280.setOnClickListener(null);
    view2131231280 = null;
  }
}
