package com.calrodex.flutter_elvanor2021.intellect.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrodex.flutter_elvanor2021.R;
import com.calrodex.flutter_elvanor2021.widget.DragSortGridView;

/**
 * Binds the course grid of IntellectPlanFragment5 and routes the submit button to OnClick.
 * unbind may run only once.
 */
public class IntellectPlanFragment5_ViewBinding implements Unbinder {
  private IntellectPlanFragment5 target;

  private View tvPutView;

  public IntellectPlanFragment5_ViewBinding(final IntellectPlanFragment5 target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type.
    target.dragSortGridView = Utils.findRequiredViewAsType(source, R.id.intellect5_dgv, "field 'dragSortGridView'", DragSortGridView.class);
    view = Utils.findRequiredView(source, R.id.fragment_intellect5_tv_put, "method 'OnClick'");
    tvPutView = view;
    // Rapid repeat taps on the button are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IntellectPlanFragment5 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dragSortGridView = null;

    tvPutView.setOnClickListener(null);
    tvPutView = null;
  }
}
