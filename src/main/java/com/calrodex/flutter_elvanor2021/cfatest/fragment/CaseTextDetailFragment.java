/*
 * Shows one sub-question of a case-style test as a page, reading and writing its item in
 * CfaDoTestActivity's shared static lists through the fatherPosition and position indices.
 * initData fills the views from that item and picks which cards show from
 * CfaDoTestActivity.DoType. A worker thread turns the title and analysis HTML into text, loading
 * inline images over the network, and posts message 200 so the main thread can set that text. The
 * typed answer goes back to the shared item when the field loses focus and on every onPause. The
 * error-report popup and the favourite icon send requests through the presenter, which calls back
 * into jiucuoSuccess and collectionSuccess.
 */
package com.calrodex.flutter_elvanor2021.cfatest.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.card.MaterialCardView;
import com.calrodex.flutter_elvanor2021.HtmlActivity;
import com.calrodex.flutter_elvanor2021.R;
import com.calrodex.flutter_elvanor2021.cfatest.activity.CfaDoTestActivity;
import com.calrodex.flutter_elvanor2021.presenter.testbank.CfaTextTestFragmentPresenter;
import com.calrodex.flutter_elvanor2021.retail.MsgHtmlActivity;
import com.calrodex.flutter_elvanor2021.widget.RecoveryPopWindow;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Timer;

public class CaseTextDetailFragment extends XFragment<CfaTextTestFragmentPresenter> implements CfaTextTestFragmentPresenter.View {
    @BindView(R.id.cfadotest_tv_num)
    TextView tv_num;
    @BindView(R.id.fragment_cfatest_tv_title)
    TextView tv_title;
    @BindView(R.id.cfatest_iv_player)
    ImageView iv_player;
    @BindView(R.id.cfatest_tv_shipin)
    TextView tv_player;
    @BindView(R.id.fragment_cfatest_tv_tag)
    TextView tv_tag;
    @BindView(R.id.fragment_cfatest_et_answer)
    EditText editText;
    @BindView(R.id.cfatest_card_jiexi)
    MaterialCardView ll_jiexi;
    @BindView(R.id.fragment_tv_analysis)
    TextView tv_analysis;
    @BindView(R.id.fragment_cfatest_iv_shoucang)
    ImageView iv_shoucang;
    @BindView(R.id.fragment_cfatest_card_answer)
    MaterialCardView ll_answer;
    @BindView(R.id.fragment_dotest_iv)
    ImageView iv_answer;
    @BindView(R.id.fragment_tv_youranswer)
    TextView tv_youranswer;
    @BindView(R.id.fragment_tv_answer)
    TextView tv_trueanswer;
    @BindView(R.id.fragment_cfatest_ll)
    RelativeLayout ll;
    @BindView(R.id.cfatest_rl_player)
    RelativeLayout rl_player;
    @BindView(R.id.fragment_wenbentest_tv_zhangwo)
    TextView tv_zhangwo;
    @BindView(R.id.fragment_wenbentest_tv_buliaojie)
    TextView tv_buliaojie;
    private RecoveryPopWindow pop;
    private EditText jiucuo_editText;
    private final int fatherPosition;
    private final int position;
    private final String[] opsTag = {"A", "B", "C", "D", "E", "F", "G"};
    private boolean isshowAnswer = false;
    private int jc_type = 0;
    private boolean isEdited;

    /**
     * fatherPosition selects the case in CfaDoTestActivity.caseListBeans and itemPosition the
     * sub-question in that case's list, so both must be valid indices when the fragment's view is
     * built.
     */
    public CaseTextDetailFragment(int fatherPosition, int itemPosition) {
        this.fatherPosition = fatherPosition;
        this.position = itemPosition;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // DoType 3 makes the answer read-only, and only the self-assessment label that matches the
        // stored is_true (1 keeps tv_zhangwo, anything else keeps tv_buliaojie) stays visible.
        if (CfaDoTestActivity.DoType == 3) {
            isshowAnswer = true;

            if (CfaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getIs_true() == 1) {
                tv_buliaojie.setVisibility(View.GONE);
            } else {
                tv_zhangwo.setVisibility(View.GONE);
            }
        }

        // The int sum is worked out before the string concatenation, so with 10 earlier questions,
        // this item at index 2 of caseTestBeans and allSize 40 the label reads "13/40".
        tv_num.setText(CfaDoTestActivity.testBeanList.size() + CfaDoTestActivity.caseTestBeans.indexOf(CfaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position)) + 1 + "/" + CfaDoTestActivity.allSize);

