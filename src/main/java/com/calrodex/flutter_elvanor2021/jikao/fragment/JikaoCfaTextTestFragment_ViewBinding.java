/*
 * Connects the fragment's annotated fields and click handler to views found by id under the source
 * root, and reverses that in unbind. Each field lookup fails fast with a message naming the field
 * if the id is missing or the view has the wrong type. The player image and the cfatest_tv_jiesuo
 * view both send clicks to target.onClick through debouncing listeners. unbind nulls every field,
 * which is what makes the fragment's null checks on its views work.
 */
package com.calrodex.flutter_elvanor2021.jikao.fragment;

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

public class JikaoCfaTextTestFragment_ViewBinding implements Unbinder {
  private JikaoCfaTextTestFragment target;

  /**
   * These two views are kept so that unbind can remove their click listeners.
   */
  private View playerView;

  private View jiesuoView;

  public JikaoCfaTextTestFragment_ViewBinding(final JikaoCfaTextTestFragment target,
      View source) {
    this.target = target;

    View view;
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.cfadotest_tv_num, "field 'tv_num'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.fragment_cfatest_tv_title, "field 'tv_title'", TextView.class);
    // The player image is both a field and a click target, so its lookup description names both.
    view = Utils.findRequiredView(source, R.id.cfatest_iv_player, "field 'iv_player' and method 'onClick'");
    target.iv_player = Utils.castView(view, R.id.cfatest_iv_player, "field 'iv_player'", ImageView.class);
    playerView = view;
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
    target.ll_answer = Utils.findRequiredViewAsType(source, R.id.fragment_cfatest_card_answer, "field 'll_answer'", MaterialCardView.class);
    target.iv_answer = Utils.findRequiredViewAsType(source, R.id.fragment_dotest_iv, "field 'iv_answer'", ImageView.class);
    target.tv_youranswer = Utils.findRequiredViewAsType(source, R.id.fragment_tv_youranswer, "field 'tv_youranswer'", TextView.class);
    target.tv_trueanswer = Utils.findRequiredViewAsType(source, R.id.fragment_tv_answer, "field 'tv_trueanswer'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.fragment_cfatest_ll, "field 'll'", RelativeLayout.class);
    target.rl_player = Utils.findRequiredViewAsType(source, R.id.cfatest_rl_player, "field 'rl_player'", RelativeLayout.class);
    // This view is only a click target, so no fragment field receives it.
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
    JikaoCfaTextTestFragment target = this.target;
    // target is cleared first, so a second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's handler and UpType see null views and skip their updates.
    target.tv_num = null;
    target.tv_title = null;
    target.iv_player = null;
    target.tv_player = null;
    target.tv_tag = null;
    target.editText = null;
    target.ll_jiexi = null;
    target.tv_analysis = null;
    target.ll_answer = null;
    target.iv_answer = null;
    target.tv_youranswer = null;
    target.tv_trueanswer = null;
    target.ll = null;
    target.rl_player = null;

    // Clearing the listeners drops the only references these two views hold back to the fragment.
    playerView.setOnClickListener(null);
    playerView = null;
    jiesuoView.setOnClickListener(null);
    jiesuoView = null;
  }
}
