/*
 * Connects the back arrow of the free-test category screen to FreeFenleiActivity.OnClick through a
 * debouncing click listener; unbind drops both references.
 */
package com.elvanor.wyd.personalcourse.view.rytest.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvanor.wyd.personalcourse.R;

public class FreeFenleiActivity_ViewBinding implements Unbinder {
  private FreeFenleiActivity target;

  private View ivBackView;

  public FreeFenleiActivity_ViewBinding(FreeFenleiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FreeFenleiActivity_ViewBinding(final FreeFenleiActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks fenlei_iv_back.
    view = Utils.findRequiredView(source, R.id.fenlei_iv_back, "method 'OnClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The first unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
