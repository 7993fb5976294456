/*
 * Binds the activity's views and click handlers by resource id. The constructors find the
 * chronometer, pager, empty-state image and card image and store them in the activity's fields.
 * Clicks on the card and back images go to target.onClick through a debouncing listener. unbind
 * undoes this and throws if it is called a second time.
 */
package com.calrodex.flutter_elvanor2021.cpajikao.activity;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrodex.flutter_elvanor2021.R;

public class CPAJiKaoDoTestActivity_ViewBinding implements Unbinder {
  private CPAJiKaoDoTestActivity target;

  private View view7f0800d3;

  private View view7f0800d2;

  @UiThread
  public CPAJiKaoDoTestActivity_ViewBinding(CPAJiKaoDoTestActivity target) {
    // Uses the window's decor view as the root to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CPAJiKaoDoTestActivity_ViewBinding(final CPAJiKaoDoTestActivity target, View source) {
    this.target = target;

    View view;
    target.chronometer = Utils.findRequiredViewAsType(source, R.id.cfachronometer, "field 'chronometer'", Chronometer.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.cfadotest_viewpager, "field 'viewPager'", ViewPager.class);
    target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.cfadotest_iv_nodata, "field 'iv_nodata'", ImageView.class);
    // The card image is both a field and a click source, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.cfadotest_iv_card, "field 'iv_card' and method 'onClick'");
    target.iv_card = Utils.castView(view, R.id.cfadotest_iv_card, "field 'iv_card'", ImageView.class);
    view7f0800d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back image only gets a click handler and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.cfadotest_iv_back, "method 'onClick'");
    view7f0800d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CPAJiKaoDoTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind call throw.
    this.target = null;

    target.chronometer = null;
    target.viewPager = null;
    target.iv_nodata = null;
    target.iv_card = null;

    // Removing the listeners drops their reference to the activity held through target.
    view7f0800d3.setOnClickListener(null);
    view7f0800d3 = null;
    view7f0800d2.setOnClickListener(null);
    view7f0800d2 = null;
  }
}
