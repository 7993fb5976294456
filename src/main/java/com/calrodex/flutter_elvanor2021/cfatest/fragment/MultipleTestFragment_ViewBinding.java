/*
 * Binds the views of a MultipleTestFragment layout to the fragment's fields and sends clicks on
 * six views to the fragment's single onClick method, following the Butter Knife binder contract.
 * The constructor looks up each required view in the source view, assigns it to the target, and
 * keeps a private reference to each view that gets a click listener. Utils makes the lookup fail
 * if a view is missing or has the wrong type. unbind is meant to be called once after
 * construction. It clears the target's fields, removes the listeners through the saved references,
 * and throws if called a second time.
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

public class MultipleTestFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs. unbind then sets it to null, and a null value marks the
   * bindings as already cleared.
   */
  private MultipleTestFragment target;

  /**
   * These six saved views exist only so unbind can remove their click listeners. The jiucuo,
   * question and jiesuo views have no field on the target, so these are the only references to
   * them.
   */
  private View playerView;

  private View shoucangView;

  private View gaosiView;

  private View jiucuoView;

  private View questionView;

  private View jiesuoView;

  public MultipleTestFragment_ViewBinding(final MultipleTestFragment target, View source) {
    this.target = target;

    target.tv_num = Utils.findRequiredViewAsType(source, R.id.cfadotest_tv_num, "field 'tv_num'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.fragment_cfatest_tv_title, "field 'tv_title'", TextView.class);
    View view;
    // One local is reused for every clickable view. findRequiredView takes a description naming
    // both the field and the method, and that text is used in the error message. castView then
    // checks the type before the view is assigned to the field.
    view = Utils.findRequiredView(source, R.id.cfatest_iv_player, "field 'iv_player' and method 'onClick'");
    target.iv_player = Utils.castView(view, R.id.cfatest_iv_player, "field 'iv_player'", ImageView.class);
    playerView = view;
    // Butter Knife's debouncing listener drops a second click that arrives before the first has
    // been handled. Every listener forwards the clicked view to target.onClick, so the fragment
    // tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_player = Utils.findRequiredViewAsType(source, R.id.cfatest_tv_shipin, "field 'tv_player'", TextView.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.fragment_cfatest_tv_tag, "field 'tv_tag'", TextView.class);
    target.tv_tag1 = Utils.findRequiredViewAsType(source, R.id.fragment_cfatest_tv_tag1, "field 'tv_tag1'", TextView.class);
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
    view = Utils.findRequiredView(source, R.id.cfatest_iv_frm_gaosi, "field 'iv_gaosi' and method 'onClick'");
    // Cast to RelativeLayout because the type must match the fragment field's declared type,
    // whatever the field's name suggests.
    target.iv_gaosi = Utils.castView(view, R.id.cfatest_iv_frm_gaosi, "field 'iv_gaosi'", RelativeLayout.class);
    gaosiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound only for its click, so the description names the method and no field is assigned.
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

  /**
   * target is read and then cleared before any other work. A repeated call therefore finds null
   * and throws IllegalStateException, instead of failing on view references that were already set
   * to null.
   */
  @Override
  public void unbind() {
    MultipleTestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Each anonymous listener holds the fragment, so setting the listener to null drops that
    // reference along with the saved view.
    playerView.setOnClickListener(null);
    playerView = null;
    shoucangView.setOnClickListener(null);
    shoucangView = null;
    gaosiView.setOnClickListener(null);
    gaosiView = null;
    jiucuoView.setOnClickListener(null);
    jiucuoView = null;
    questionView.setOnClickListener(null);
    questionView = null;
    jiesuoView.setOnClickListener(null);
    jiesuoView = null;
  }
}
