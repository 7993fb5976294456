/*
 * Binds ProfitFragment's views inside a given root view and routes their clicks. The three period
 * tabs are stored in fragment fields and also made clickable. The seven statistic and income views
 * are only stored. Five more views (detail, message, withdrawal, all orders, more) are only made
 * clickable. Every listener is debounced and forwards to Onclick, which tells the views apart by
 * id. References to the eight clickable views are kept so unbind can detach their listeners after
 * clearing the fragment's fields.
 */
package com.calrodex.flutter_elvanor2021.retail.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrodex.flutter_elvanor2021.R;

public class ProfitFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the bindings; it is set to null by unbind, which marks the bindings
   * as cleared.
   */
  private ProfitFragment target;

  /**
   * These view references exist only so unbind can remove their listeners.
   */
  private View tianView;
  private View zhouView;
  private View yueView;
  private View shouyimxView;
  private View msgView;
  private View tixianView;
  private View allView;
  private View moreView;

  /**
   * Every id is searched under source, so source must contain all fifteen bound views.
   */
  public ProfitFragment_ViewBinding(final ProfitFragment target, View source) {
    this.target = target;

    View view;
    // A missing id fails here with a message naming the field and method, so layout changes must
    // keep every id.
    view = Utils.findRequiredView(source, R.id.tongji_tv_tian, "field 'tv_tian' and method 'Onclick'");
    target.tv_tian = Utils.castView(view, R.id.tongji_tv_tian, "field 'tv_tian'", TextView.class);
    tianView = view;
    // Debouncing drops rapid repeat clicks; the listener passes only the clicked view, and Onclick
    // does the branching.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tongji_tv_zhou, "field 'tv_zhou' and method 'Onclick'");
    target.tv_zhou = Utils.castView(view, R.id.tongji_tv_zhou, "field 'tv_zhou'", TextView.class);
    zhouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tongji_tv_yue, "field 'tv_yue' and method 'Onclick'");
    target.tv_yue = Utils.castView(view, R.id.tongji_tv_yue, "field 'tv_yue'", TextView.class);
    yueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // These seven views get no click handler; only putProSuccess and putData write to them.
    target.tvktx = Utils.findRequiredViewAsType(source, R.id.profit_tv_yue, "field 'tvktx'", TextView.class);
    target.tv_ben = Utils.findRequiredViewAsType(source, R.id.profit_tv_ben, "field 'tv_ben'", TextView.class);
    target.tv_shang = Utils.findRequiredViewAsType(source, R.id.profit_tv_shang, "field 'tv_shang'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.fragment_tongji_tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.fragment_tongji_tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.fragment_tongji_tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.fragment_tongji_tv4, "field 'tv4'", TextView.class);
    // These five views are bound only for clicks, and no fragment field refers to them.
    view = Utils.findRequiredView(source, R.id.profit_tv_shouyimingxi, "method 'Onclick'");
    shouyimxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profit_iv_msg, "method 'Onclick'");
    msgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profit_tv_tixian, "method 'Onclick'");
    tixianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profit_tv_all, "method 'Onclick'");
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profit_tv_more, "method 'Onclick'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProfitFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the fragment's view fields are null, so putProSuccess and putData depend on
    // being called before unbind.
    target.tv_tian = null;
    target.tv_zhou = null;
    target.tv_yue = null;
    target.tvktx = null;
    target.tv_ben = null;
    target.tv_shang = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;

    // Detaching the listeners stops the retained views from calling back into the fragment.
    tianView.setOnClickListener(null);
    tianView = null;
    zhouView.setOnClickListener(null);
    zhouView = null;
    yueView.setOnClickListener(null);
    yueView = null;
    shouyimxView.setOnClickListener(null);
    shouyimxView = null;
    msgView.setOnClickListener(null);
    msgView = null;
    tixianView.setOnClickListener(null);
    tixianView = null;
    allView.setOnClickListener(null);
    allView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
