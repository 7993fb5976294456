/*
 * Wires a MyNoteFragment's recyclerView and tv_foot fields to the views with ids fragmentnq_lv and
 * fragment_refresh_tv found under source. ButterKnife's required lookup fails if either view is
 * absent or of another type, and unbind clears both fields.
 */
package com.elvanor.wyd.personalcourse.view.note.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvanor.wyd.personalcourse.R;

public class MyNoteFragment_ViewBinding implements Unbinder {
  private MyNoteFragment target;

  public MyNoteFragment_ViewBinding(MyNoteFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragmentnq_lv, "field 'recyclerView'", RecyclerView.class);
    target.tv_foot = Utils.findRequiredViewAsType(source, R.id.fragment_refresh_tv, "field 'tv_foot'", TextView.class);
  }

  @Override
  public void unbind() {
    MyNoteFragment target = this.target;
    // The target reference is cleared on the first unbind, so a second call always throws instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_foot = null;
  }
}
