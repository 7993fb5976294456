/*
 * Shows one free-text question, taken from index `position` of the static
 * CfaDoTestActivity.textTestBeans, and writes the typed answer back into that bean. initData sets
 * which panels show from CfaDoTestActivity.DoType. A worker thread renders the question and its
 * analysis from HTML, fetching inline images over the network, then sends message 200 so the
 * handler sets the text on the main thread. The answer is saved when the box loses focus and again
 * in onPause. Taps can open the video, open an error-report popup, toggle the collection flag
 * through the presenter, or mark the question as not understood or mastered and move to the next
 * page. The presenter reports back through jiucuoSuccess and collectionSuccess.
 */
package com.calrodex.flutter_elvanor2021.cfatest.fragment;

import android.content.res.Resources;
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
import com.calrodex.flutter_elvanor2021.widget.MyGridView;
import com.calrodex.flutter_elvanor2021.widget.RecoveryPopWindow;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Timer;

public class CfaTextTestFragment extends XFragment<CfaTextTestFragmentPresenter> implements CfaTextTestFragmentPresenter.View {
    @BindView(R.id.cfadotest_tv_num)
    TextView tv_num;
    @BindView(R.id.fragment_cfatest_tv_tag)
    TextView tv_tag;
    @BindView(R.id.fragment_cfatest_tv_title)
    TextView tv_title;
    @BindView(R.id.fragment_cfatest_et_answer)
    EditText editText;
    @BindView(R.id.cfatest_iv_player)
    ImageView iv_player;
    @BindView(R.id.cfatest_tv_shipin)
    TextView tv_player;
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
    /**
     * This is the index into CfaDoTestActivity.textTestBeans. Every read and write of question
     * state in this class goes through it.
     */
    private final int position;
    private Timer timer;
    /**
     * It becomes true only when DoType is 3, and then the answer box is made read-only.
     */
    private boolean isshowAnswer = false;
    /**
     * Both are written by the worker thread in initData and read by the handler when message 200
     * arrives.
     */
    private Spanned text;
    private Spanned text_jiexi;
    private final String[] opsTag = {"A", "B", "C", "D", "E", "F", "G"};
    /**
     * 0 means no error type has been picked yet. Otherwise it holds the tapped grid position plus
     * one, so the first cell gives 1.
     */
    private int jc_type = 0;
    /**
     * It is assigned in the same grid callback that makes jc_type non-zero. Because the submit
     * path returns while jc_type is 0, it never reads this field before the assignment.
     */
    private EditText jiucuo_editText;
    /**
     * The popup is created on first use in putPop and reused afterwards.
     */
    private RecoveryPopWindow pop;
    @BindView(R.id.fragment_wenbentest_tv_buliaojie)
    TextView tv_buliaojie;
    @BindView(R.id.fragment_wenbentest_tv_zhangwo)
    TextView tv_zhangwo;
    private boolean isEdited;

