/*
 * Wires a TiankongTestFragment to its inflated layout. The constructor looks up each required view
 * by id in `source`, casts it to the expected widget class and assigns it to a field on the
 * fragment. The constructor also attaches a debouncing click listener to seven views, and each
 * listener forwards to the same `target.onClick`. Those seven views are also kept in this object's
 * private fields so that `unbind` can detach them later. `unbind` nulls the fragment's fields and
 * listeners, and it may run only once; a second call throws.
 */
package com.calrodex.flutter_elvanor2021.cfatest.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.calrodex.flutter_elvanor2021.R;

public class TiankongTestFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until `unbind`; a null value marks the bindings as already cleared.
   */
  private TiankongTestFragment target;

  /**
   * These view fields exist only so `unbind` can remove the click listeners. Two of them (jiucuo,
   * question) have no matching field on the fragment.
   */
  private View iv_playerView;

  private View tv_zhangwoView;

  private View tv_buliaojieView;

  private View iv_shoucangView;

  private View iv_gaosiView;

  private View jiucuoView;

  private View questionView;

  /**
   * If any id is missing from `source`, or a view is not of the requested class, `Utils` throws
   * here. In that case the fragment is left partly bound.
   */
  public TiankongTestFragment_ViewBinding(final TiankongTestFragment target, View source) {
    this.target = target;

    target.tv_num = Utils.findRequiredViewAsType(source, R.id.cfadotest_tv_num, "field 'tv_num'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.fragment_cfatest_tv_title, "field 'tv_title'", TextView.class);
    // The view is looked up once and then cast separately, because the same instance is needed
    // both as the fragment field and as the listener holder. The description string names both
    // uses for error messages.
    View _iv_player = Utils.findRequiredView(source, R.id.cfatest_iv_player, "field 'iv_player' and method 'onClick'");
    target.iv_player = Utils.castView(_iv_player, R.id.cfatest_iv_player, "field 'iv_player'", ImageView.class);
    iv_playerView = _iv_player;
    // `DebouncingOnClickListener` filters rapid repeated clicks before calling `doClick`.
    _iv_player.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls the same `target.onClick`, so the fragment must
        // tell sources apart by view id.
        target.onClick(p0);
      }
    });
    target.tv_player = Utils.findRequiredViewAsType(source, R.id.cfatest_tv_shipin, "field 'tv_player'", TextView.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.fragment_cfatest_tv_tag, "field 'tv_tag'", TextView.class);
    View _tv_zhangwo = Utils.findRequiredView(source, R.id.fragment_tiankongtest_tv_zhangwo, "field 'tv_zhangwo' and method 'onClick'");
    target.tv_zhangwo = Utils.castView(_tv_zhangwo, R.id.fragment_tiankongtest_tv_zhangwo, "field 'tv_zhangwo'", TextView.class);
    tv_zhangwoView = _tv_zhangwo;
    _tv_zhangwo.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View _tv_buliaojie = Utils.findRequiredView(source, R.id.fragment_tiankongtest_tv_buliaojie, "field 'tv_buliaojie' and method 'onClick'");
    target.tv_buliaojie = Utils.castView(_tv_buliaojie, R.id.fragment_tiankongtest_tv_buliaojie, "field 'tv_buliaojie'", TextView.class);
    tv_buliaojieView = _tv_buliaojie;
    _tv_buliaojie.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView_choose = Utils.findRequiredViewAsType(source, R.id.fragment_cfatest_xlv_choose, "field 'recyclerView_choose'", XRecyclerView.class);
    target.ll_jiexi = Utils.findRequiredViewAsType(source, R.id.cfatest_card_jiexi, "field 'll_jiexi'", MaterialCardView.class);
    target.tv_analysis = Utils.findRequiredViewAsType(source, R.id.fragment_tv_analysis, "field 'tv_analysis'", TextView.class);
    View _iv_shoucang = Utils.findRequiredView(source, R.id.fragment_cfatest_iv_shoucang, "field 'iv_shoucang' and method 'onClick'");
    target.iv_shoucang = Utils.castView(_iv_shoucang, R.id.fragment_cfatest_iv_shoucang, "field 'iv_shoucang'", ImageView.class);
    iv_shoucangView = _iv_shoucang;
    _iv_shoucang.setOnClickListener(new DebouncingOnClickListener() {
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
    View _iv_gaosi = Utils.findRequiredView(source, R.id.cfatest_iv_gaosi, "field 'iv_gaosi' and method 'onClick'");
    // `iv_gaosi` is cast as a `RelativeLayout`, so the fragment field must be declared with that
    // type or a supertype.
    target.iv_gaosi = Utils.castView(_iv_gaosi, R.id.cfatest_iv_gaosi, "field 'iv_gaosi'", RelativeLayout.class);
    iv_gaosiView = _iv_gaosi;
    _iv_gaosi.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.constraintLayout_ziping = Utils.findRequiredViewAsType(source, R.id.fragment_tiankongtest_clayout, "field 'constraintLayout_ziping'", ConstraintLayout.class);
    target.tv_zipingtips = Utils.findRequiredViewAsType(source, R.id.fragment_wenbentest_tv_tips, "field 'tv_zipingtips'", TextView.class);
    // The jiucuo and question views bind only a click handler and no fragment field. The one local
    // `view` is reused for both, and each reference is stored for `unbind`.
    View view;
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
  }

  @Override
  public void unbind() {
    TiankongTestFragment target = this.target;
    // The fragment reference is read and nulled before clearing, so a second `unbind` call fails
    // fast instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, fragment code that touches these fields sees null. Callers such as
    // background callbacks must check for null.
    target.tv_num = null;
    target.tv_title = null;
    target.iv_player = null;
    target.tv_player = null;
    target.tv_tag = null;
    target.tv_zhangwo = null;
    target.tv_buliaojie = null;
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
    target.constraintLayout_ziping = null;
    target.tv_zipingtips = null;

    // The anonymous listeners capture `target`, so detaching them stops the views from calling
    // into the fragment after unbinding.
    iv_playerView.setOnClickListener(null);
    iv_playerView = null;
    tv_zhangwoView.setOnClickListener(null);
    tv_zhangwoView = null;
    tv_buliaojieView.setOnClickListener(null);
    tv_buliaojieView = null;
    iv_shoucangView.setOnClickListener(null);
    iv_shoucangView = null;
    iv_gaosiView.setOnClickListener(null);
    iv_gaosiView = null;
    jiucuoView.setOnClickListener(null);
    jiucuoView = null;
    questionView.setOnClickListener(null);
    questionView = null;
  }
}
