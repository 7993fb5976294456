/*
 * Connects a CaseDetailFragment to its inflated view. The constructor looks up each required view
 * by id, casts it and stores it in a field of the fragment. It also attaches debounced click
 * listeners to five views, and every one of them forwards to the fragment's single onClick. Those
 * five clicked views are kept in this object so that unbind can detach their listeners later.
 * unbind clears the fragment's view fields and the listeners, and it may run only once after
 * construction, because a second call throws.
 */
package com.calrodex.flutter_elvanor2021.cfatest.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.calrodex.flutter_elvanor2021.R;

public class CaseDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so this field also serves as the flag that shows whether the bindings
   * have already been cleared.
   */
  private CaseDetailFragment target;

  /**
   * The views that got click listeners are held here so that unbind can remove those listeners;
   * three of them (jiucuo, question, jiesuo) are stored nowhere else.
   */
  private View viewIvPlayer;

  private View viewIvShoucang;

  private View viewIvJiucuo;

  private View viewIvQuestion;

  private View viewTvJiesuo;

  @UiThread
  public CaseDetailFragment_ViewBinding(final CaseDetailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted string only names the field in that error message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.fragment_casetest_tv_title, "field 'tv_title'", TextView.class);
    target.tv_analysis = Utils.findRequiredViewAsType(source, R.id.fragment_tv_analysis, "field 'tv_analysis'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.cfadotest_tv_num, "field 'tv_num'", TextView.class);
    // A view that needs both a field and a listener is looked up once and then cast, so the field
    // and the listener refer to the same view object.
    view = Utils.findRequiredView(source, R.id.cfatest_iv_player, "field 'iv_player' and method 'onClick'");
    target.iv_player = Utils.castView(view, R.id.cfatest_iv_player, "field 'iv_player'", ImageView.class);
    viewIvPlayer = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // debounced. All five listeners call the same target.onClick, which must tell the views apart
    // by the id of p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This uses the final constructor parameter rather than this.target, which unbind nulls;
        // unbind removes the listener at the same time, so the call cannot reach a cleared
        // fragment.
        target.onClick(p0);
      }
    });
    target.tv_player = Utils.findRequiredViewAsType(source, R.id.cfatest_tv_shipin, "field 'tv_player'", TextView.class);
    target.recyclerView_choose = Utils.findRequiredViewAsType(source, R.id.fragment_cfatest_xlv_choose, "field 'recyclerView_choose'", XRecyclerView.class);
    target.ll_jiexi = Utils.findRequiredViewAsType(source, R.id.cfatest_card_jiexi, "field 'll_jiexi'", MaterialCardView.class);
    view = Utils.findRequiredView(source, R.id.fragment_cfatest_iv_shoucang, "field 'iv_shoucang' and method 'onClick'");
    target.iv_shoucang = Utils.castView(view, R.id.fragment_cfatest_iv_shoucang, "field 'iv_shoucang'", ImageView.class);
    viewIvShoucang = view;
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
    target.ll = Utils.findRequiredViewAsType(source, R.id.fragment_casetest_ll, "field 'll'", LinearLayout.class);
    target.rl_player = Utils.findRequiredViewAsType(source, R.id.cfatest_rl_player, "field 'rl_player'", RelativeLayout.class);
    // The view with this id must be a RelativeLayout or a subclass of it, whatever the field name
    // suggests; otherwise the cast throws.
    target.iv_gaosi = Utils.findRequiredViewAsType(source, R.id.cfatest_iv_gaosi, "field 'iv_gaosi'", RelativeLayout.class);
    // Only the listener is bound here and no fragment field is set, so viewIvJiucuo is the sole
    // reference kept to this view.
    view = Utils.findRequiredView(source, R.id.fragment_cfatest_iv_jiucuo, "method 'onClick'");
    viewIvJiucuo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_cfatest_iv_question, "method 'onClick'");
    viewIvQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cfatest_tv_jiesuo, "method 'onClick'");
    viewTvJiesuo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CaseDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before its fields are cleared, so the check above rejects any later
    // unbind.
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

    // Removing the listeners drops the anonymous classes that capture the fragment, so the view
    // hierarchy no longer references it.
    viewIvPlayer.setOnClickListener(null);
    viewIvPlayer = null;
    viewIvShoucang.setOnClickListener(null);
    viewIvShoucang = null;
    viewIvJiucuo.setOnClickListener(null);
    viewIvJiucuo = null;
    viewIvQuestion.setOnClickListener(null);
    viewIvQuestion = null;
    viewTvJiesuo.setOnClickListener(null);
    viewTvJiesuo = null;
  }
}
