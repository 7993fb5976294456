/*
 * Wires the views of an AccaCaseDetailFragment layout into its fields and routes taps to its
 * onClick. The constructor finds each view by id in the given root, casts it to the field's type
 * and assigns it. Five views also get a debouncing click listener that calls target.onClick with
 * the tapped view. unbind reverses this once: it nulls every field and removes each listener, and
 * a second call throws IllegalStateException.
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

public class AccaCaseDetailFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind and null afterwards, which is how a repeated unbind is detected.
     */
    private AccaCaseDetailFragment target;

    /**
     * Clickable views are kept so unbind can remove their listeners: view holds iv_shoucang, view2
     * to view4 hold the jiucuo, question and jiesuo views, and view5 holds iv_player.
     */
    private View view;
    private View view2;
    private View view3;
    private View view4;
    private View view5;

    public AccaCaseDetailFragment_ViewBinding(final AccaCaseDetailFragment target, View source) {
        this.target = target;

        // Each required lookup throws, naming the quoted field text, when the layout lacks the id,
        // so the layout and this binding must stay in step.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.fragment_casetest_tv_title, "field 'tv_title'", TextView.class);
        target.tv_analysis = Utils.findRequiredViewAsType(source, R.id.fragment_tv_analysis, "field 'tv_analysis'", TextView.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.cfadotest_tv_num, "field 'tv_num'", TextView.class);
        // iv_player is both a field and a click source, so the found view is kept in view5 before
        // it is cast.
        target.iv_player = Utils.castView(view5 = Utils.findRequiredView(source, R.id.cfatest_iv_player, "field 'iv_player' and method 'onClick'"),
                R.id.cfatest_iv_player, "field 'iv_player'", ImageView.class);
        // Debouncing drops repeat taps that arrive before the previous click has been handled, so
        // onClick does not fire twice for a double tap.
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_player = Utils.findRequiredViewAsType(source, R.id.cfatest_tv_shipin, "field 'tv_player'", TextView.class);
        target.recyclerView_choose = Utils.findRequiredViewAsType(source, R.id.fragment_cfatest_xlv_choose, "field 'recyclerView_choose'", XRecyclerView.class);
        target.ll_jiexi = Utils.findRequiredViewAsType(source, R.id.cfatest_card_jiexi, "field 'll_jiexi'", MaterialCardView.class);
        target.iv_shoucang = Utils.castView(view = Utils.findRequiredView(source, R.id.fragment_cfatest_iv_shoucang, "field 'iv_shoucang' and method 'onClick'"),
                R.id.fragment_cfatest_iv_shoucang, "field 'iv_shoucang'", ImageView.class);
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
        target.iv_gaosi = Utils.findRequiredViewAsType(source, R.id.cfatest_iv_gaosi, "field 'iv_gaosi'", RelativeLayout.class);
        // These three ids are only click sources with no field, so only a listener is attached.
        view2 = Utils.findRequiredView(source, R.id.fragment_cfatest_iv_jiucuo, "method 'onClick'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view3 = Utils.findRequiredView(source, R.id.fragment_cfatest_iv_question, "method 'onClick'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view4 = Utils.findRequiredView(source, R.id.cfatest_tv_jiesuo, "method 'onClick'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AccaCaseDetailFragment target = this.target;
        // Clearing this.target just below makes any later call fail at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

        // Listeners are removed because each anonymous listener captures target and would keep the
        // fragment reachable from its views.
        view5.setOnClickListener(null);
        view5 = null;
        view.setOnClickListener(null);
        view = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
    }
}
