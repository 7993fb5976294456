/*
 * Binds views from a fragment's inflated layout into the fragment's fields, and later clears those
 * fields again. The constructor finds each view by resource id inside the given root view and
 * stores it, cast to the expected widget type, in the matching fragment field. unbind() nulls the
 * same fields and its own reference. The binding is created once the layout exists, and unbind is
 * called once when that view goes away.
 */
package com.calrodex.flutter_elvanor2021.cpajikao.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.calrodex.flutter_elvanor2021.R;

/**
 * Holds the fragment only from construction until unbind; a null value marks the binding as
 * already released.
 */
public class CPAJikaoWenBenTestFragment_ViewBinding implements Unbinder {
  private CPAJikaoWenBenTestFragment target;

  /**
   * The source must be the fragment's root view, because views are searched for only inside it. No
   * overload takes the fragment alone.
   */
  @UiThread
  public CPAJikaoWenBenTestFragment_ViewBinding(CPAJikaoWenBenTestFragment target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is absent or the view
    // has another type. A layout change that drops or retypes one of these views therefore fails
    // here at bind time.
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.cfadotest_tv_num, "field 'tv_num'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.fragment_cfatest_tv_title, "field 'tv_title'", TextView.class);
    target.iv_player = Utils.findRequiredViewAsType(source, R.id.cfatest_iv_player, "field 'iv_player'", ImageView.class);
    target.tv_player = Utils.findRequiredViewAsType(source, R.id.cfatest_tv_shipin, "field 'tv_player'", TextView.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.fragment_cfatest_tv_tag, "field 'tv_tag'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.fragment_cfatest_et_answer, "field 'editText'", EditText.class);
    target.ll_jiexi = Utils.findRequiredViewAsType(source, R.id.cfatest_card_jiexi, "field 'll_jiexi'", MaterialCardView.class);
    target.tv_analysis = Utils.findRequiredViewAsType(source, R.id.fragment_tv_analysis, "field 'tv_analysis'", TextView.class);
    target.iv_shoucang = Utils.findRequiredViewAsType(source, R.id.fragment_cfatest_iv_shoucang, "field 'iv_shoucang'", ImageView.class);
    target.ll_answer = Utils.findRequiredViewAsType(source, R.id.fragment_cfatest_card_answer, "field 'll_answer'", MaterialCardView.class);
    target.iv_answer = Utils.findRequiredViewAsType(source, R.id.fragment_dotest_iv, "field 'iv_answer'", ImageView.class);
    target.tv_youranswer = Utils.findRequiredViewAsType(source, R.id.fragment_tv_youranswer, "field 'tv_youranswer'", TextView.class);
    target.tv_trueanswer = Utils.findRequiredViewAsType(source, R.id.fragment_tv_answer, "field 'tv_trueanswer'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.fragment_cfatest_ll, "field 'll'", RelativeLayout.class);
    target.rl_player = Utils.findRequiredViewAsType(source, R.id.cfatest_rl_player, "field 'rl_player'", RelativeLayout.class);
    target.tv_zhangwo = Utils.findRequiredViewAsType(source, R.id.fragment_wenbentest_tv_zhangwo, "field 'tv_zhangwo'", TextView.class);
    target.tv_buliaojie = Utils.findRequiredViewAsType(source, R.id.fragment_wenbentest_tv_buliaojie, "field 'tv_buliaojie'", TextView.class);
    // This field receives a RelativeLayout, as rl_player does, so its declared type in the
    // fragment must accept that class.
    target.iv_acca_gaosi = Utils.findRequiredViewAsType(source, R.id.cfatest_iv_gaosi2, "field 'iv_acca_gaosi'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CPAJikaoWenBenTestFragment target = this.target;
    // Calling unbind a second time throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the fragment from keeping the old views reachable, and leaves them
    // null until a new binding is made.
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
  }
}
