/*
 * Connects eight clickable views in a MyTestActivity layout to the activity's OnClick method, and
 * removes those connections on unbind. The constructor finds each required view under the root,
 * keeps it in a field and attaches a debouncing listener that passes the clicked view along.
 * MyTestActivity.OnClick then picks the action by comparing view ids. unbind may run only once,
 * after construction.
 */
package com.elvanor.wyd.personalcourse.view.rytest.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvanor.wyd.personalcourse.R;

public class MyTestActivity_ViewBinding implements Unbinder {
  /**
   * Receiver of every click. Nulled by unbind and checked there to reject a second call.
   */
  private MyTestActivity target;

  private View view2131230886;

  private View view2131231115;

  private View view2131231116;

  private View view2131231114;

  private View view2131231119;

  private View view2131231118;

  private View view2131231113;

  private View view2131231112;

  /**
   * The decor view is the search root, so setContentView must already have run or the lookups
   * throw.
   */
  public MyTestActivity_ViewBinding(MyTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyTestActivity_ViewBinding(final MyTestActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredView throws if its id is not under source, naming 'OnClick' in the message.
    view = Utils.findRequiredView(source, R.id.mytest_iv_back, "method 'OnClick'");
    view2131230886 = view;
    // Debouncing drops a second tap that arrives before clicks are re-enabled, so one quick double
    // tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mytest_tv_lx, "method 'OnClick'");
    view2131231115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mytest_tv_record, "method 'OnClick'");
    view2131231116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Lookups run in a different order from the field declarations. Each view has its own field,
    // so order only decides which missing id fails first.
    view = Utils.findRequiredView(source, R.id.mytest_tv_free, "method 'OnClick'");
    view2131231114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mytest_tv_wrongs, "method 'OnClick'");
    view2131231119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mytest_tv_sc, "method 'OnClick'");
    view2131231118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mytest_tv_examination, "method 'OnClick'");
    view2131231113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // This last view is the resume button, whose handler reads the saved lasttest value.
    view = Utils.findRequiredView(source, R.id.mytest_tv_goon, "method 'OnClick'");
    view2131231112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared first, so a repeated unbind fails here instead of dereferencing views that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the references from the views back to the activity that the
    // anonymous listeners capture.
    view2131230886.setOnClickListener(null);
    view2131230886 = null;
    view2131231115.setOnClickListener(null);
    view2131231115 = null;
    view2131231116.setOnClickListener(null);
    view2131231116 = null;
    view2131231114.setOnClickListener(null);
    view2131231114 = null;
    view2131231119.setOnClickListener(null);
    view2131231119 = null;
    view2131231118.setOnClickListener(null);
    view2131231118 = null;
    view2131231113.setOnClickListener(null);
    view2131231113 = null;
    view2131231112.setOnClickListener(null);
    view2131231112 = null;
  }
}
