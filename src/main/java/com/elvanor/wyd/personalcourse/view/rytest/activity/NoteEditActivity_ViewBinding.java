package com.elvanor.wyd.personalcourse.view.rytest.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvanor.wyd.personalcourse.R;

/**
 * Connects the back, add and publish views in a NoteEditActivity layout to its OnClick method
 * through debouncing listeners, and removes them on unbind. Each view is looked up under the root,
 * kept in its own field and forwards the clicked view, so OnClick dispatches by id. A second
 * unbind throws.
 */
public class NoteEditActivity_ViewBinding implements Unbinder {
  private NoteEditActivity target;

  private View view2131231000;

  private View view2131230913;

  private View view2131231006;

  /**
   * Searches the decor view, so the content view must already be set.
   */
  public NoteEditActivity_ViewBinding(NoteEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoteEditActivity_ViewBinding(final NoteEditActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not found under source.
    view = Utils.findRequiredView(source, R.id.qedit_iv_back, "method 'OnClick'");
    view2131231000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // A debounced tap on add opens the picker only once for a quick double tap.
    view = Utils.findRequiredView(source, R.id.qedit_iv_add, "method 'OnClick'");
    view2131230913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qedit_tv_fabu, "method 'OnClick'");
    view2131231006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first rejects a repeated call before the nulled views are touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops them from keeping the activity reachable through the views.
    view2131231000.setOnClickListener(null);
    view2131231000 = null;
    view2131230913.setOnClickListener(null);
    view2131230913 = null;
    view2131231006.setOnClickListener(null);
    view2131231006 = null;
  }
}
