/*
 * Connects the fragment's @BindView fields to views in an inflated layout, in the form ButterKnife
 * uses. The constructor looks up each id in source and assigns it to the matching field.
 * findRequiredViewAsType throws if a view is missing or has the wrong type, and the quoted field
 * name appears in that error. unbind nulls every field so the fragment keeps no views after
 * teardown. Each id and type here must match the fragment's annotations.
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

public class CPAJikaoMultipleTestFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and that null value is what detects a second unbind.
   */
  private CPAJikaoMultipleTestFragment target;

  public CPAJikaoMultipleTestFragment_ViewBinding(CPAJikaoMultipleTestFragment target,
      View source) {
    this.target = target;

    // Fields are assigned in one pass, so a failing lookup aborts the constructor and leaves any
    // later fields unset.
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.cfadotest_tv_num, "field 'tv_num'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.fragment_cfatest_tv_title, "field 'tv_title'", TextView.class);
    target.iv_player = Utils.findRequiredViewAsType(source, R.id.cfatest_iv_player, "field 'iv_player'", ImageView.class);
    target.tv_player = Utils.findRequiredViewAsType(source, R.id.cfatest_tv_shipin, "field 'tv_player'", TextView.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.fragment_cfatest_tv_tag, "field 'tv_tag'", TextView.class);
    target.tv_tag1 = Utils.findRequiredViewAsType(source, R.id.fragment_cfatest_tv_tag1, "field 'tv_tag1'", TextView.class);
    target.recyclerView_choose = Utils.findRequiredViewAsType(source, R.id.fragment_cfatest_xlv_choose, "field 'recyclerView_choose'", XRecyclerView.class);
    target.ll_jiexi = Utils.findRequiredViewAsType(source, R.id.cfatest_card_jiexi, "field 'll_jiexi'", MaterialCardView.class);
    target.tv_analysis = Utils.findRequiredViewAsType(source, R.id.fragment_tv_analysis, "field 'tv_analysis'", TextView.class);
    target.iv_shoucang = Utils.findRequiredViewAsType(source, R.id.fragment_cfatest_iv_shoucang, "field 'iv_shoucang'", ImageView.class);
    target.ll_answer = Utils.findRequiredViewAsType(source, R.id.fragment_cfatest_card_answer, "field 'll_answer'", MaterialCardView.class);
    target.iv_answer = Utils.findRequiredViewAsType(source, R.id.fragment_dotest_iv, "field 'iv_answer'", ImageView.class);
    target.tv_youranswer = Utils.findRequiredViewAsType(source, R.id.fragment_tv_youranswer, "field 'tv_youranswer'", TextView.class);
    target.tv_trueanswer = Utils.findRequiredViewAsType(source, R.id.fragment_tv_answer, "field 'tv_trueanswer'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.fragment_cfatest_ll, "field 'll'", LinearLayout.class);
    target.rl_player = Utils.findRequiredViewAsType(source, R.id.cfatest_rl_player, "field 'rl_player'", RelativeLayout.class);
    target.iv_gaosi = Utils.findRequiredViewAsType(source, R.id.cfatest_iv_frm_gaosi, "field 'iv_gaosi'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CPAJikaoMultipleTestFragment target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the fragment's tv_title and ll_jiexi checks stop late handler messages
    // and UpType calls from touching views.
    target.tv_num = null;
    target.tv_title = null;
    target.iv_player = null;
    target.tv_player = null;
    target.tv_tag = null;
    target.tv_tag1 = null;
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
  }
}
