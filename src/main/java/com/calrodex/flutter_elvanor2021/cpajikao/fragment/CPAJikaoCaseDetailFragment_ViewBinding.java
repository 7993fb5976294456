/*
 * Wires the views of a CPAJikaoCaseDetailFragment's layout into that fragment's fields and later
 * clears them. The constructor looks up each view in the given root by resource id and assigns it,
 * and unbind() nulls the same fifteen fields. The two lists must stay in step, so a field added to
 * one needs a matching line in the other. Between the two calls the binding holds the fragment as
 * its target, and unbind() may be called only once.
 */
package com.calrodex.flutter_elvanor2021.cpajikao.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.calrodex.flutter_elvanor2021.R;

/**
 * Implements Butterknife's Unbinder so the owner can release the view references when the
 * fragment's view goes away.
 */
public class CPAJikaoCaseDetailFragment_ViewBinding implements Unbinder {
  private CPAJikaoCaseDetailFragment target;

  /**
   * Each lookup is required: if an id is absent from source or the view has another class,
   * Butterknife throws IllegalStateException, and the quoted description string names the field in
   * its message, so binding fails at once rather than leaving a null field.
   */
  public CPAJikaoCaseDetailFragment_ViewBinding(CPAJikaoCaseDetailFragment target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.fragment_casetest_tv_title, "field 'tv_title'", TextView.class);
    target.tv_analysis = Utils.findRequiredViewAsType(source, R.id.fragment_tv_analysis, "field 'tv_analysis'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.cfadotest_tv_num, "field 'tv_num'", TextView.class);
    target.iv_player = Utils.findRequiredViewAsType(source, R.id.cfatest_iv_player, "field 'iv_player'", ImageView.class);
    target.tv_player = Utils.findRequiredViewAsType(source, R.id.cfatest_tv_shipin, "field 'tv_player'", TextView.class);
    target.recyclerView_choose = Utils.findRequiredViewAsType(source, R.id.fragment_cfatest_xlv_choose, "field 'recyclerView_choose'", XRecyclerView.class);
    // ll_jiexi here and ll_answer below are bound as MaterialCardView, so their declared types in
    // the fragment must accept that class.
    target.ll_jiexi = Utils.findRequiredViewAsType(source, R.id.cfatest_card_jiexi, "field 'll_jiexi'", MaterialCardView.class);
    target.iv_shoucang = Utils.findRequiredViewAsType(source, R.id.fragment_cfatest_iv_shoucang, "field 'iv_shoucang'", ImageView.class);
    target.ll_answer = Utils.findRequiredViewAsType(source, R.id.fragment_cfatest_card_answer, "field 'll_answer'", MaterialCardView.class);
    target.iv_answer = Utils.findRequiredViewAsType(source, R.id.fragment_dotest_iv, "field 'iv_answer'", ImageView.class);
    target.tv_youranswer = Utils.findRequiredViewAsType(source, R.id.fragment_tv_youranswer, "field 'tv_youranswer'", TextView.class);
    target.tv_trueanswer = Utils.findRequiredViewAsType(source, R.id.fragment_tv_answer, "field 'tv_trueanswer'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.fragment_casetest_ll, "field 'll'", LinearLayout.class);
    target.rl_player = Utils.findRequiredViewAsType(source, R.id.cfatest_rl_player, "field 'rl_player'", RelativeLayout.class);
    // iv_gaosi is looked up as a RelativeLayout, not an ImageView.
    target.iv_gaosi = Utils.findRequiredViewAsType(source, R.id.cfatest_iv_gaosi, "field 'iv_gaosi'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CPAJikaoCaseDetailFragment target = this.target;
    // Clearing target first makes a second unbind() fail fast instead of nulling the fields again;
    // once the fields are nulled the fragment no longer holds its old views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_analysis = null;
    target.tv_num = null;
    target.iv_player = null;
    target.tv_player = null;
    target.recyclerView_choose = null;
    target.ll_jiexi = null;
    target.iv_shoucang = null;
    target.ll_answer = null;
    target.iv_answer = null;
    target.tv_youranswer = null;
    target.tv_trueanswer = null;
    target.ll = null;
    target.rl_player = null;
    target.iv_gaosi = null;
  }
}
