/*
 * Looks up the views of a question fragment's layout by resource id and stores them into that
 * fragment's fields. It also routes taps on six of those views to the fragment's single onClick
 * method. The constructor does all the binding at once, so the views must already be inflated in
 * `source`. unbind reverses the work: it nulls every field it filled, detaches the six listeners
 * and drops the fragment reference. A second call to unbind throws IllegalStateException.
 */
package com.calrodex.flutter_elvanor2021.cfatest.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.calrodex.flutter_elvanor2021.R;

public class CfaTestFragment_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind. Once it is null, the bindings count as cleared and unbind refuses to
   * run again.
   */
  private CfaTestFragment target;

  /**
   * The six click views are kept here so unbind can detach their listeners. Three of them (jiucuo,
   * question, jiesuo) have no field on the target at all.
   */
  private View playerView;
  private View shoucangView;
  private View frmGaosiView;
  private View jiucuoView;
  private View questionView;
  private View jiesuoView;

  public CfaTestFragment_ViewBinding(final CfaTestFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from `source` or the view has another
    // type. The quoted text names the field in that error message.
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.cfadotest_tv_num, "field 'tv_num'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.fragment_cfatest_tv_title, "field 'tv_title'", TextView.class);
    View view;
    // The view is looked up once and then cast, because the same view fills a field and also gets
    // a listener. The description names both uses, so a failure message points at each of them.
    view = Utils.findRequiredView(source, R.id.cfatest_iv_player, "field 'iv_player' and method 'onClick'");
    target.iv_player = Utils.castView(view, R.id.cfatest_iv_player, "field 'iv_player'", ImageView.class);
    playerView = view;
    // The listener forwards the tapped view to target.onClick, and the fragment tells the views
    // apart by id. DebouncingOnClickListener drops repeat taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_player = Utils.findRequiredViewAsType(source, R.id.cfatest_tv_shipin, "field 'tv_player'", TextView.class);
    target.recyclerView_choose = Utils.findRequiredViewAsType(source, R.id.fragment_cfatest_xlv_choose, "field 'recyclerView_choose'", XRecyclerView.class);
    target.ll_jiexi = Utils.findRequiredViewAsType(source, R.id.cfatest_card_jiexi, "field 'll_jiexi'", MaterialCardView.class);
    target.tv_analysis = Utils.findRequiredViewAsType(source, R.id.fragment_tv_analysis, "field 'tv_analysis'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_cfatest_iv_shoucang, "field 'iv_shoucang' and method 'onClick'");
    target.iv_shoucang = Utils.castView(view, R.id.fragment_cfatest_iv_shoucang, "field 'iv_shoucang'", ImageView.class);
    shoucangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_answer = Utils.findRequiredViewAsType(source, R.id.fragment_cfatest_card_answer, "field 'll_answer'", MaterialCardView.class);
    target.iv_answer = Utils.findRequiredViewAsType(source, R.id.fragment_dotest_iv, "field 'iv_answer'", ImageView.class);
    target.tv_youranswer = Utils.findRequiredViewAsType(source, R.id.fragment_tv_youranswer, "field 'tv_youranswer'", TextView.class);
    target.tv_trueanswer = Utils.findRequiredViewAsType(source, R.id.fragment_tv_answer, "field 'tv_trueanswer'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.fragment_cfatest_ll, "field 'll'", LinearLayout.class);
    target.rl_player = Utils.findRequiredViewAsType(source, R.id.cfatest_rl_player, "field 'rl_player'", RelativeLayout.class);
    // iv_gaosi is cast to RelativeLayout despite its prefix, so the layout must hold a
    // RelativeLayout at this id or the cast throws.
    target.iv_gaosi = Utils.findRequiredViewAsType(source, R.id.cfatest_iv_gaosi, "field 'iv_gaosi'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.cfatest_iv_frm_gaosi, "field 'iv_frm_gaosi' and method 'onClick'");
    target.iv_frm_gaosi = Utils.castView(view, R.id.cfatest_iv_frm_gaosi, "field 'iv_frm_gaosi'", RelativeLayout.class);
    frmGaosiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_ms = Utils.findRequiredViewAsType(source, R.id.cfatest_ll_ms, "field 'll_ms'", LinearLayout.class);
    target.tv_ms = Utils.findRequiredViewAsType(source, R.id.cfatest_tv_ms, "field 'tv_ms'", TextView.class);
    // This view only gets a click listener; no field on the target receives it.
    view = Utils.findRequiredView(source, R.id.fragment_cfatest_iv_jiucuo, "method 'onClick'");
    jiucuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_cfatest_iv_question, "method 'onClick'");
    questionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cfatest_tv_jiesuo, "method 'onClick'");
    jiesuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CfaTestFragment target = this.target;
    // Guards against a double unbind, because the target reference is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_num = null;
    target.tv_title = null;
    target.iv_player = null;
    target.tv_player = null;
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
    target.iv_frm_gaosi = null;
    target.ll_ms = null;
    target.tv_ms = null;

    // Clearing the listener stops the view from keeping the anonymous listener, and through it the
    // fragment, alive after unbind.
    playerView.setOnClickListener(null);
    playerView = null;
    shoucangView.setOnClickListener(null);
    shoucangView = null;
    frmGaosiView.setOnClickListener(null);
    frmGaosiView = null;
    jiucuoView.setOnClickListener(null);
    jiucuoView = null;
    questionView.setOnClickListener(null);
    questionView = null;
    jiesuoView.setOnClickListener(null);
    jiesuoView = null;
  }
}