    /**
     * The position is fixed for the fragment's lifetime.
     */
    public CfaTextTestFragment(int position) {
        this.position = position;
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
    public void initData(Bundle savedInstanceState) {
        // With DoType 3, only the self-assessment button that matches the stored result stays
        // visible. is_true 1 hides tv_buliaojie, and any other value hides tv_zhangwo.
        if (CfaDoTestActivity.DoType == 3) {
            isshowAnswer = true;
            if (CfaDoTestActivity.textTestBeans.get(position).getIs_true() == 1) {
                tv_buliaojie.setVisibility(View.GONE);
            } else {
                tv_zhangwo.setVisibility(View.GONE);
            }
        }
        tv_tag.setText("题库-CFA三级题库");
        // Free-text questions are numbered after testBeanList and caseTestBeans, and a null case
        // list counts as 0. For example, 10 list items, 5 case items and position 2 give
        // 18/allSize.
        tv_num.setText((CfaDoTestActivity.testBeanList.size() +
                (CfaDoTestActivity.caseTestBeans == null ? 0 : CfaDoTestActivity.caseTestBeans.size()) + position + 1) + "/" + CfaDoTestActivity.allSize);
        // Html.fromHtml calls this for each image tag. It scales the image to the screen width
        // minus 130 px and keeps the aspect ratio. On a 1080 px screen a 400x200 image becomes
        // 950x475. A null drawable is returned unchanged.
        Html.ImageGetter imgGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable drawable = null;
                drawable = loadImageFromNetwork(source);
                if (drawable != null) {
                    drawable.setBounds(0, 0, ScreenUtils.getScreenWidth() - 130,
                            (ScreenUtils.getScreenWidth() - 130) * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
                }
                return drawable;
            }
        };

        // fromHtml runs here because the image getter blocks on network reads. The view update is
        // handed to the handler, because views may only be touched on the main thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                text = Html.fromHtml(MsgHtmlActivity.getNewContent(CfaDoTestActivity.textTestBeans.get(position).getTitle()), imgGetter, null);
                text_jiexi = Html.fromHtml(MsgHtmlActivity.getNewContent(CfaDoTestActivity.textTestBeans.get(position).getAnalysis()), imgGetter, null);
                Message msg = new Message();
                msg.what = 200;
                handler.sendEmptyMessage(200);
            }
        }.start();
        iv_shoucang.setImageDrawable(CfaDoTestActivity.textTestBeans.get(position).isIs_collection() ? getResources().getDrawable(R.mipmap.ic_cfa_sc_yes) : getResources().getDrawable(R.mipmap.ic_cfa_sc_no));
        // The video row shows only when vod_analysis is neither null nor empty.
        if (CfaDoTestActivity.textTestBeans.get(position).getVod_analysis() == null
                || CfaDoTestActivity.textTestBeans.get(position).getVod_analysis().equals("")) {
            rl_player.setVisibility(View.GONE);
            tv_player.setVisibility(View.GONE);
            iv_player.setVisibility(View.GONE);
        } else {
            rl_player.setVisibility(View.VISIBLE);
            tv_player.setVisibility(View.VISIBLE);
            iv_player.setVisibility(View.VISIBLE);
        }
        // DoType 1 or 4 hide the analysis card. Any other value shows it and hides the answer
        // card.
        if (CfaDoTestActivity.DoType == 1 || CfaDoTestActivity.DoType == 4) {
            ll_jiexi.setVisibility(View.GONE);
        } else {
            ll_jiexi.setVisibility(View.VISIBLE);
            ll_answer.setVisibility(View.GONE);
        }
        if (isshowAnswer) {// 解析界面适配
            ll_answer.setVisibility(View.GONE);
            editText.setText(CfaDoTestActivity.textTestBeans.get(position).getUser_op());
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
        } else {
            //做题界面适配
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
        }
        // This runs after the user_op fill, so a non-empty saved user_answer takes precedence in
        // the box.
        if (CfaDoTestActivity.textTestBeans.get(position).getUser_answer() != null && CfaDoTestActivity.textTestBeans.get(position).getUser_answer().length() > 0) {
            editText.setText(CfaDoTestActivity.textTestBeans.get(position).getUser_answer());
        }
        // On focus loss the text is stored only if it is not blank after trimming. onPause, by
        // contrast, stores whatever the box holds, even an empty string.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (editText.getText().toString().trim().length() > 0) {
                        CfaDoTestActivity.textTestBeans.get(position).setUser_answer(editText.getText().toString());
                    }
                }
            }
        });
    }

    /**
     * Blocks the calling thread while it reads the URL. An IOException is logged and turns into a
     * null return. The name "image.jpg" is only the source name passed to createFromStream.
     */
    private Drawable loadImageFromNetwork(String imageUrl) {
        Drawable drawable = null;
        new Thread(new Runnable() {
            @Override
            public void run() {
            }
        });
        try (InputStream is = new URL(imageUrl).openStream()) {
            drawable = Drawable.createFromStream(
                    is, "image.jpg");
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
     * Checks ll_jiexi for null so the call does nothing when the views are not bound. Unlike
     * initData, only DoType 1 hides the analysis card here; DoType 4 shows it.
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
     * The grid callback resets every cell to black text on #F6F7F9 and then highlights the tapped
     * cell. The submit listener refuses to send while no type is picked. Otherwise it passes the
     * question's tid, jc_type and the typed note to the presenter. The same popup is shown centred
     * over `ll` on each call.
     */
    private void putPop() {
        if (pop == null)
            pop = new RecoveryPopWindow(getActivity(), new RecoveryPopWindow.PopWindowlistener() {
                @Override
                public void onClick(int position, View v, MyGridView gv, EditText editText) {
                    for (int i = 0; i < gv.getCount(); i++) {
                        TextView textView = gv.getChildAt(i).findViewById(R.id.item_qv_type_tv);
                        textView.setTextColor(Color.BLACK);
                        textView.setBackgroundColor(Color.parseColor("#F6F7F9"));
                    }
                    TextView textView = v.findViewById(R.id.item_qv_type_tv);
                    textView.setBackground(getResources().getDrawable(R.mipmap.ic_bg_gv_type));
                    textView.setTextColor(getResources().getColor(R.color.main_color));
                    jc_type = position + 1;
                    jiucuo_editText = editText;
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (jc_type == 0) {
                        ToastUtils.showShort("请选择错误类型");
                        return;
                    }
                    getP().jiucuo(CfaDoTestActivity.textTestBeans.get(position).getTid(), jc_type, jiucuo_editText.getText().toString());
                }
            });
        pop.showAtLocation(ll, Gravity.CENTER, 0, 0);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The current text is written unconditionally, so leaving the page with an empty box
        // stores an empty answer.
        CfaDoTestActivity.textTestBeans.get(position).setUser_answer(editText.getText().toString());
    }

    /**
     * pop is created only in putPop, so this method expects the popup to have been opened at least
     * once.
     */
    public void jiucuoSuccess() {
        //成功后的处理
        pop.dismiss();
    }

    /**
     * The handler is created without an explicit Looper, so it uses the looper of the thread that
     * builds the fragment. Message 200 fills the title and the analysis, but only while tv_title
     * is still bound.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                timer.cancel();
                timer = null;
            } else if (msg.what == 200) {
                if (tv_title != null) {
                    tv_title.setText(text);
                    tv_analysis.setText(text_jiexi);
                }
            }
        }
    };

    @OnClick({R.id.cfatest_iv_player, R.id.fragment_cfatest_iv_jiucuo, R.id.fragment_cfatest_iv_question, R.id.fragment_cfatest_iv_shoucang
            , R.id.cfatest_tv_jiesuo, R.id.fragment_wenbentest_tv_buliaojie, R.id.fragment_wenbentest_tv_zhangwo})
    public void onClick(View view) {
        // Ids listed in @OnClick that have no case here fall through the switch with no action.
        switch (view.getId()) {
            case R.id.cfatest_iv_player:
                Router.newIntent(getActivity())
                        .to(HtmlActivity.class)
                        .putString("url", CfaDoTestActivity.textTestBeans.get(position).getVod_analysis())
                        .launch();
                break;
            case R.id.fragment_cfatest_iv_jiucuo:
                putPop();
                break;
            case R.id.fragment_cfatest_iv_shoucang:
                // The third argument is the requested new state: 0 when the question is already
                // collected, 1 when it is not.
                getP().shoucang(CfaDoTestActivity.textTestBeans.get(position).getCid(),
                        CfaDoTestActivity.textTestBeans.get(position).getTid(),
                        CfaDoTestActivity.textTestBeans.get(position).isIs_collection() ? 0 : 1);
                break;
            case R.id.fragment_wenbentest_tv_buliaojie:
                //0 不了解
                CfaDoTestActivity.textTestBeans.get(position).setIs_true(0);
                isEdited = false;
                editText.setFocusable(false);
                editText.setFocusableInTouchMode(false);
                tv_zhangwo.setVisibility(View.GONE);
                ((CfaDoTestActivity) getActivity()).nextPage();
                break;
            case R.id.fragment_wenbentest_tv_zhangwo:
                //1 掌握了
                CfaDoTestActivity.textTestBeans.get(position).setIs_true(1);
                isEdited = false;
                editText.setFocusable(false);
                editText.setFocusableInTouchMode(false);
                tv_buliaojie.setVisibility(View.GONE);
                ((CfaDoTestActivity) getActivity()).nextPage();
                break;
        }
    }

    /**
     * The flag is flipped whatever `type` is, while the icon follows `type`: 1 shows the collected
     * icon, and anything else shows the uncollected one.
     */
    public void collectionSuccess(int type) {
        CfaDoTestActivity.textTestBeans.get(position).setIs_collection(!CfaDoTestActivity.textTestBeans.get(position).isIs_collection());
        iv_shoucang.setImageResource(type == 1 ? R.mipmap.ic_cfa_sc_yes : R.mipmap.ic_cfa_sc_no);
    }
}
