/*
 * Shows one sub-question of a case-study group on an exam screen and records the user's choice.
 * The question data and the mode flag DoType are static fields of JiKaoDoTestActivity.
 * fatherPosition picks the group in caseListBeans, and position picks the sub-question in that
 * group's list. initData parses the title and analysis HTML, with network images, on a worker
 * thread and passes the result to handler as message 200; it then builds the option list, whose
 * row styling depends on DoType. A tap writes the answer into both caseListBeans and
 * caseTestBeans, and in DoType 1 a timer then sends message 100 so the handler asks the parent
 * fragment to go to the next page.
 */
package com.calrodex.flutter_elvanor2021.jikao.fragment;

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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.recyclerview.CommonAdapter;
import cn.droidlover.xdroidmvp.recyclerview.ViewHolder;
import cn.droidlover.xdroidmvp.recyclerview.click.OnItemClickListener;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.card.MaterialCardView;
import com.calrodex.flutter_elvanor2021.HtmlActivity;
import com.calrodex.flutter_elvanor2021.R;
import com.calrodex.flutter_elvanor2021.javabean.testbank.CfaTestBean;
import com.calrodex.flutter_elvanor2021.jikao.activity.JiKaoDoTestActivity;
import com.calrodex.flutter_elvanor2021.presenter.testbank.CaseTestFragmentPresenter;
import com.calrodex.flutter_elvanor2021.retail.MsgHtmlActivity;
import com.calrodex.flutter_elvanor2021.widget.MyGridView;
import com.calrodex.flutter_elvanor2021.widget.RecoveryPopWindow;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

public class JikaoCaseDetailFragment extends XFragment<CaseTestFragmentPresenter> {

    @BindView(R.id.cfatest_iv_player)
    ImageView iv_player;
    @BindView(R.id.cfatest_rl_player)
    RelativeLayout rl_player;
    @BindView(R.id.cfatest_tv_shipin)
    TextView tv_player;

    @BindView(R.id.fragment_casetest_tv_title)
    TextView tv_title;

    @BindView(R.id.fragment_casetest_ll)
    LinearLayout ll;
    @BindView(R.id.fragment_cfatest_xlv_choose)
    XRecyclerView recyclerView_choose;
    @BindView(R.id.fragment_cfatest_card_answer)
    MaterialCardView ll_answer;
    @BindView(R.id.fragment_tv_analysis)
    TextView tv_analysis;
    @BindView(R.id.cfatest_card_jiexi)
    MaterialCardView ll_jiexi;

    @BindView(R.id.fragment_tv_youranswer)
    TextView tv_youranswer;
    @BindView(R.id.fragment_dotest_iv)
    ImageView iv_answer;
    @BindView(R.id.cfatest_iv_gaosi)
    RelativeLayout iv_gaosi;
    @BindView(R.id.fragment_tv_answer)
    TextView tv_trueanswer;

    @BindView(R.id.cfadotest_tv_num)
    TextView tv_num;
    /**
     * Set at the start when DoType is 3, and after the first tap when DoType is 4. While it is
     * true and DoType is neither 1 nor 2, row binding fills the answer card with the correct and
     * the chosen letters.
     */
    private boolean isshowAnswer = false;

    /**
     * Kept so that taps and UpType can rebind the rows; it stays null when the sub-question has no
     * options.
     */
    private CommonAdapter adapter_choose;

    /**
     * Maps a 0-based option row to its letter; stored answers are 1-based, so an answer of 3 is
     * shown as opsTag[2], which is C.
     */
    private final String[] opsTag = new String[]{"A", "B", "C", "D", "E", "F", "G"};

    /**
     * fatherPosition indexes a group in caseListBeans and position indexes the sub-question inside
     * that group's getList(); both are fixed for the fragment's life.
     */
    private final int fatherPosition, position;

    public JikaoCaseDetailFragment(int father, int child){
        super();
        this.fatherPosition = father;
        this.position = child;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        if (JiKaoDoTestActivity.DoType == 3) isshowAnswer = true;

        recyclerView_choose.verticalLayoutManager(getActivity());

        // Numbering puts case sub-questions after all plain questions: with 20 entries in
        // testBeanList and this bean at index 2 of caseTestBeans, the label reads 23/allSize.
        tv_num.setText((JiKaoDoTestActivity.testBeanList.size() + JiKaoDoTestActivity.caseTestBeans.indexOf(JiKaoDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position)) + 1) + "/" + JiKaoDoTestActivity.allSize);

