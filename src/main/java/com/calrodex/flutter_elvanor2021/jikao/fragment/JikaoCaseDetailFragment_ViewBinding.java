/*
 * Binds JikaoCaseDetailFragment's view fields to views looked up by id under a source view, and
 * sends clicks on two of those views to the fragment's onClick. The constructor fetches each
 * required view and casts it to the declared type. The two clickable views are also kept here, so
 * unbind can detach their listeners later. The unbind method reverses the binding once: it nulls
 * every fragment field and removes both listeners, and a second call throws.
 */
package com.calrodex.flutter_elvanor2021.jikao.fragment;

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

public class JikaoCaseDetailFragment_ViewBinding implements Unbinder {
  private JikaoCaseDetailFragment target;

  /**
   * Same view as the fragment's iv_player; kept so unbind can remove its click listener after the
   * fragment field has been nulled.
   */
  private View view7f0800f1;

  /**
   * View under cfatest_tv_jiesuo, which has a click listener but no fragment field, so this is the
   * only reference unbind has for clearing it.
   */
  private View view7f0800f4;

  @UiThread
  public JikaoCaseDetailFragment_ViewBinding(final JikaoCaseDetailFragment target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.fragment_casetest_tv_title, "field 'tv_title'", TextView.class);
    target.tv_analysis = Utils.findRequiredViewAsType(source, R.id.fragment_tv_analysis, "field 'tv_analysis'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.cfadotest_tv_num, "field 'tv_num'", TextView.class);
    // The player image is both a field and a click target, so it is fetched as a plain View and
    // cast separately; one reference then serves the field, the stored view and the listener.
    view = Utils.findRequiredView(source, R.id.cfatest_iv_player, "field 'iv_player' and method 'onClick'");
    target.iv_player = Utils.castView(view, R.id.cfatest_iv_player, "field 'iv_player'", ImageView.class);
    view7f0800f1 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so
    // rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_player = Utils.findRequiredViewAsType(source, R.id.cfatest_tv_shipin, "field 'tv_player'", TextView.class);
    target.recyclerView_choose = Utils.findRequiredViewAsType(source, R.id.fragment_cfatest_xlv_choose, "field 'recyclerView_choose'", XRecyclerView.class);
    target.ll_jiexi = Utils.findRequiredViewAsType(source, R.id.cfatest_card_jiexi, "field 'll_jiexi'", MaterialCardView.class);
    target.ll_answer = Utils.findRequiredViewAsType(source, R.id.fragment_cfatest_card_answer, "field 'll_answer'", MaterialCardView.class);
    target.iv_answer = Utils.findRequiredViewAsType(source, R.id.fragment_dotest_iv, "field 'iv_answer'", ImageView.class);
    target.tv_youranswer = Utils.findRequiredViewAsType(source, R.id.fragment_tv_youranswer, "field 'tv_youranswer'", TextView.class);
    target.tv_trueanswer = Utils.findRequiredViewAsType(source, R.id.fragment_tv_answer, "field 'tv_trueanswer'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.fragment_casetest_ll, "field 'll'", LinearLayout.class);
    target.rl_player = Utils.findRequiredViewAsType(source, R.id.cfatest_rl_player, "field 'rl_player'", RelativeLayout.class);
    // The cast uses the class given here, so the layout must hold a RelativeLayout (or subclass)
    // under this id or binding throws.
    target.iv_gaosi = Utils.findRequiredViewAsType(source, R.id.cfatest_iv_gaosi, "field 'iv_gaosi'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.cfatest_tv_jiesuo, "method 'onClick'");
    view7f0800f4 = view;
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
    JikaoCaseDetailFragment target = this.target;
    // Clearing target before nulling the fields makes any repeat call fail here instead of
    // touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_analysis = null;
    target.tv_num = null;
    target.iv_player = null;
    target.tv_player = null;
    target.recyclerView_choose = null;
    target.ll_jiexi = null;
    target.ll_answer = null;
    target.iv_answer = null;
    target.tv_youranswer = null;
    target.tv_trueanswer = null;
    target.ll = null;
    target.rl_player = null;
    target.iv_gaosi = null;

    // Detaching the listeners drops the views' references to the anonymous listeners, which hold
    // the fragment.
    view7f0800f1.setOnClickListener(null);
    view7f0800f1 = null;
    view7f0800f4.setOnClickListener(null);
    view7f0800f4 = null;
  }
}
