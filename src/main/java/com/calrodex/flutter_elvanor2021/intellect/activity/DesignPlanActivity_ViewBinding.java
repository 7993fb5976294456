/*
 * Looks up DesignPlanActivity's ViewPager by id, taking the window's decor view as root when no
 * view is given, and nulls it on unbind.
 */
package com.calrodex.flutter_elvanor2021.intellect.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrodex.flutter_elvanor2021.R;

public class DesignPlanActivity_ViewBinding implements Unbinder {
  private DesignPlanActivity target;

  public DesignPlanActivity_ViewBinding(DesignPlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DesignPlanActivity_ViewBinding(DesignPlanActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.designplan_viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    DesignPlanActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
