/*
 * Binds two views of an IntellectPlanFragment4 from a root view and clears them again. The
 * constructor looks up the recycler view and the text view by id and stores them on the fragment,
 * and unbind sets both fields back to null.
 */
package com.calrodex.flutter_elvanor2021.intellect.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calrodex.flutter_elvanor2021.R;

public class IntellectPlanFragment4_ViewBinding implements Unbinder {
  private IntellectPlanFragment4 target;

  public IntellectPlanFragment4_ViewBinding(IntellectPlanFragment4 target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is missing from the source view or
    // has a different view type, so the layout must contain both ids.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.intellect4_xrlv, "field 'xRecyclerView'", XRecyclerView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.fragment_intellect4_tv, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind() {
    IntellectPlanFragment4 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind call hits the check above and
    // throws instead of nulling fields again.
    this.target = null;

    target.xRecyclerView = null;
    target.tv = null;
  }
}
