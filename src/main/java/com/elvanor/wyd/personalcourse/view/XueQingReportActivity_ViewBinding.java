/*
 * Connects three views in XueQingReportActivity, the back icon, the "more" text and the tips icon,
 * to the activity's single OnClick method. All three are required lookups, and each is wrapped in
 * a debouncing click listener. The views are held in fields only so unbind can detach their
 * listeners and release them. OnClick must tell the three apart itself, because all of them call
 * the same method.
 */
package com.elvanor.wyd.personalcourse.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvanor.wyd.personalcourse.R;

public class XueQingReportActivity_ViewBinding implements Unbinder {
  private XueQingReportActivity target;

  private View viewBack;

  private View viewMore;

  private View viewTips;

  /**
   * The window's decor view is used as the search root when no explicit source view is given.
   */
  public XueQingReportActivity_ViewBinding(XueQingReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public XueQingReportActivity_ViewBinding(final XueQingReportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if the id is missing. Its description string names the
    // method the view is wired to.
    view = Utils.findRequiredView(source, R.id.xueqing_iv_back, "method 'OnClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The "more" view is wired the same way as the back view, and the activity routes it by id.
    view = Utils.findRequiredView(source, R.id.xueqing_tv_more, "method 'OnClick'");
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xueqing_iv_tips, "method 'OnClick'");
    viewTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    XueQingReportActivity target = this.target;
    // Guards against a double unbind. The target is cleared before the listeners are removed, so a
    // repeated call never reaches them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener is removed before its field is nulled, so the views stop forwarding clicks to
    // the released activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewTips.setOnClickListener(null);
    viewTips = null;
  }
}
