/*
 * Binds a WenBenTestFragment to its inflated layout through ButterKnife's runtime helpers. The
 * constructor looks up each view by resource id under source and stores typed references in the
 * fragment's fields. It also attaches debounced click listeners, and every one of them forwards to
 * the fragment's single onClick method. The binding keeps its own handle to each clickable view so
 * that unbind can later detach those listeners. It must be constructed after the layout exists
 * under source, and unbind may run only once, because a second call throws.
 */
package com.calrodex.flutter_elvanor2021.cfatest.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.calrodex.flutter_elvanor2021.R;

public class WenBenTestFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, which treats null as the marker that bindings
   * are already gone.
   */
  private WenBenTestFragment target;

  /**
   * The clickable views are held here separately from the fragment's fields because three of them
   * (jiucuo, question, jiesuo) have no fragment field, yet unbind still needs them to remove
   * listeners.
   */
  private View playerView;

  private View shoucangView;

  private View zhangwoView;

  private View buliaojieView;

  private View gaosiView;

  private View jiucuoView;

  private View questionView;

  private View jiesuoView;

  public WenBenTestFragment_ViewBinding(final WenBenTestFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class, and the quoted description goes into that error message.
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.cfadotest_tv_num, "field 'tv_num'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.fragment_cfatest_tv_title, "field 'tv_title'", TextView.class);
    // Scratch variable reused for each clickable view: it is found untyped first, so the same
    // instance can be cast into a fragment field and also kept for listener removal.
    View view;
    view = Utils.findRequiredView(source, R.id.cfatest_iv_player, "field 'iv_player' and method 'onClick'");
    target.iv_player = Utils.castView(view, R.id.cfatest_iv_player, "field 'iv_player'", ImageView.class);
    playerView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a rapid double tap reaches onClick once. The clicked view is passed as p0,
    // letting onClick branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_player = Utils.findRequiredViewAsType(source, R.id.cfatest_tv_shipin, "field 'tv_player'", TextView.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.fragment_cfatest_tv_tag, "field 'tv_tag'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.fragment_cfatest_et_answer, "field 'editText'", EditText.class);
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
    target.ll = Utils.findRequiredViewAsType(source, R.id.fragment_cfatest_ll, "field 'll'", RelativeLayout.class);
    target.rl_player = Utils.findRequiredViewAsType(source, R.id.cfatest_rl_player, "field 'rl_player'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.fragment_wenbentest_tv_zhangwo, "field 'tv_zhangwo' and method 'onClick'");
    target.tv_zhangwo = Utils.castView(view, R.id.fragment_wenbentest_tv_zhangwo, "field 'tv_zhangwo'", TextView.class);
    zhangwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_wenbentest_tv_buliaojie, "field 'tv_buliaojie' and method 'onClick'");
    target.tv_buliaojie = Utils.castView(view, R.id.fragment_wenbentest_tv_buliaojie, "field 'tv_buliaojie'", TextView.class);
    buliaojieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id cfatest_iv_gaosi2 is bound to iv_acca_gaosi and cast to RelativeLayout rather than
    // ImageView, so the layout must declare that view as a RelativeLayout or the cast fails at
    // bind time.
    view = Utils.findRequiredView(source, R.id.cfatest_iv_gaosi2, "field 'iv_acca_gaosi' and method 'onClick'");
    target.iv_acca_gaosi = Utils.castView(view, R.id.cfatest_iv_gaosi2, "field 'iv_acca_gaosi'", RelativeLayout.class);
    gaosiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Click-only binding: the view must exist, but it is stored only in jiucuoView and never on
    // the fragment.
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
    WenBenTestFragment target = this.target;
    // Because this.target is cleared right after the check, a repeated call fails here instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the discarded view hierarchy be garbage collected
    // while the fragment instance itself lives on.
    target.tv_num = null;
    target.tv_title = null;
    target.iv_player = null;
    target.tv_player = null;
    target.tv_tag = null;
    target.editText = null;
    target.ll_jiexi = null;
    target.tv_analysis = null;
    target.iv_shoucang = null;
    target.ll_answer = null;
    target.iv_answer = null;
    target.tv_youranswer = null;
    target.tv_trueanswer = null;
    target.ll = null;
    target.rl_player = null;
    target.tv_zhangwo = null;
    target.tv_buliaojie = null;
    target.iv_acca_gaosi = null;

    // Each anonymous listener captured target, so clearing the listeners breaks the reference from
    // the views back to the fragment.
    playerView.setOnClickListener(null);
    playerView = null;
    shoucangView.setOnClickListener(null);
    shoucangView = null;
    zhangwoView.setOnClickListener(null);
    zhangwoView = null;
    buliaojieView.setOnClickListener(null);
    buliaojieView = null;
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
