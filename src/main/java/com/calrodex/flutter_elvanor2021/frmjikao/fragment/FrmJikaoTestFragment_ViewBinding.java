/*
 * Ties the fragment's view fields to views in its inflated layout, looked up by id, and clears
 * them again. The constructor fills each field from source. unbind nulls the fields and the stored
 * target.
 */
package com.calrodex.flutter_elvanor2021.frmjikao.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calrodex.flutter_elvanor2021.R;

public class FrmJikaoTestFragment_ViewBinding implements Unbinder {
    private FrmJikaoTestFragment target;

    public FrmJikaoTestFragment_ViewBinding(FrmJikaoTestFragment target, View source) {
        this.target = target;

        // Each lookup throws an error naming the quoted field if the id is missing or of another
        // type, so the layout must contain all nine ids.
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
        FrmJikaoTestFragment target = this.target;
        // A second call throws, since the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's handler checks tv_title for null, so clearing it stops late parsing
        // results from reaching the views.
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
