/*
 * Connects OrderListActivity to its layout. Four indicator views and the ViewPager are found by id
 * and written into the activity. The back icon and the four tab containers each get a debounced
 * listener that calls Onclick with the clicked view. These five clickable views are kept here so
 * unbind can remove their listeners. unbind then nulls both the activity's fields and these, and a
 * second call throws because target is already null.
 */
package com.calrodex.flutter_elvanor2021.retail;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrodex.flutter_elvanor2021.R;

public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  /**
   * Referenced only from this class; the activity has no fields for these five clickable views.
   */
  private View orderlistIvBack;

  private View orderlistLl1;

  private View orderlistLl2;

  private View orderlistLl3;

  private View orderlistLl4;

  public OrderListActivity_ViewBinding(OrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
    this.target = target;

    // Plain findRequiredView with no type check, because the indicator fields are declared as
    // View; it still throws, naming the field, if the id is missing.
    target.view1 = Utils.findRequiredView(source, R.id.orderlist_view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.orderlist_view2, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.orderlist_view3, "field 'view3'");
    target.view4 = Utils.findRequiredView(source, R.id.orderlist_view4, "field 'view4'");
    // The type check makes a layout with a different widget under orderlist_viewpager fail here,
    // with the field named, rather than later in the activity.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.orderlist_viewpager, "field 'viewPager'", ViewPager.class);
    View view;
    // The description names the Onclick method, so a missing id reports which binding it broke.
    view = Utils.findRequiredView(source, R.id.orderlist_iv_back, "method 'Onclick'");
    orderlistIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderlist_ll1, "method 'Onclick'");
    orderlistLl1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderlist_ll2, "method 'Onclick'");
    orderlistLl2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderlist_ll3, "method 'Onclick'");
    orderlistLl3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderlist_ll4, "method 'Onclick'");
    orderlistLl4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local lets the null check and the clearing below use the same value
    // after this.target is reset.
    OrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.view4 = null;
    target.viewPager = null;

    orderlistIvBack.setOnClickListener(null);
    orderlistIvBack = null;
    orderlistLl1.setOnClickListener(null);
    orderlistLl1 = null;
    orderlistLl2.setOnClickListener(null);
    orderlistLl2 = null;
    orderlistLl3.setOnClickListener(null);
    orderlistLl3 = null;
    orderlistLl4.setOnClickListener(null);
    orderlistLl4 = null;
  }
}
