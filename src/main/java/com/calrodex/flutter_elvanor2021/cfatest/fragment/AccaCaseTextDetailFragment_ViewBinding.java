/*
 * Connects AccaCaseTextDetailFragment to its inflated layout through ButterKnife. The constructor
 * looks up each view by id, assigns the typed views to the fragment's fields, and gives seven
 * views a click listener that forwards to the fragment's onClick. unbind undoes this in reverse:
 * it nulls the fragment's fields and detaches every listener, and it may run only once.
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

public class AccaCaseTextDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null here means the bindings are gone.
   */
  private AccaCaseTextDetailFragment target;

  /**
   * Each view7f… field keeps a clickable view so unbind can remove its listener, including the
   * three views the fragment has no field for.
   */
  private View view7f0800f1;

  private View view7f0801d1;

  private View view7f080218;

  private View view7f080216;

  private View view7f0801cf;

  private View view7f0801d0;

  private View view7f0800f4;

  /**
   * source is the root of the inflated layout; every lookup is required and throws if the id is
   * missing, naming the field or method from the given string.
   */
  public AccaCaseTextDetailFragment_ViewBinding(final AccaCaseTextDetailFragment target,
      View source) {
    this.target = target;

    View view;
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.cfadotest_tv_num, "field 'tv_num'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.fragment_cfatest_tv_title, "field 'tv_title'", TextView.class);
    // Views that are both a field and a click target are found once, cast to their type, kept, and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.cfatest_iv_player, "field 'iv_player' and method 'onClick'");
    target.iv_player = Utils.castView(view, R.id.cfatest_iv_player, "field 'iv_player'", ImageView.class);
    view7f0800f1 = view;
    // The debouncing listener ignores a click that comes before the previous click has been
    // handled, so a double tap calls onClick once.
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
    // The report, question and jiesuo views are bound only for clicks; the fragment gets no field
    // for them.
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
   * A second call throws because target is already null.
   */
  @Override
  public void unbind() {
    AccaCaseTextDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a failure later in the method still leaves the binder marked as
    // cleared.
    this.target = null;

    // Nulling the fields lets the fragment's null checks, such as the handler's tv_title test,
    // detect that the views are gone.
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

    // Removing listeners stops clicks from reaching the fragment after unbinding, and the
    // references are then dropped.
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
