/*
 * Wires a FrmTestHomeActivity to its layout: the constructor looks up four views into the
 * activity's fields and attaches click listeners to five more, and unbind undoes both. Every click
 * is forwarded to the activity's single onClick(View), so that method has to tell the five views
 * apart by id. The clicked views are kept in fields only so unbind can detach their listeners, and
 * unbind works once per binding.
 */
package com.calrodex.flutter_elvanor2021.cfatest.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calrodex.flutter_elvanor2021.R;

public class FrmTestHomeActivity_ViewBinding implements Unbinder {
  private FrmTestHomeActivity target;

  private View view7f0900ac;

  private View view7f090353;

  private View view7f09037a;

  private View view7f0903a6;

  private View view7f0903c7;

  /**
   * Binding against the window's decor view means the activity's content view must already be set,
   * or the required lookups fail.
   */
  public FrmTestHomeActivity_ViewBinding(FrmTestHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FrmTestHomeActivity_ViewBinding(final FrmTestHomeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view has another class,
    // so a layout that drops one of these ids fails here at bind time rather than later as a null
    // field.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.cfatesthome_xrlv, "field 'xRecyclerView'", XRecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.cfatesthome_scroll, "field 'scrollView'", NestedScrollView.class);
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.cfahome_ll, "field 'll_title'", LinearLayout.class);
    target.iv_banner = Utils.findRequiredViewAsType(source, R.id.cfatesthome_iv, "field 'iv_banner'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cfatesthome_tv_back, "method 'onClick'");
    view7f0900ac = view;
    // The debouncing listener filters a rapid repeat click before doClick forwards the tapped
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cfatesthome_tv_zujuan, "method 'onClick'");
    view7f09037a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cfatesthome_tv_kaoshi, "method 'onClick'");
    view7f090353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cfatesthome_tv_sc, "method 'onClick'");
    view7f0903a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cfatesthome_tv_wrong, "method 'onClick'");
    view7f0903c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FrmTestHomeActivity target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
    target.scrollView = null;
    target.ll_title = null;
    target.iv_banner = null;

    // Listeners are detached before the references are dropped, since each anonymous listener
    // captures target and would keep the activity reachable from its view.
    view7f0900ac.setOnClickListener(null);
    view7f0900ac = null;
    view7f09037a.setOnClickListener(null);
    view7f09037a = null;
    view7f090353.setOnClickListener(null);
    view7f090353 = null;
    view7f0903a6.setOnClickListener(null);
    view7f0903a6 = null;
    view7f0903c7.setOnClickListener(null);
    view7f0903c7 = null;
  }
}
