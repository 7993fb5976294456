/*
 * Connects AccaDoTestActivity's fields to views in its layout and sends the clicks of four of
 * those views to the activity's onClick. The two-argument constructor looks up each required view
 * by id, casts it into the activity's field, and keeps each clickable view in its own view7f08…
 * field. unbind later uses those fields to detach the listeners and clears the activity's fields.
 * A binder can be unbound once; a second unbind throws.
 */
package com.calrodex.flutter_elvanor2021.cfatest.activity;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrodex.flutter_elvanor2021.R;

/**
 * Binder for AccaDoTestActivity. Four views route their clicks to its onClick, which is lower case,
 * unlike OnClick in the other activities.
 */
public class AccaDoTestActivity_ViewBinding implements Unbinder {
  private AccaDoTestActivity target;

  private View view7f08019d;

  private View view7f08019e;

  private View view7f0800d3;

  private View view7f0800d2;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set, or
   * findRequiredView throws for the first missing id.
   */
  public AccaDoTestActivity_ViewBinding(AccaDoTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccaDoTestActivity_ViewBinding(final AccaDoTestActivity target, View source) {
    this.target = target;

    View view;
    target.chronometer = Utils.findRequiredViewAsType(source, R.id.cfachronometer, "field 'chronometer'", Chronometer.class);
    // Looked up once as a plain View, so the same instance fills tv_left and is kept in
    // view7f08019d to have its listener removed in unbind.
    view = Utils.findRequiredView(source, R.id.examination_tv_left, "field 'tv_left' and method 'onClick'");
    target.tv_left = Utils.castView(view, R.id.examination_tv_left, "field 'tv_left'", TextView.class);
    view7f08019d = view;
    // The debouncing listener drops a tap that comes right after another debounced tap, so quick
    // double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.examination_tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = Utils.castView(view, R.id.examination_tv_right, "field 'tv_right'", TextView.class);
    view7f08019e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.cfadotest_viewpager, "field 'viewPager'", ViewPager.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.detail_ll, "field 'll_top'", LinearLayout.class);
    target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.cfadotest_iv_nodata, "field 'iv_nodata'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cfadotest_iv_card, "field 'iv_card' and method 'onClick'");
    target.iv_card = Utils.castView(view, R.id.cfadotest_iv_card, "field 'iv_card'", ImageView.class);
    view7f0800d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view has a click handler but no activity field, so view7f0800d2 is the only
    // reference to it.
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
    AccaDoTestActivity target = this.target;
    // On a second call target is already null, so this throws instead of touching fields that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chronometer = null;
    target.tv_left = null;
    target.tv_right = null;
    target.viewPager = null;
    target.ll_top = null;
    target.iv_nodata = null;
    target.iv_card = null;

    // The listeners are detached before the references are dropped, so these views no longer hold
    // handlers that point back at the activity.
    view7f08019d.setOnClickListener(null);
    view7f08019d = null;
    view7f08019e.setOnClickListener(null);
    view7f08019e = null;
    view7f0800d3.setOnClickListener(null);
    view7f0800d3 = null;
    view7f0800d2.setOnClickListener(null);
    view7f0800d2 = null;
  }
}
