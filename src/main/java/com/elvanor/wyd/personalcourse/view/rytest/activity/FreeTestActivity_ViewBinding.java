/*
 * Connects five clickable views in a FreeTestActivity layout (back, create, reset, history and
 * cid) to the activity's single OnClick method, and removes those connections on unbind. The
 * constructor finds each required view under the given root, stores it in its own field and
 * attaches a Butter Knife debouncing listener that passes the clicked view along. OnClick must
 * therefore tell the five apart by view id. unbind may run only once, after construction; a second
 * call throws.
 */
package com.elvanor.wyd.personalcourse.view.rytest.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvanor.wyd.personalcourse.R;

public class FreeTestActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the clicks. It is set to null on unbind, which is how a repeated unbind
   * is detected.
   */
  private FreeTestActivity target;

  private View view2131230885;

  private View view2131231110;

  private View view2131231109;

  private View view2131231108;

  private View view2131231107;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  public FreeTestActivity_ViewBinding(FreeTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FreeTestActivity_ViewBinding(final FreeTestActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if this id is not under source; the quoted text names the bound
    // method in that error.
    view = Utils.findRequiredView(source, R.id.freetest_iv_back, "method 'OnClick'");
    view2131230885 = view;
    // The debouncing listener swallows a repeat tap that lands before it re-enables clicks, so a
    // fast double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.freetest_tv_create, "method 'OnClick'");
    view2131231110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.freetest_tv_reset, "method 'OnClick'");
    view2131231109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.freetest_tv_history, "method 'OnClick'");
    view2131231108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.freetest_tv_cid, "method 'OnClick'");
    view2131231107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first means a second unbind throws here, before it reaches the views, which
    // are already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener stops the anonymous listeners, which capture the activity, from
    // keeping it reachable through its views.
    view2131230885.setOnClickListener(null);
    view2131230885 = null;
    view2131231110.setOnClickListener(null);
    view2131231110 = null;
    view2131231109.setOnClickListener(null);
    view2131231109 = null;
    view2131231108.setOnClickListener(null);
    view2131231108 = null;
    view2131231107.setOnClickListener(null);
    view2131231107 = null;
  }
}
