/*
 * Connects the fragment's view fields to the inflated layout and releases them again. The
 * constructor looks up each id in the source view and assigns it to the matching field. unbind
 * clears the same fields to null, which is why the fragment checks tv_title and ll_jiexi for null
 * before the handler or UpType touches them.
 */
package com.calrodex.flutter_elvanor2021.cpajikao.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.calrodex.flutter_elvanor2021.R;

public class CPAJikaoTiankongTestFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards marks the binding as already cleared.
     */
    private CPAJikaoTiankongTestFragment target;

    public CPAJikaoTiankongTestFragment_ViewBinding(CPAJikaoTiankongTestFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the
        // id is absent from source or the view has another class. Each id here must therefore
        // exist in the layout with the type shown, and ids and field names must match the
        // fragment's @BindView annotations.
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.cfadotest_tv_num, "field 'tv_num'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.fragment_cfatest_tv_title, "field 'tv_title'", TextView.class);
        target.iv_player = Utils.findRequiredViewAsType(source, R.id.cfatest_iv_player, "field 'iv_player'", ImageView.class);
        target.tv_player = Utils.findRequiredViewAsType(source, R.id.cfatest_tv_shipin, "field 'tv_player'", TextView.class);
        target.tv_tag = Utils.findRequiredViewAsType(source, R.id.fragment_cfatest_tv_tag, "field 'tv_tag'", TextView.class);
        target.tv_zhangwo = Utils.findRequiredViewAsType(source, R.id.fragment_tiankongtest_tv_zhangwo, "field 'tv_zhangwo'", TextView.class);
        target.tv_buliaojie = Utils.findRequiredViewAsType(source, R.id.fragment_tiankongtest_tv_buliaojie, "field 'tv_buliaojie'", TextView.class);
        target.recyclerView_choose = Utils.findRequiredViewAsType(source, R.id.fragment_cfatest_xlv_choose, "field 'recyclerView_choose'", XRecyclerView.class);
        target.ll_jiexi = Utils.findRequiredViewAsType(source, R.id.cfatest_card_jiexi, "field 'll_jiexi'", MaterialCardView.class);
        target.tv_analysis = Utils.findRequiredViewAsType(source, R.id.fragment_tv_analysis, "field 'tv_analysis'", TextView.class);
        target.iv_shoucang = Utils.findRequiredViewAsType(source, R.id.fragment_cfatest_iv_shoucang, "field 'iv_shoucang'", ImageView.class);
        target.ll_answer = Utils.findRequiredViewAsType(source, R.id.fragment_cfatest_card_answer, "field 'll_answer'", MaterialCardView.class);
        target.iv_answer = Utils.findRequiredViewAsType(source, R.id.fragment_dotest_iv, "field 'iv_answer'", ImageView.class);
        target.tv_youranswer = Utils.findRequiredViewAsType(source, R.id.fragment_tv_youranswer, "field 'tv_youranswer'", TextView.class);
        target.tv_trueanswer = Utils.findRequiredViewAsType(source, R.id.fragment_tv_answer, "field 'tv_trueanswer'", TextView.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.fragment_cfatest_ll, "field 'll'", RelativeLayout.class);
        target.rl_player = Utils.findRequiredViewAsType(source, R.id.cfatest_rl_player, "field 'rl_player'", RelativeLayout.class);
        // iv_gaosi is bound as a RelativeLayout, matching its declared type in the fragment.
        target.iv_gaosi = Utils.findRequiredViewAsType(source, R.id.cfatest_iv_gaosi, "field 'iv_gaosi'", RelativeLayout.class);
        target.constraintLayout_ziping = Utils.findRequiredViewAsType(source, R.id.fragment_tiankongtest_clayout, "field 'constraintLayout_ziping'", ConstraintLayout.class);
        target.tv_zipingtips = Utils.findRequiredViewAsType(source, R.id.fragment_wenbentest_tv_tips, "field 'tv_zipingtips'", TextView.class);
    }

    @Override
    public void unbind() {
        // The local copy lets this.target be cleared first; a second unbind finds null and throws.
        CPAJikaoTiankongTestFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, so a field added there needs a
        // matching line here.
        target.tv_num = null;
        target.tv_title = null;
        target.iv_player = null;
        target.tv_player = null;
        target.tv_tag = null;
        target.tv_zhangwo = null;
        target.tv_buliaojie = null;
        target.recyclerView_choose = null;
        target.ll_jiexi = null;
        target.tv_analysis = null;
        target.iv_shoucang = null;
        target.ll_answer = null;
        target.iv_answer = null;
        target.tv_youranswer = null;
        target.tv_trueanswer = null;
        target.ll = null;
        target.rl_player = null;
        target.iv_gaosi = null;
        target.constraintLayout_ziping = null;
        target.tv_zipingtips = null;
    }
}