        // Scales each image to the screen width minus 130 px and keeps its aspect ratio, so on a
        // 1080 px screen a 400×200 image gets bounds 950×475. A null drawable is returned as is.
        Html.ImageGetter imgGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable drawable = loadImageFromNetwork(source);
                if (drawable!=null){
                    drawable.setBounds(0, 0, ScreenUtils.getScreenWidth() - 130, (ScreenUtils.getScreenWidth()-130)*drawable.getIntrinsicHeight()/drawable.getIntrinsicWidth());
                }
                return drawable;
            }
        };
        // Html.fromHtml calls the image getter, which does blocking network reads, so both texts
        // are built off the main thread and reach the views only through message 200.
        new Thread(){
            @Override
            public void run() {
                super.run();
                text = Html.fromHtml(MsgHtmlActivity.getNewContent(JiKaoDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getTitle()), imgGetter, null);
                text_jiexi = Html.fromHtml(MsgHtmlActivity.getNewContent(JiKaoDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getAnalysis()), imgGetter, null);
                Message m = new Message();
                m.what = 200;
                handler.sendEmptyMessage(200);
            }
        }.start();

        // The video row appears only when vod_analysis is non-null and non-empty; its icon opens
        // that value as a URL in onClick.
        if (JiKaoDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getVod_analysis() != null && !JiKaoDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getVod_analysis().equals("")) {
            rl_player.setVisibility(View.VISIBLE);
            tv_player.setVisibility(View.VISIBLE);
            iv_player.setVisibility(View.VISIBLE);
        } else {
            rl_player.setVisibility(View.GONE);
            tv_player.setVisibility(View.GONE);
            iv_player.setVisibility(View.GONE);
        }


        // Without options no list or tap handling is set up, so the question cannot be answered in
        // this fragment.
        if (JiKaoDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getOp() != null) {

            recyclerView_choose.setAdapter(adapter_choose = new CommonAdapter<String>(getContext(), R.layout.item_testchoose, JiKaoDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getOp()) {
                // Called for each bound row. DoType 1 highlights the user's own pick
                // (user_answer_index, 1-based, with 0 meaning none); DoType 2 highlights the
                // correct answer; any other mode styles rows only when isshowAnswer is set, and
                // then also fills the shared answer card.
                @Override
                public void convert(ViewHolder holder, String o) {

                    holder.setText(R.id.item_testchoose_tv1, opsTag[holder.getmPosition()]);
                    holder.setText(R.id.item_testchoose_tv2, o);

                    if (JiKaoDoTestActivity.DoType == 1) {
                        if (JiKaoDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getUser_answer_index() > 0) {
                            if (JiKaoDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getUser_answer_index() - 1 == holder.getmPosition()) {
                                holder.setBackgroundRes(R.id.item_choose_ll, R.color.gray_f5f7f9);
                                holder.setTextColorRes(R.id.item_testchoose_tv1, R.color.white);
                                holder.setBackgroundRes(R.id.item_testchoose_tv1, R.drawable.bg_jikaocard_blue2);
                            } else {
                                holder.setBackgroundRes(R.id.item_choose_ll, R.color.white);
                                holder.setTextColorRes(R.id.item_testchoose_tv1, R.color.gray_66);
                                holder.setBackgroundRes(R.id.item_testchoose_tv1, R.drawable.tb_bg_circle_choose);
                            }
                        } else {
                            holder.setBackgroundRes(R.id.item_choose_ll, R.color.white);
                            holder.setTextColorRes(R.id.item_testchoose_tv1, R.color.gray_66);
                            holder.setBackgroundRes(R.id.item_testchoose_tv1, R.drawable.tb_bg_circle_choose);
                        }
                    } else if (JiKaoDoTestActivity.DoType == 2) {
                        if (JiKaoDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getAnswer() > 0) {
                            if (JiKaoDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getAnswer() - 1 == holder.getmPosition()) {
                                holder.setBackgroundRes(R.id.item_choose_ll, R.color.gray_f5f7f9);
                                holder.setTextColorRes(R.id.item_testchoose_tv1, R.color.white);
                                holder.setBackgroundRes(R.id.item_testchoose_tv1, R.drawable.tb_bg_circle_choose4);
                            } else {
                                holder.setBackgroundRes(R.id.item_choose_ll, R.color.white);
                                holder.setTextColorRes(R.id.item_testchoose_tv1, R.color.gray_66);
                                holder.setBackgroundRes(R.id.item_testchoose_tv1, R.drawable.tb_bg_circle_choose);
                            }
                        }
                    } else if (isshowAnswer) {
                        ll_answer.setVisibility(View.VISIBLE);
                        // When user_op is null the answer card is made visible, but no row styling
                        // or card text is set here.
                        if (JiKaoDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getUser_op() != null) {
                            // user_op holds the 1-based choice as text, as written by the tap
                            // handler, so "2" becomes 2 and compares directly with getAnswer().
                            int u = Integer.parseInt(JiKaoDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getUser_op());
                            if (u == JiKaoDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getAnswer()) {
                                iv_answer.setImageResource(R.mipmap.ic_right);
                                tv_youranswer.setText(opsTag[u - 1]);
                                tv_youranswer.setTextColor(Color.parseColor("#5FD587"));
                                tv_trueanswer.setText(opsTag[JiKaoDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getAnswer() - 1]);
                                if (JiKaoDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getAnswer() - 1 == holder.getmPosition()) {
                                    holder.setBackgroundRes(R.id.item_choose_ll, R.color.gray_f5f7f9);
                                    holder.setTextColorRes(R.id.item_testchoose_tv1, R.color.white);
                                    holder.setBackgroundRes(R.id.item_testchoose_tv1, R.drawable.tb_bg_circle_choose4);
                                } else {
                                    holder.setBackgroundRes(R.id.item_choose_ll, R.color.white);
                                    holder.setTextColorRes(R.id.item_testchoose_tv1, R.color.gray_66);
                                    holder.setBackgroundRes(R.id.item_testchoose_tv1, R.drawable.tb_bg_circle_choose);
                                }
                            } else {
                                iv_answer.setImageResource(R.mipmap.ic_error);
                                tv_trueanswer.setText(opsTag[JiKaoDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getAnswer() - 1]);
                                // A value of 0 or less counts as no choice and is shown as 未选择
                                // instead of indexing opsTag.
                                if (u <= 0) {
                                    tv_youranswer.setText("未选择");
                                } else
                                    tv_youranswer.setText(opsTag[u - 1]);
                                // The row is first reset to plain; then the correct row gets the
                                // choose4 background and the user's wrong row gets choose3. Since
                                // u differs from the answer here, at most one of the two overrides
                                // applies to any row.
                                holder.setBackgroundRes(R.id.item_choose_ll, R.color.white);
                                holder.setTextColorRes(R.id.item_testchoose_tv1, R.color.gray_66);
                                holder.setBackgroundRes(R.id.item_testchoose_tv1, R.drawable.tb_bg_circle_choose);
                                if (JiKaoDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getAnswer() - 1 == holder.getmPosition()) {
                                    holder.setBackgroundRes(R.id.item_choose_ll, R.color.gray_f5f7f9);
                                    holder.setTextColorRes(R.id.item_testchoose_tv1, R.color.white);
                                    holder.setBackgroundRes(R.id.item_testchoose_tv1, R.drawable.tb_bg_circle_choose4);
                                }
                                if (u - 1 == holder.getmPosition()) {
                                    holder.setBackgroundRes(R.id.item_choose_ll, R.color.gray_f5f7f9);
                                    holder.setTextColorRes(R.id.item_testchoose_tv1, R.color.white);
                                    holder.setBackgroundRes(R.id.item_testchoose_tv1, R.drawable.tb_bg_circle_choose3);
                                }
                            }
                        }
                    }
                }
            });

            adapter_choose.setOnItemClickListener(new OnItemClickListener() {
                // The listener's position parameter is the tapped row and shadows the field, hence
                // JikaoCaseDetailFragment.this.position for the sub-question. Taps are ignored in
                // DoType 3.
                @Override
                public void onItemClick(ViewGroup parent, View view, Object data, int position) {

                    if (JiKaoDoTestActivity.DoType == 3) return;

                    // The choice is stored three ways, all derived from the 0-based row: tapping
                    // row 1 gives user_answer_index 2, user_op "2" and user_answer "B". setIs_true
                    // runs after these are set.
                    JiKaoDoTestActivity.caseListBeans.get(fatherPosition).getList().get(JikaoCaseDetailFragment.this.position).setUser_answer_index(position + 1);
                    JiKaoDoTestActivity.caseListBeans.get(fatherPosition).getList().get(JikaoCaseDetailFragment.this.position).setUser_op(position + 1 + "");
                    JiKaoDoTestActivity.caseListBeans.get(fatherPosition).getList().get(JikaoCaseDetailFragment.this.position).setUser_answer(opsTag[position]);
                    JiKaoDoTestActivity.caseListBeans.get(fatherPosition).getList().get(JikaoCaseDetailFragment.this.position).setIs_true();

                    // The same values are written to the entry of caseTestBeans found by indexOf,
                    // so the flat list used for numbering and the grouped list agree.
                    JiKaoDoTestActivity.caseTestBeans.get(JiKaoDoTestActivity.caseTestBeans.indexOf(JiKaoDoTestActivity.caseListBeans.get(fatherPosition).getList().get(JikaoCaseDetailFragment.this.position))).setUser_answer_index(position + 1);
                    JiKaoDoTestActivity.caseTestBeans.get(JiKaoDoTestActivity.caseTestBeans.indexOf(JiKaoDoTestActivity.caseListBeans.get(fatherPosition).getList().get(JikaoCaseDetailFragment.this.position))).setUser_op(position + 1 + "");
                    JiKaoDoTestActivity.caseTestBeans.get(JiKaoDoTestActivity.caseTestBeans.indexOf(JiKaoDoTestActivity.caseListBeans.get(fatherPosition).getList().get(JikaoCaseDetailFragment.this.position))).setUser_answer(opsTag[position]);
                    JiKaoDoTestActivity.caseTestBeans.get(JiKaoDoTestActivity.caseTestBeans.indexOf(JiKaoDoTestActivity.caseListBeans.get(fatherPosition).getList().get(JikaoCaseDetailFragment.this.position))).setIs_true();

                    // In DoType 4 the first tap reveals the analysis card and switches row binding
                    // to the answer-showing branch.
                    if (JiKaoDoTestActivity.DoType == 4) {
                        isshowAnswer = true;
                        ll_jiexi.setVisibility(View.VISIBLE);
                    }
                    // Rebinds every row so the new selection styling shows.
                    adapter_choose.notifyDataSetChanged();

                    // Cancelling any pending timer first means several quick taps lead to a single
                    // page advance, 300 ms after the last tap.
                    if (JiKaoDoTestActivity.DoType == 1) {
                        if (timer != null) timer.cancel();
                        timer = new Timer();
                        timer.schedule(new TimerTask() {
                            // Runs on the Timer's own thread, so it only posts message 100 and
                            // leaves the view work to handler.
                            @Override
                            public void run() {
                                handler.sendEmptyMessage(100);
                            }
                        }, 300);
                    }
                }
            });
        }

        // In DoType 1 and 4 the analysis starts hidden; in other modes it is shown and the answer
        // card is hidden. Row binding runs in the RecyclerView's layout pass after this method
        // returns, so with isshowAnswer set it can make ll_answer visible again.
        if (JiKaoDoTestActivity.DoType == 1 || JiKaoDoTestActivity.DoType == 4) {
            ll_jiexi.setVisibility(View.GONE);
        } else {
            ll_jiexi.setVisibility(View.VISIBLE);
            ll_answer.setVisibility(View.GONE);
        }
    }

    /**
     * Written by the parsing thread and read by handler on message 200; both stay null until
     * parsing ends.
     */
    private Spanned text;
    private Spanned text_jiexi;

    /**
     * The pending auto-advance in DoType 1; it is null when none is scheduled.
     */
    private Timer timer;
    private final Handler handler = new Handler() {
        // Message 100 ends the auto-advance: the timer is dropped and the parent, cast to
        // JikaoCaseTestFragment, is told to go to the next page, and nothing happens when there is
        // no parent fragment. Message 200 puts the parsed texts into the views and is skipped when
        // the bound views are null.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 100) {
                timer.cancel();
                timer = null;
                if (getParentFragment() != null) {
                    ((JikaoCaseTestFragment) getParentFragment()).nextPage();
                }
            } else if (msg.what == 200) {
                if (tv_title != null) {
                    tv_title.setText(text);
                    tv_analysis.setText(text_jiexi);
                }
            }
        }
    };

    // 从网络加载图片为 Drawable，失败时返回 null
    private Drawable loadImageFromNetwork(String imageUrl)
    {
        new Thread(new Runnable() {
            @Override
            public void run() {

            }
        });

        // Opens the URL stream and decodes it. An IOException is logged and leaves d null, and a
        // stream that does not decode also gives null. The only caller is the image getter running
        // on the parsing thread.
        Drawable d = null;
        try (InputStream in = new URL(imageUrl).openStream()) {
            d = Drawable.createFromStream(in, "image.jpg");
        } catch (IOException e1) {
            Log.d("test", e1.getMessage());
        }
        if (d == null){
            Log.d("test", "null drawable");
        }else{
            Log.d("test", "not null drawable");
        }
        return d;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_jikaocasedetail;
    }

    @Override
    public CaseTestFragmentPresenter newP() {
        return new CaseTestFragmentPresenter();
    }

    /**
     * Reapplies the visibility rules for the current DoType and rebinds the rows: DoType 1 hides
     * the analysis, and any other mode shows it and hides the answer card. Does nothing while
     * ll_jiexi is unbound.
     */
    @Override
    public void UpType() {
        if (ll_jiexi != null) {
            if (JiKaoDoTestActivity.DoType == 1) {
                ll_jiexi.setVisibility(View.GONE);
                if (adapter_choose != null) adapter_choose.notifyDataSetChanged();
            } else {
                if (adapter_choose != null) adapter_choose.notifyDataSetChanged();
                ll_jiexi.setVisibility(View.VISIBLE);
                ll_answer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The player icon opens vod_analysis in HtmlActivity under the "url" extra; the error-report
     * label opens the popup.
     */
    @OnClick({R.id.cfatest_iv_player, R.id.fragment_tv_jiucuo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cfatest_iv_player:
                Router.newIntent(getActivity()).to(HtmlActivity.class).putString("url", JiKaoDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getVod_analysis()).launch();
                break;
            case R.id.fragment_tv_jiucuo:
                putPop();
                break;
        }
    }

    /**
     * The chosen error type, 1-based; 0 means none has been picked and blocks submission.
     */
    private int jc_type = 0;
    /**
     * Set by the popup on a type tap, so it is set whenever jc_type is non-zero.
     */
    private EditText jiucuo_editText;
    private RecoveryPopWindow pop;
    /**
     * The popup is built once and reused, so jc_type and the text field keep the last choice
     * across openings.
     */
    private void putPop() {
        if (pop == null) {
            pop = new RecoveryPopWindow(getActivity(), new RecoveryPopWindow.PopWindowlistener() {
                // Resets every grid child to black text on #F6F7F9, then highlights the tapped
                // one; pos 0 gives jc_type 1.
                @Override
                public void onClick(int pos, View v, MyGridView gv, EditText et) {
                    for (int i = 0; i < gv.getCount(); i++) {
                        TextView t = gv.getChildAt(i).findViewById(R.id.item_qv_type_tv);
                        t.setTextColor(Color.BLACK);
                        t.setBackgroundColor(Color.parseColor("#F6F7F9"));
                    }
                    TextView textView = v.findViewById(R.id.item_qv_type_tv);
                    textView.setBackground(getResources().getDrawable(R.mipmap.ic_bg_gv_type));
                    textView.setTextColor(getResources().getColor(R.color.main_color));
                    jc_type = pos + 1;
                    jiucuo_editText = et;
                }
            }, new View.OnClickListener() {
                // Sends tid, the type, the typed text and a flag chosen by cid: a cid below 6631
                // gives 1 and any other gives 2, so cid 6000 sends 1.
                @Override
                public void onClick(View v) {
                    if (jc_type == 0) {
                        ToastUtils.showShort("请选择错误类型");
                        return;
                    }
                    getP().jiucuo(JiKaoDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getTid(), jc_type, jiucuo_editText.getText().toString(), JiKaoDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getCid()< 6631 ? 1:2);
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

    /**
     * Closes the popup; it relies on putPop having created it.
     */
    public void jiucuoSuccess() {
        pop.dismiss();
    }

}
