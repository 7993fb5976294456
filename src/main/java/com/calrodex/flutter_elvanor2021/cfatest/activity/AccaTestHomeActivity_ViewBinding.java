/*
 * Connects AccaTestHomeActivity to its layout by looking up four views by id from a source view
 * and storing them in the activity's fields. It also attaches click listeners to five button ids,
 * all of which call target.onClick, which then switches on the view id. The references are kept so
 * unbind can detach the listeners and clear the fields. unbind can run only once.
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

public class AccaTestHomeActivity_ViewBinding implements Unbinder {
  private AccaTestHomeActivity target;

  /**
   * Kept only so unbind can remove the listener from each button.
   */
  private View view2131230978;

  private View view2131230982;

  private View view2131230979;

  private View view2131230980;

  private View view2131230981;

  /**
   * Uses the window's decor view as the search root, so every id must exist in the activity's
   * content.
   */
  public AccaTestHomeActivity_ViewBinding(AccaTestHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccaTestHomeActivity_ViewBinding(final AccaTestHomeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing from source or the view has a different type, so a
    // layout change that drops one of these ids breaks binding at once.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.cfatesthome_xrlv, "field 'xRecyclerView'", XRecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.cfatesthome_scroll, "field 'scrollView'", NestedScrollView.class);
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.cfahome_ll, "field 'll_title'", LinearLayout.class);
    target.iv_banner = Utils.findRequiredViewAsType(source, R.id.cfatesthome_iv, "field 'iv_banner'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cfatesthome_tv_back, "method 'onClick'");
    view2131230978 = view;
    // DebouncingOnClickListener lets only one click through per frame, so fast taps on any bound
    // button cannot launch the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cfatesthome_tv_zujuan, "method 'onClick'");
    view2131230982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cfatesthome_tv_kaoshi, "method 'onClick'");
    view2131230979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cfatesthome_tv_sc, "method 'onClick'");
    view2131230980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cfatesthome_tv_wrong, "method 'onClick'");
    view2131230981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccaTestHomeActivity target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
    target.scrollView = null;
    target.ll_title = null;
    target.iv_banner = null;

    // Removing the listeners drops their references to the activity held through target.
    view2131230978.setOnClickListener(null);
    view2131230978 = null;
    view2131230982.setOnClickListener(null);
    view2131230982 = null;
    view2131230979.setOnClickListener(null);
    view2131230979 = null;
    view2131230980.setOnClickListener(null);
    view2131230980 = null;
    view2131230981.setOnClickListener(null);
    view2131230981 = null;
  }
}
