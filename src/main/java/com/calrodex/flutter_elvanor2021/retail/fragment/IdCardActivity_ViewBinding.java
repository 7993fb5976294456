/*
 * Wires IdCardActivity's views and clicks. The constructor looks up each required view by id under
 * a source view and stores the two image views and two text fields into the activity. It attaches
 * debounced listeners to four views, and all of them forward to OnClick. It keeps its own
 * references to those four clickable views so unbind can detach their listeners and clear the
 * activity's fields.
 */
package com.calrodex.flutter_elvanor2021.retail.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrodex.flutter_elvanor2021.R;

public class IdCardActivity_ViewBinding implements Unbinder {
  private IdCardActivity target;

  private View ivId1View;
  private View ivId2View;
  private View backView;
  private View commitView;

  public IdCardActivity_ViewBinding(IdCardActivity target) {
    // With no source given, the activity window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public IdCardActivity_ViewBinding(final IdCardActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the id is absent, so every bound view must exist in the
    // layout.
    view = Utils.findRequiredView(source, R.id.renzheng_iv_id1, "field 'iv_id1' and method 'OnClick'");
    target.iv_id1 = Utils.castView(view, R.id.renzheng_iv_id1, "field 'iv_id1'", ImageView.class);
    ivId1View = view;
    // Debouncing drops rapid repeat clicks; the listener only forwards the view, and OnClick
    // branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.renzheng_iv_id2, "field 'iv_id2' and method 'OnClick'");
    target.iv_id2 = Utils.castView(view, R.id.renzheng_iv_id2, "field 'iv_id2'", ImageView.class);
    ivId2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.et_name = Utils.findRequiredViewAsType(source, R.id.idrenzheng_et_name, "field 'et_name'", EditText.class);
    target.et_id = Utils.findRequiredViewAsType(source, R.id.idrenzheng_et_id, "field 'et_id'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_iv_back, "method 'OnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.idrenzheng_commit, "method 'OnClick'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IdCardActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_id1 = null;
    target.iv_id2 = null;
    target.et_name = null;
    target.et_id = null;

    ivId1View.setOnClickListener(null);
    ivId1View = null;
    ivId2View.setOnClickListener(null);
    ivId2View = null;
    backView.setOnClickListener(null);
    backView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
