/*
 * Connects an IntellectMapActivity to its layout. The constructor looks up two XRecyclerView
 * fields and the back image, and sends that image's clicks to the activity's OnClick through a
 * debouncing listener. The one-argument constructor searches the window's decor view, so the views
 * must already be in that hierarchy or the lookup fails. unbind undoes all of this once by
 * clearing the fields and the listener.
 */
package com.calrodex.flutter_elvanor2021.intellect.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calrodex.flutter_elvanor2021.R;

public class IntellectMapActivity_ViewBinding implements Unbinder {
  private IntellectMapActivity target;

  private View view2131230938;

  public IntellectMapActivity_ViewBinding(IntellectMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IntellectMapActivity_ViewBinding(final IntellectMapActivity target, View source) {
    this.target = target;

    View view;
    target.xRecyclerView_fenlei = Utils.findRequiredViewAsType(source,
        R.id.activity_intellectmap_xrlv_fenlei, "field 'xRecyclerView_fenlei'", XRecyclerView.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_intellectmap_xrlv, "field 'xRecyclerView'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.intellectmap_iv_back, "method 'OnClick'");
    view2131230938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IntellectMapActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView_fenlei = null;
    target.xRecyclerView = null;

    view2131230938.setOnClickListener(null);
    view2131230938 = null;
  }
}
