/*
 * Wires ShopretailSearchListActivity's annotated fields and its back-button click to views found
 * under a root view, and clears them again in unbind.
 */
package com.calrodex.flutter_elvanor2021.retail;

import android.view.View;
import android.widget.EditText;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calrodex.flutter_elvanor2021.R;

public class ShopretailSearchListActivity_ViewBinding implements Unbinder {
  private ShopretailSearchListActivity target;

  private View view7f08055e;

  public ShopretailSearchListActivity_ViewBinding(ShopretailSearchListActivity target) {
    // Uses the activity window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public ShopretailSearchListActivity_ViewBinding(final ShopretailSearchListActivity target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has a different type, naming
    // the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.shoplist_rlv, "field 'recyclerView'", XRecyclerView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.shoplist_drl, "field 'drawerLayout'", DrawerLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.shopsearch_et, "field 'et_search'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.search_iv_back, "method 'OnClick'");
    // Kept so unbind can detach the click listener from the same view.
    view7f08055e = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopretailSearchListActivity target = this.target;
    // A second unbind call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.drawerLayout = null;
    target.et_search = null;

    view7f08055e.setOnClickListener(null);
    view7f08055e = null;
  }
}
