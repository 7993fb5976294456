/*
 * Connects FrmJikaoTestCardActivity to its layout. It finds the submit button and the list by id,
 * stores them in the activity's fields, and sends button clicks through a debouncing listener to
 * the activity's onClick. unbind clears both fields and the listener, and throws if it is called a
 * second time.
 */
package com.calrodex.flutter_elvanor2021.frmjikao.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calrodex.flutter_elvanor2021.R;

public class FrmJikaoTestCardActivity_ViewBinding implements Unbinder {
  private FrmJikaoTestCardActivity target;

  private View view7f0800f8;

  public FrmJikaoTestCardActivity_ViewBinding(FrmJikaoTestCardActivity target) {
    // When only the activity is given, views are looked up from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FrmJikaoTestCardActivity_ViewBinding(final FrmJikaoTestCardActivity target, View source) {
    this.target = target;

    View view;
    // The same view serves as both the button field and the click target, so it is looked up once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.cfatestcard_but, "field 'button' and method 'onClick'");
    target.button = Utils.castView(view, R.id.cfatestcard_but, "field 'button'", Button.class);
    view7f0800f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.cfatestcard_xrlv, "field 'xRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    FrmJikaoTestCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
    target.xRecyclerView = null;

    // Detaching the listener drops the anonymous listener's reference to the activity.
    view7f0800f8.setOnClickListener(null);
    view7f0800f8 = null;
  }
}
