/*
 * Connects an AllQuestionFragment to its layout. The constructor finds each required view by id,
 * casts it into the matching fragment field, and routes the two type views' clicks to the
 * fragment's OnClick through a DebouncingOnClickListener. unbind reverses all of this.
 */
package com.elvanor.wyd.personalcourse.view.question.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.elvanor.wyd.personalcourse.R;

public class AllQuestionFragment_ViewBinding implements Unbinder {
  private AllQuestionFragment target;

  /**
   * view8ae and view8af hold the two clickable views, so unbind can detach their listeners after
   * the fragment's fields are cleared.
   */
  private View view8ae;

  private View view8af;

  public AllQuestionFragment_ViewBinding(final AllQuestionFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragmentq_lv, "field 'recyclerView'", XRecyclerView.class);
    target.tv_foot = Utils.findRequiredViewAsType(source, R.id.fragment_refresh_tv, "field 'tv_foot'", TextView.class);
    // findRequiredView throws if the id is absent, naming the field and method in its message. The
    // view is then cast to TextView for tv_type.
    view = Utils.findRequiredView(source, R.id.question_type, "field 'tv_type' and method 'OnClick'");
    target.tv_type = Utils.castView(view, R.id.question_type, "field 'tv_type'", TextView.class);
    view8ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_type2, "field 'tv_type2' and method 'OnClick'");
    target.tv_type2 = Utils.castView(view, R.id.question_type2, "field 'tv_type2'", TextView.class);
    view8af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_typeselect = Utils.findRequiredViewAsType(source, R.id.question_type_select, "field 'tv_typeselect'", TextView.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.question_rl2, "field 'rl2'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AllQuestionFragment target = this.target;
    // target doubles as the bound flag, so a second unbind finds it null and throws. Clearing the
    // fields and listeners leaves the views holding no reference to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_foot = null;
    target.tv_type = null;
    target.tv_type2 = null;
    target.tv_typeselect = null;
    target.rl2 = null;

    view8ae.setOnClickListener(null);
    view8ae = null;
    view8af.setOnClickListener(null);
    view8af = null;
  }
}
