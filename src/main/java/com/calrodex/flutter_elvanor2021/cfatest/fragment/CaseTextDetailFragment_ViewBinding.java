/*
 * Connects CaseTextDetailFragment's annotated fields and click handler to a view tree. The
 * constructor looks up each id in source, failing if a view is missing or of the wrong type,
 * assigns the fragment's fields, and routes clicks on seven views to target.onClick through a
 * DebouncingOnClickListener. Those seven views are kept in fields so unbind can remove their
 * listeners. unbind nulls every bound field and listener and can run only once per binding.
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

public class CaseTextDetailFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which makes a second unbind call throw.
   */
  private CaseTextDetailFragment target;

  private View view7f0800f1;

  private View view7f0801d1;

  private View view7f080218;

  private View view7f080216;

  private View view7f0801cf;

  private View view7f0801d0;

  private View view7f0800f4;

  /**
   * source must already hold the fragment's inflated layout, because each lookup is required and
   * fails at once if its id is absent.
   */
  public CaseTextDetailFragment_ViewBinding(final CaseTextDetailFragment target, View source) {
    this.target = target;

    View view;
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.cfadotest_tv_num, "field 'tv_num'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.fragment_cfatest_tv_title, "field 'tv_title'", TextView.class);
    // This view is both a field and a click target, so it is found once, cast for the field and
    // also kept so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.cfatest_iv_player, "field 'iv_player' and method 'onClick'");
    target.iv_player = Utils.castView(view, R.id.cfatest_iv_player, "field 'iv_player'", ImageView.class);
    view7f0800f1 = view;
    // The debouncing wrapper passes the click on to onClick, whose switch tells the views apart by
    // id.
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
    view7f0801d1 = view;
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
    view7f080218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_wenbentest_tv_buliaojie, "field 'tv_buliaojie' and method 'onClick'");
    target.tv_buliaojie = Utils.castView(view, R.id.fragment_wenbentest_tv_buliaojie, "field 'tv_buliaojie'", TextView.class);
    view7f080216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view and the next two only get a listener and no field; they are kept solely so unbind
    // can clear those listeners.
    view = Utils.findRequiredView(source, R.id.fragment_cfatest_iv_jiucuo, "method 'onClick'");
    view7f0801cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_cfatest_iv_question, "method 'onClick'");
    view7f0801d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cfatest_tv_jiesuo, "method 'onClick'");
    view7f0800f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the fragment's view fields, which is why the fragment's handler checks tv_title before
   * using the views.
   */
  @Override
  public void unbind() {
    CaseTextDetailFragment target = this.target;
    // Reading the target first and clearing it before any other step makes a repeated call fail
    // here rather than on a view that is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Removing each listener drops the listener's reference to the fragment, then the stored view
    // reference is released.
    view7f0800f1.setOnClickListener(null);
    view7f0800f1 = null;
    view7f0801d1.setOnClickListener(null);
    view7f0801d1 = null;
    view7f080218.setOnClickListener(null);
    view7f080218 = null;
    view7f080216.setOnClickListener(null);
    view7f080216 = null;
    view7f0801cf.setOnClickListener(null);
    view7f0801cf = null;
    view7f0801d0.setOnClickListener(null);
    view7f0801d0 = null;
    view7f0800f4.setOnClickListener(null);
    view7f0800f4 = null;
  }
}
