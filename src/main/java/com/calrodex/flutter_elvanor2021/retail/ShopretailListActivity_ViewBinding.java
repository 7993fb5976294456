/*
 * Fills the activity's annotated view fields from its window's views and sends clicks on the two
 * sort tabs, reset, confirm and drawer-open views to target.OnClick through
 * DebouncingOnClickListener, which drops rapid repeat taps. Each click view is kept so that unbind
 * can detach its listener, and unbind nulls every bound field and can run only once.
 */
package com.calrodex.flutter_elvanor2021.retail;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calrodex.flutter_elvanor2021.R;

/**
 * Holds the target and the five click views from construction until unbind.
 */
public class ShopretailListActivity_ViewBinding implements Unbinder {
  private ShopretailListActivity target;

  private View tvXlView;

  private View tvZxView;

  private View tvResetView;

  private View tvQuerenView;

  private View tvSxView;

  /**
   * Searches the whole window, so it must run after the activity's layout has been inflated.
   */
  public ShopretailListActivity_ViewBinding(ShopretailListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopretailListActivity_ViewBinding(final ShopretailListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is missing or
    // has another type, so a layout change fails at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.shoplist_rlv, "field 'recyclerView'", XRecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.shoplist_drl, "field 'drawerLayout'", DrawerLayout.class);
    target.recyclerView_cid = Utils.findRequiredViewAsType(source, R.id.shoplist_drawerlayout_xrlv1, "field 'recyclerView_cid'", XRecyclerView.class);
    target.recyclerView_lid = Utils.findRequiredViewAsType(source, R.id.shoplist_drawerlayout_xrlv2, "field 'recyclerView_lid'", XRecyclerView.class);
    // The tab views are both fields and click sources, so one lookup sets the field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.shoplist_tv1, "field 'tv_xl' and method 'OnClick'");
    target.tv_xl = Utils.castView(view, R.id.shoplist_tv1, "field 'tv_xl'", TextView.class);
    tvXlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shoplist_tv2, "field 'tv_zx' and method 'OnClick'");
    target.tv_zx = Utils.castView(view, R.id.shoplist_tv2, "field 'tv_zx'", TextView.class);
    tvZxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.shoplist_clayout, "field 'constraintLayout'", ConstraintLayout.class);
    // Reset, confirm and drawer-open have no field, only a listener; the view is stored so unbind
    // can clear it.
    view = Utils.findRequiredView(source, R.id.shoplist_tv_reset, "method 'OnClick'");
    tvResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shoplist_tv_queren, "method 'OnClick'");
    tvQuerenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shoplist_tv_sx, "method 'OnClick'");
    tvSxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopretailListActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.toolbar = null;
    target.drawerLayout = null;
    target.recyclerView_cid = null;
    target.recyclerView_lid = null;
    target.tv_xl = null;
    target.tv_zx = null;
    target.constraintLayout = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous classes, which capture target.
    tvXlView.setOnClickListener(null);
    tvXlView = null;
    tvZxView.setOnClickListener(null);
    tvZxView = null;
    tvResetView.setOnClickListener(null);
    tvResetView = null;
    tvQuerenView.setOnClickListener(null);
    tvQuerenView = null;
    tvSxView.setOnClickListener(null);
    tvSxView = null;
  }
}
