/*
 * Finds MyQuestionFragment's views in the inflated layout and assigns them to its fields, and
 * sends clicks on the two type labels to its OnClick. unbind reverses this by clearing the fields
 * and the two click listeners, and it can run only once.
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

public class MyQuestionFragment_ViewBinding implements Unbinder {
    private MyQuestionFragment target;

    private View viewQuestionType;
    private View viewQuestionType2;

    public MyQuestionFragment_ViewBinding(final MyQuestionFragment target, View source) {
        this.target = target;

        View view;
        // The description string is used in the exception thrown when the id is missing or the
        // view has the wrong type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragmentq_lv, "field 'recyclerView'", XRecyclerView.class);
        target.tv_foot = Utils.findRequiredViewAsType(source, R.id.fragment_refresh_tv, "field 'tv_foot'", TextView.class);
        view = Utils.findRequiredView(source, R.id.question_type, "field 'tv_type' and method 'OnClick'");
        target.tv_type = Utils.castView(view, R.id.question_type, "field 'tv_type'", TextView.class);
        // The view is kept so that unbind can remove its click listener later.
        viewQuestionType = view;
        // DebouncingOnClickListener ignores repeated clicks that come in quick succession before
        // passing the click on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.rl2 = Utils.findRequiredViewAsType(source, R.id.question_rl2, "field 'rl2'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.question_type2, "field 'tv_type2' and method 'OnClick'");
        target.tv_type2 = Utils.castView(view, R.id.question_type2, "field 'tv_type2'", TextView.class);
        viewQuestionType2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.tv_typeselect = Utils.findRequiredViewAsType(source, R.id.question_type_select, "field 'tv_typeselect'", TextView.class);
    }

    @Override
    public void unbind() {
        MyQuestionFragment target = this.target;
        // A second call finds target null and throws, because the bindings have already been
        // cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.tv_foot = null;
        target.tv_type = null;
        target.rl2 = null;
        target.tv_type2 = null;
        target.tv_typeselect = null;

        // Removing the listeners stops the views from keeping a reference to the fragment after
        // unbinding.
        viewQuestionType.setOnClickListener(null);
        viewQuestionType = null;
        viewQuestionType2.setOnClickListener(null);
        viewQuestionType2 = null;
    }
}
