/*
 * Looks up the bottom navigation bar in the activity's view tree and stores it in the activity's
 * field; unbind clears that field and this binder's link to the activity.
 */
package com.calrodex.flutter_elvanor2021.retail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrodex.flutter_elvanor2021.R;
import com.next.easynavigation.view.EasyNavigationBar;

/**
 * Connects RetailMainActivity's bottom navigation bar, and undoes this in unbind.
 */
public class RetailMainActivity_ViewBinding implements Unbinder {
  private RetailMainActivity target;

  public RetailMainActivity_ViewBinding(RetailMainActivity target) {
    // Uses the window's decor view as the root, so call this after setContentView, or the lookup
    // finds no bar and throws.
    this(target, target.getWindow().getDecorView());
  }

  public RetailMainActivity_ViewBinding(RetailMainActivity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'navigationBar'", EasyNavigationBar.class);
  }

  @Override
  public void unbind() {
    RetailMainActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
  }
}
