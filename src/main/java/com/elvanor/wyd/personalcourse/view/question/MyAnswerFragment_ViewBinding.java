/*
 * Fills MyAnswerFragment's recyclerView field from the view with id recyclerview inside the given
 * source and clears it on unbind. Only the two-argument form exists, so the caller passes the
 * fragment's root view.
 */
package com.elvanor.wyd.personalcourse.view.question;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.elvanor.wyd.personalcourse.R;

public class MyAnswerFragment_ViewBinding implements Unbinder {
  private MyAnswerFragment target;

  public MyAnswerFragment_ViewBinding(MyAnswerFragment target, View source) {
    this.target = target;

    // Throws, naming the field, when the id is absent or is not an XRecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    MyAnswerFragment target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
