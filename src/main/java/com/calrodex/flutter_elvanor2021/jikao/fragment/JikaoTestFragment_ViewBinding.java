/*
 * Connects a JikaoTestFragment to its inflated layout: the constructor looks up each view by id in
 * source, checks its type and stores it in the fragment's matching field, and a missing or
 * mistyped view makes the lookup throw, naming the field. unbind clears those fields and the
 * stored target, so it may run only once. After unbind the fragment sees null views, which its
 * handler checks before setting the title.
 */
package com.calrodex.flutter_elvanor2021.jikao.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calrodex.flutter_elvanor2021.R;

public class JikaoTestFragment_ViewBinding implements Unbinder {
    private JikaoTestFragment target;

    public JikaoTestFragment_ViewBinding(JikaoTestFragment target, View source) {
        this.target = target;

        target.tv_num = Utils.findRequiredViewAsType(source, R.id.cfadotest_tv_num, "field 'tv_num'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.fragment_cfatest_tv_title, "field 'tv_title'", TextView.class);
        target.recyclerView_choose = Utils.findRequiredViewAsType(source, R.id.fragment_cfatest_xlv_choose, "field 'recyclerView_choose'", XRecyclerView.class);
        target.ll_jiexi = Utils.findRequiredViewAsType(source, R.id.jikaotest_ll_jiexi, "field 'll_jiexi'", LinearLayout.class);
        target.tv_analysis = Utils.findRequiredViewAsType(source, R.id.fragment_tv_analysis, "field 'tv_analysis'", TextView.class);
        target.ll_answer = Utils.findRequiredViewAsType(source, R.id.jikaotest_ll_answer, "field 'll_answer'", LinearLayout.class);
        target.tv_youranswer = Utils.findRequiredViewAsType(source, R.id.fragment_tv_youranswer, "field 'tv_youranswer'", TextView.class);
        target.tv_trueanswer = Utils.findRequiredViewAsType(source, R.id.fragment_tv_answer, "field 'tv_trueanswer'", TextView.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.fragment_cfatest_ll, "field 'll'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        JikaoTestFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeat call hits the check above and throws
        // IllegalStateException.
        this.target = null;

        target.tv_num = null;
        target.tv_title = null;
        target.recyclerView_choose = null;
        target.ll_jiexi = null;
        target.tv_analysis = null;
        target.ll_answer = null;
        target.tv_youranswer = null;
        target.tv_trueanswer = null;
        target.ll = null;
    }
}
