/*
 * Wires three views from a fragment's inflated layout into the fragment's list, footer text and
 * container fields, then nulls them on unbind. The constructor needs the inflated root as source;
 * unbind works once, because it clears the stored target and a second call finds null and throws.
 */
package com.elvanor.wyd.personalcourse.view.question.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvanor.wyd.personalcourse.R;

public class QuestionScFragment_ViewBinding implements Unbinder {
  private QuestionScFragment target;

  public QuestionScFragment_ViewBinding(QuestionScFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws at once, with the field name in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragmentq_lv, "field 'recyclerView'", RecyclerView.class);
    target.tv_foot = Utils.findRequiredViewAsType(source, R.id.fragment_refresh_tv, "field 'tv_foot'", TextView.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.question_rl2, "field 'rl2'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    QuestionScFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_foot = null;
    target.rl2 = null;
  }
}
