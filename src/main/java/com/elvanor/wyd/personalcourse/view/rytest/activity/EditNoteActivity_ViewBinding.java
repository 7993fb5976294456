/*
 * Looks up the note editor's back, category, add-image and publish views under a root view and
 * forwards their clicks to the activity's OnClick, which picks the action by view id. Fields keep
 * each view so unbind can remove its listener; unbind may run only once per binding.
 */
package com.elvanor.wyd.personalcourse.view.rytest.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvanor.wyd.personalcourse.R;

public class EditNoteActivity_ViewBinding implements Unbinder {
  private EditNoteActivity target;

  private View viewBack;

  private View viewFenlei;

  private View viewAdd;

  private View viewFabu;

  public EditNoteActivity_ViewBinding(EditNoteActivity target) {
    // The one-argument form searches the decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public EditNoteActivity_ViewBinding(final EditNoteActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.nedit_iv_back, "method 'OnClick'");
    viewBack = view;
    // A debounced listener ignores clicks until its posted re-enable runs, so a fast double tap on
    // publish starts one upload, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nedit_tv_fenlei, "method 'OnClick'");
    viewFenlei = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nedit_iv_add, "method 'OnClick'");
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nedit_tv_fabu, "method 'OnClick'");
    viewFabu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditNoteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing listeners and fields releases the activity and its views; clicks stop reaching
    // OnClick.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewFenlei.setOnClickListener(null);
    viewFenlei = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewFabu.setOnClickListener(null);
    viewFabu = null;
  }
}
