/*
 * Connects FrmJiKaoDoTestActivity to its layout. The constructor finds the chronometer, the pager,
 * the no-data image and the card image by id and casts them into the activity's fields. It then
 * routes clicks on the card and back views to onClick through debouncing listeners. unbind may run
 * only once: it nulls the four fields and detaches both listeners, and a second call throws
 * IllegalStateException.
 */
package com.calrodex.flutter_elvanor2021.frmjikao.activity;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrodex.flutter_elvanor2021.R;

public class FrmJiKaoDoTestActivity_ViewBinding implements Unbinder {
  private FrmJiKaoDoTestActivity target;

  /**
   * Card view, held so unbind can detach its click listener.
   */
  private View view7f0800d3;

  /**
   * Back view, held for the same reason.
   */
  private View view7f0800d2;

  public FrmJiKaoDoTestActivity_ViewBinding(FrmJiKaoDoTestActivity target) {
    // Looks up views under the window's decor view, so the layout must be set first or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public FrmJiKaoDoTestActivity_ViewBinding(final FrmJiKaoDoTestActivity target, View source) {
    this.target = target;

    View view;
    target.chronometer = Utils.findRequiredViewAsType(source, R.id.cfachronometer, "field 'chronometer'", Chronometer.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.cfadotest_viewpager, "field 'viewPager'", ViewPager.class);
    target.iv_nodata = Utils.findRequiredViewAsType(source, R.id.cfadotest_iv_nodata, "field 'iv_nodata'", ImageView.class);
    // The card view is both a bound field and a click target, so it is looked up once and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.cfadotest_iv_card, "field 'iv_card' and method 'onClick'");
    target.iv_card = Utils.castView(view, R.id.cfadotest_iv_card, "field 'iv_card'", ImageView.class);
    view7f0800d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    FrmJiKaoDoTestActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.chronometer = null;
    target.viewPager = null;
    target.iv_nodata = null;
    target.iv_card = null;

    view7f0800d3.setOnClickListener(null);
    view7f0800d3 = null;
    view7f0800d2.setOnClickListener(null);
    view7f0800d2 = null;
  }
}