        // Html.fromHtml calls this getter from the worker thread below, so the blocking network
        // load stays off the main thread.
        Html.ImageGetter imgGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable drawable = loadImageFromNetwork(source);
                if (drawable != null) {
                    // Width is fixed to screen width minus 130 and height keeps the aspect ratio:
                    // a 1080 px screen and a 500x250 image give 950x475.
                    drawable.setBounds(0, 0, ScreenUtils.getScreenWidth() - 130, (ScreenUtils.getScreenWidth() - 130) * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
                }
                return drawable;
            }
        };

        new Thread() {
            @Override
            public void run() {
                super.run();
                // text and text_jiexi are written here on the worker thread and read only in the
                // handler after message 200 arrives.
                text = Html.fromHtml(MsgHtmlActivity.getNewContent(CfaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getTitle()), imgGetter, null);
                text_jiexi = Html.fromHtml(MsgHtmlActivity.getNewContent(CfaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getAnalysis()), imgGetter, null);
                Message msg = new Message();
                msg.what = 200;
                handler.sendEmptyMessage(msg.what);
            }
        }.start();

        iv_shoucang.setImageDrawable(CfaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).isIs_collection() ? getResources().getDrawable(R.mipmap.ic_cfa_sc_yes) : getResources().getDrawable(R.mipmap.ic_cfa_sc_no));

        // Only a non-null, non-empty vod_analysis shows the video row, and that value is the URL
        // onClick opens.
        if ((CfaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getVod_analysis() != null) && (!CfaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getVod_analysis().equals(""))) {
            rl_player.setVisibility(View.VISIBLE);
            tv_player.setVisibility(View.VISIBLE);
            iv_player.setVisibility(View.VISIBLE);
        } else {
            rl_player.setVisibility(View.GONE);
            tv_player.setVisibility(View.GONE);
            iv_player.setVisibility(View.GONE);
        }

        // DoType 1 or 4 hides the analysis card; every other type shows it and hides the answer
        // card.
        if (CfaDoTestActivity.DoType == 1 || CfaDoTestActivity.DoType == 4) {
            ll_jiexi.setVisibility(View.GONE);
        } else {
            ll_jiexi.setVisibility(View.VISIBLE);
            ll_answer.setVisibility(View.GONE);
        }
        // This runs before the user_answer check below, so a non-empty user_answer replaces the
        // user_op text set here.
        if (isshowAnswer) {
            ll_answer.setVisibility(View.GONE);
            editText.setText(CfaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getUser_op());
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
        } else {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
        }
        if ((CfaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getUser_answer() != null) && (CfaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getUser_answer().length() > 0)) {
            editText.setText(CfaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getUser_answer());
        }

        // Only non-blank text is saved when focus is lost, while onPause saves the text even when
        // it is empty.
        this.editText.setOnFocusChangeListener((view, hasfocus) -> {
            if (!hasfocus) {
                if (editText.getText().toString().trim().length() > 0) {
                    CfaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).setUser_answer(editText.getText().toString());
                }
            }
        });

    }

    private Timer timer;
    /**
     * Created on the thread that builds the fragment, so handleMessage runs there and may touch
     * the views.
     */
    private final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                timer.cancel();
                timer = null;
            } else if (msg.what == 200) {
                // The worker thread can finish after the views are unbound and set to null, so the
                // text is set only while tv_title is still bound.
                if (tv_title != null) {
                    tv_title.setText(text);
                    tv_analysis.setText(text_jiexi);
                }
            }
        }
    };
    private Spanned text;
    private Spanned text_jiexi;

    /**
     * Blocks until the stream is read, so it must not run on the main thread; any IOException is
     * logged and yields null, which the ImageGetter passes on unchanged.
     */
    private Drawable loadImageFromNetwork(String imageUrl) {
        Drawable drawable = null;
        new Thread(new Runnable() {
            @Override
            public void run() {

            }
        });
        try (InputStream in = new URL(imageUrl).openStream()) {
            drawable = Drawable.createFromStream(in, "image.jpg");
        } catch (IOException e) {
            Log.d("test", e.getMessage());
            drawable = null;
        }
        if (drawable == null) {
            Log.d("test", "null drawable");
        } else {
            Log.d("test", "not null drawable");
        }

        return drawable;
    }

    /**
     * Unlike initData, only DoType 1 hides the analysis card here, and nothing happens before the
     * views are bound.
     */
    @Override
    public void UpType() {
        if (ll_jiexi != null) {
            if (CfaDoTestActivity.DoType == 1) {
                ll_jiexi.setVisibility(View.GONE);
            } else {
                ll_jiexi.setVisibility(View.VISIBLE);
                ll_answer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The popup is built once and reused, so the selected type and note field persist between
     * showings.
     */
    private void putPop() {
        if (pop == null) {
            // In this item callback, position is the tapped grid index and shadows the field; each
            // cell's colours are reset before the tapped one is highlighted.
            pop = new RecoveryPopWindow(getActivity(), (position, v, gv, et) -> {
                for (int j = 0; j < gv.getCount(); j++) {
                    ((TextView) gv.getChildAt(j).findViewById(R.id.item_qv_type_tv)).setTextColor(Color.BLACK);
                    gv.getChildAt(j).findViewById(R.id.item_qv_type_tv).setBackgroundColor(Color.parseColor("#F6F7F9"));
                }
                v.findViewById(R.id.item_qv_type_tv).setBackground(getResources().getDrawable(R.mipmap.ic_bg_gv_type));
                ((TextView) v.findViewById(R.id.item_qv_type_tv)).setTextColor(getResources().getColor(R.color.main_color));
                // Stored one-based so that 0 means no type has been chosen yet, for example index
                // 2 becomes type 3.
                jc_type = position + 1;
                jiucuo_editText = et;
            }, view -> {
                if (jc_type == 0) {
                    ToastUtils.showShort("请选择错误类型");
                } else {
                    // Here position is the field again; jc_type is non-zero only after an item
                    // tap, and that tap is also what sets jiucuo_editText.
                    getP().jiucuo(CfaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getTid(), jc_type, jiucuo_editText.getText().toString());
                }
            });
        }
        pop.showAtLocation(ll, Gravity.CENTER, 0, 0);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    @Override
    public CfaTextTestFragmentPresenter newP() {
        return new CfaTextTestFragmentPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wenbentest;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the current text even when it is empty, overwriting any earlier saved answer.
        CfaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).setUser_answer(editText.getText().toString());
    }

    /**
     * Called back after the error report succeeds; pop was created by putPop before any request
     * could be sent.
     */
    public void jiucuoSuccess() {
        pop.dismiss();
    }

    @OnClick({R.id.cfatest_iv_player, R.id.fragment_cfatest_iv_jiucuo, R.id.fragment_cfatest_iv_shoucang, R.id.fragment_cfatest_iv_question, R.id.cfatest_tv_jiesuo, R.id.fragment_wenbentest_tv_zhangwo, R.id.fragment_wenbentest_tv_buliaojie})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cfatest_iv_player:
                Router.newIntent(getActivity())
                        .to(HtmlActivity.class)
                        .putString("url", CfaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getVod_analysis())
                        .launch();
                break;
            case R.id.fragment_wenbentest_tv_zhangwo:
                // Marks the item as known, locks the answer, hides the other label and asks the
                // parent CaseTestFragment to move on; the fragment must be nested in a
                // CaseTestFragment or the cast fails.
                CfaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).setIs_true(1);
                isEdited = false;
                editText.setFocusable(false);
                editText.setFocusableInTouchMode(false);
                tv_buliaojie.setVisibility(View.GONE);
                ((CaseTestFragment) getParentFragment()).nextPage();
                break;
            case R.id.fragment_wenbentest_tv_buliaojie:
                CfaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).setIs_true(0);
                isEdited = false;
                editText.setFocusable(false);
                editText.setFocusableInTouchMode(false);
                tv_zhangwo.setVisibility(View.GONE);
                ((CaseTestFragment) getParentFragment()).nextPage();
                break;
            case R.id.fragment_cfatest_iv_jiucuo:
                putPop();
                break;
            case R.id.fragment_cfatest_iv_shoucang:
                // The last argument is the requested new state: 0 removes a current favourite, 1
                // adds one.
                getP().shoucang(CfaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getCid(), CfaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getTid(), CfaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).isIs_collection() ? 0 : 1);
                break;
        }
    }

    /**
     * Flips the stored flag without looking at type, while the icon follows type, so type should
     * match the state requested in onClick.
     */
    public void collectionSuccess(int type) {
        CfaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).setIs_collection(!CfaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).isIs_collection());
        iv_shoucang.setImageResource(type == 1 ? R.mipmap.ic_cfa_sc_yes : R.mipmap.ic_cfa_sc_no);

    }
}
