/*
 * Wires a NoteFragment's recyclerView and tv_foot fields to the views with ids fragmentnq_lv and
 * fragment_refresh_tv under source. Each required lookup fails at once if its view is absent or of
 * another type, and unbind nulls both fields.
 */
package com.elvanor.wyd.personalcourse.view.note.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvanor.wyd.personalcourse.R;

public class NoteFragment_ViewBinding implements Unbinder {
  private NoteFragment target;

  public NoteFragment_ViewBinding(NoteFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragmentnq_lv, "field 'recyclerView'", RecyclerView.class);
    target.tv_foot = Utils.findRequiredViewAsType(source, R.id.fragment_refresh_tv, "field 'tv_foot'", TextView.class);
  }

  @Override
  public void unbind() {
    NoteFragment target = this.target;
    // The target is cleared on the first unbind, so any later unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_foot = null;
  }
}
