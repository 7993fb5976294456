/*
 * Shows one sub-question of a case question, read from the static lists on CPAJiKaoDoTestActivity
 * at caseListBeans[fatherPosition].getList()[position]. initData converts the question and
 * analysis HTML on a worker thread, downloading inline images as it goes, then posts message 200
 * so the handler sets the text on the main thread. The option list is styled by the activity's
 * static DoType: 1 marks the user's pick, 2 marks the correct answer, and any other value shows
 * the graded result once isshowAnswer is set. A tap writes the choice both into the case bean and
 * into the matching entry of caseTestBeans. UpType re-reads DoType and restyles the list and
 * cards.
 */
package com.calrodex.flutter_elvanor2021.cpajikao.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.recyclerview.CommonAdapter;
import cn.droidlover.xdroidmvp.recyclerview.ViewHolder;
import cn.droidlover.xdroidmvp.recyclerview.click.OnItemClickListener;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.google.android.material.card.MaterialCardView;
import com.calrodex.flutter_elvanor2021.R;
import com.calrodex.flutter_elvanor2021.cpajikao.activity.CPAJiKaoDoTestActivity;
import com.calrodex.flutter_elvanor2021.javabean.testbank.CfaTestBean;
import com.calrodex.flutter_elvanor2021.retail.MsgHtmlActivity;
import com.calrodex.flutter_elvanor2021.widget.RecoveryPopWindow;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

public class CPAJikaoCaseDetailFragment extends XFragment {
    @BindView(R.id.fragment_tv_analysis)
    TextView tv_analysis;
    @BindView(R.id.cfatest_tv_shipin)
    TextView tv_player;
    @BindView(R.id.fragment_casetest_tv_title)
    TextView tv_title;
    @BindView(R.id.fragment_cfatest_iv_shoucang)
    ImageView iv_shoucang;
    @BindView(R.id.cfatest_iv_gaosi)
    RelativeLayout iv_gaosi;
    @BindView(R.id.cfadotest_tv_num)
    TextView tv_num;
    @BindView(R.id.fragment_casetest_ll)
    LinearLayout ll;
    @BindView(R.id.fragment_dotest_iv)
    ImageView iv_answer;
    @BindView(R.id.fragment_tv_answer)
    TextView tv_trueanswer;
    @BindView(R.id.fragment_tv_youranswer)
    TextView tv_youranswer;
    @BindView(R.id.cfatest_iv_player)
    ImageView iv_player;
    @BindView(R.id.cfatest_rl_player)
    RelativeLayout rl_player;
    @BindView(R.id.cfatest_card_jiexi)
    MaterialCardView ll_jiexi;
    @BindView(R.id.fragment_cfatest_card_answer)
    MaterialCardView ll_answer;
    @BindView(R.id.fragment_cfatest_xlv_choose)
    XRecyclerView recyclerView_choose;
    private CommonAdapter adapter_choose;
    /**
     * Switches the option rows to result styling; it starts true for DoType 3 and becomes true in
     * DoType 4 after the first tap.
     */
    private boolean isshowAnswer = false;
    private RecoveryPopWindow pop;
    /**
     * Index into CPAJiKaoDoTestActivity.caseListBeans; position is the index inside that case's
     * getList().
     */
    private final int fatherPosition;
    private final int position;
    /**
     * Parsed title and analysis, written by the worker thread in initData and read by the handler
     * on message 200.
     */
    private Spanned text;
    private Spanned text_jiexi;
    /**
     * Pending DoType 1 delay; each tap replaces it, and message 100 clears it.
     */
    private Timer timer;

    /**
     * Option letters by row; there are letters for seven rows only.
     */
    private final String[] opsTag = {"A", "B", "C", "D", "E", "F", "G"};

    private int jc_type = 0;
    private EditText jiucuo_editText;

    /**
     * Both indexes are fixed for the fragment's life and are used on every lookup into the
     * activity's static lists.
     */
    public CPAJikaoCaseDetailFragment(int fatherPosition, int position) {
        this.fatherPosition = fatherPosition;
        this.position = position;
    }

    @Override
    public Object newP() {
        // No presenter; the fragment reads and writes the activity's static data directly.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Result-view mode shows the graded styling from the first bind.
        if (CPAJiKaoDoTestActivity.DoType == 3) {
            isshowAnswer = true;
        }
        recyclerView_choose.verticalLayoutManager(getActivity());
        // The int terms add before "/" makes it a string, so this number follows the non-case
        // questions. For example, 20 entries in testBeanList and this bean at index 2 of
        // caseTestBeans give "23/" followed by allSize.
        tv_num.setText(CPAJiKaoDoTestActivity.testBeanList.size()
                + CPAJiKaoDoTestActivity.caseTestBeans.indexOf(CPAJiKaoDoTestActivity.caseListBeans.get(fatherPosition).getList()
                .get(position)) + 1 + "/" + CPAJiKaoDoTestActivity.allSize);

        // Html.fromHtml calls this synchronously for each img tag, so the download runs on
        // whichever thread does the parsing.
        Html.ImageGetter imgGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable drawable = loadImageFromNetwork(source);
                if (drawable != null) {
                    // Scales to the screen width minus 130 px and keeps the aspect ratio with
                    // integer maths. On a 1080 px screen a 400x200 image becomes 950x475.
                    drawable.setBounds(0, 0, ScreenUtils.getScreenWidth() - 130,
                            (ScreenUtils.getScreenWidth() - 130) * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
                }
                return drawable;
            }
        };

        // The parsing is done here because it triggers network reads through imgGetter, which
        // Android rejects on the main thread.
        new Thread() {
            public void run() {
                super.run();
                text = Html.fromHtml(MsgHtmlActivity.getNewContent(CPAJiKaoDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getTitle()), imgGetter, null);
                text_jiexi = Html.fromHtml(MsgHtmlActivity.getNewContent(CPAJiKaoDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getAnalysis()), imgGetter, null);
                Message msg = new Message();
                msg.what = 200;
                // Only the what code is sent; the results travel through the text fields.
                handler.sendEmptyMessage(200);
            }
        }.start();

        // The video-analysis views show only when getVod_analysis is non-null and non-empty.
        if (CPAJiKaoDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getVod_analysis() == null
                || CPAJiKaoDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getVod_analysis().equals("")) {
            rl_player.setVisibility(View.GONE);
            tv_player.setVisibility(View.GONE);
            iv_player.setVisibility(View.GONE);
        } else {
            rl_player.setVisibility(View.VISIBLE);
            tv_player.setVisibility(View.VISIBLE);
            iv_player.setVisibility(View.VISIBLE);
        }
        // With no options no adapter is created, so adapter_choose stays null; UpType checks for
        // that.
        if (CPAJiKaoDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getOp() != null) {
            recyclerView_choose.setAdapter(adapter_choose = new CommonAdapter<String>(getContext(), R.layout.item_testchoose,
                    CPAJiKaoDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getOp()) {
                @Override
                public void convert(ViewHolder holder, String s) {
                    // The row position picks the letter, so row 0 is "A".
                    holder.setText(R.id.item_testchoose_tv1, opsTag[holder.getmPosition()]);
                    holder.setText(R.id.item_testchoose_tv2, s);
                    // Answering mode: user_answer_index is 1-based and 0 or less means nothing
                    // picked. An index of 2 marks row 1, "B".
                    if (CPAJiKaoDoTestActivity.DoType == 1) {
                        if (CPAJiKaoDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getUser_answer_index() > 0) {
                            if (CPAJiKaoDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getUser_answer_index() - 1 ==
                                    holder.getmPosition()) {
                                holder.setBackgroundRes(R.id.item_choose_ll, R.color.gray_f5f7f9);
                                holder.setTextColorRes(R.id.item_testchoose_tv1, R.color.white);
                                holder.setBackgroundRes(R.id.item_testchoose_tv1, R.drawable.tb_bg_circle_choose2);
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
                    }
                    else if (CPAJiKaoDoTestActivity.DoType == 2) {
                        // Answer mode: the correct row, from the 1-based getAnswer, gets the
                        // choose4 circle.
                        if (CPAJiKaoDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getAnswer() > 0) {
                            if (CPAJiKaoDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getAnswer() - 1 ==
                                    holder.getmPosition()) {
                                holder.setBackgroundRes(R.id.item_choose_ll, R.color.gray_f5f7f9);
                                holder.setTextColorRes(R.id.item_testchoose_tv1, R.color.white);
                                holder.setBackgroundRes(R.id.item_testchoose_tv1, R.drawable.tb_bg_circle_choose4);
                            } else {
                                holder.setBackgroundRes(R.id.item_choose_ll, R.color.white);
                                holder.setTextColorRes(R.id.item_testchoose_tv1, R.color.gray_66);
                                holder.setBackgroundRes(R.id.item_testchoose_tv1, R.drawable.tb_bg_circle_choose);
                            }
                        }
                    } else {
                        //做完题后答题情况
                        if (isshowAnswer) {
                            ll_answer.setVisibility(View.VISIBLE);
                            if (CPAJiKaoDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getUser_op() == null) {
                            } else {
                                // user_op holds the 1-based choice as text, as the click handler
                                // writes it, so "3" means row 2, "C".
                                int useranswer = Integer.parseInt(CPAJiKaoDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getUser_op());
                                if (useranswer == CPAJiKaoDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getAnswer()) {
                                    iv_answer.setImageResource(R.mipmap.ic_right);
                                    tv_youranswer.setText(opsTag[useranswer - 1]);
                                    tv_youranswer.setTextColor(Color.parseColor("#5FD587"));
                                    // getAnswer is also 1-based, so 1 maps to opsTag[0], "A".
                                    tv_trueanswer.setText(opsTag[CPAJiKaoDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getAnswer() - 1]);

                                    ////Right////
                                    if (CPAJiKaoDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getAnswer() - 1 ==
                                            holder.getmPosition()) {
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
                                    tv_trueanswer.setText(opsTag[CPAJiKaoDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getAnswer() - 1]);
                                    // A user_op of 0 or less is shown as "未选择" (not chosen) and is
                                    // not used as an index.
                                    if (useranswer <= 0) {
                                        tv_youranswer.setText("未选择");
                                    } else {
                                        tv_youranswer.setText(opsTag[useranswer - 1]);
                                    }
                                    // Each row is reset first, then the correct row gets choose4
                                    // and the user's row gets choose3. The user's mark is applied
                                    // last.
                                    holder.setBackgroundRes(R.id.item_choose_ll, R.color.white);
                                    holder.setTextColorRes(R.id.item_testchoose_tv1, R.color.gray_66);
                                    holder.setBackgroundRes(R.id.item_testchoose_tv1, R.drawable.tb_bg_circle_choose);

                                    ////Error////
                                    if (CPAJiKaoDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getAnswer() - 1 ==
                                            holder.getmPosition()) {
                                        holder.setBackgroundRes(R.id.item_choose_ll, R.color.gray_f5f7f9);
                                        holder.setTextColorRes(R.id.item_testchoose_tv1, R.color.white);
                                        holder.setBackgroundRes(R.id.item_testchoose_tv1, R.drawable.tb_bg_circle_choose4);
                                    }
                                    if (useranswer - 1 == holder.getmPosition()) {
                                        holder.setBackgroundRes(R.id.item_choose_ll, R.color.gray_f5f7f9);
                                        holder.setTextColorRes(R.id.item_testchoose_tv1, R.color.white);
                                        holder.setBackgroundRes(R.id.item_testchoose_tv1, R.drawable.tb_bg_circle_choose3);
                                    }
                                }
                            }
                        }
                    }
                }
            });
            adapter_choose.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup viewGroup, View view, Object o, int clickPosition) {
                    //查看答案type不可操作
                    if (CPAJiKaoDoTestActivity.DoType == 3) {
                        return;
                    }
                    //选择型type 可操作
                    else {
                        // The tapped row is stored 1-based in three forms: row 2 gives index 3, op
                        // "3" and answer "C"; setIs_true is called after them.
                        CPAJiKaoDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).setUser_answer_index(clickPosition + 1);
                        CPAJiKaoDoTestActivity.caseListBeans.get(fatherPosition).getList().
                                get(position).setUser_op(clickPosition + 1 + "");
                        CPAJiKaoDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).setUser_answer(opsTag[clickPosition]);
                        CPAJiKaoDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).setIs_true();

                        //刷新CfaTestBean列表答案
                        CPAJiKaoDoTestActivity.caseTestBeans.get(CPAJiKaoDoTestActivity.caseTestBeans.indexOf(CPAJiKaoDoTestActivity.caseListBeans.get(fatherPosition).getList()
                                .get(position))).setUser_answer_index(clickPosition + 1);
                        CPAJiKaoDoTestActivity.caseTestBeans.get(CPAJiKaoDoTestActivity.caseTestBeans.indexOf(CPAJiKaoDoTestActivity.caseListBeans.get(fatherPosition).getList()
                                .get(position))).setUser_op(clickPosition + 1 + "");
                        CPAJiKaoDoTestActivity.caseTestBeans.get(CPAJiKaoDoTestActivity.caseTestBeans.indexOf(CPAJiKaoDoTestActivity.caseListBeans.get(fatherPosition).getList()
                                .get(position))).setUser_answer(opsTag[clickPosition]);
                        CPAJiKaoDoTestActivity.caseTestBeans.get(CPAJiKaoDoTestActivity.caseTestBeans.indexOf(CPAJiKaoDoTestActivity.caseListBeans.get(fatherPosition).getList()
                                .get(position))).setIs_true();

                        // Practice with instant feedback: the first tap shows the analysis and
                        // switches the list to result styling.
                        if (CPAJiKaoDoTestActivity.DoType == 4) {
                            isshowAnswer = true;
                            ll_jiexi.setVisibility(View.VISIBLE);
                        }
                        // Rebinds every row so the old pick loses its highlight and the new one
                        // gains it.
                        adapter_choose.notifyDataSetChanged();
                        if (CPAJiKaoDoTestActivity.DoType == 1) {
                            // Cancelling the earlier timer leaves at most one pending 300 ms delay
                            // per fragment.
                            if (timer != null) {
                                timer.cancel();
                            }
                            timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    // TimerTask runs on the Timer's own thread, so it reports
                                    // through the handler instead of touching state directly.
                                    handler.sendEmptyMessage(100);
                                }
                            }, 300);
                        }
                    }
                }
            });
        }
        // Modes 1 and 4 start with the analysis hidden. Other modes show it and hide the answer
        // card; in result mode a later row bind can show the card again.
        if (CPAJiKaoDoTestActivity.DoType == 1||CPAJiKaoDoTestActivity.DoType == 4) {
            ll_jiexi.setVisibility(View.GONE);
        } else {
            ll_jiexi.setVisibility(View.VISIBLE);
            ll_answer.setVisibility(View.GONE);
        }
    }


    @Override
    public int getLayoutId() {
        // Layout that the @BindView fields above are bound from.
        return R.layout.fragment_casedetail;
    }

    //事件
    private final Handler handler = new Handler() {
        // Created on the main thread without an explicit Looper, so messages are handled on the
        // main thread.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                // Message 100 only ends the DoType 1 delay timer and clears the field for the next
                // tap.
                timer.cancel();
                timer = null;
            } else if (msg.what == 200) {
                // A null title means the views are no longer bound, so late parse results are
                // dropped.
                if (tv_title != null) {
                    tv_title.setText(text);
                    tv_analysis.setText(text_jiexi);
                }
            }
        }
    };

    //加载网络图片
    private Drawable loadImageFromNetwork(String imageUrl) {
        Thread gifThread = new Thread(new Runnable() {
            @Override
            public void run() {

            }
        });

        Drawable drawable = null;
        // try-with-resources closes the stream whether decoding succeeds or throws.
        try (InputStream in = new URL(imageUrl).openStream()) {
            // The second argument is only a source name for the decoder.
            drawable = Drawable.createFromStream(in, "image.jpg");
        } catch (IOException e) {
            // An IOException turns into a null drawable rather than an exception for the HTML
            // parser.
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

    @Override
    public void UpType() {
        // ll_jiexi is null before the views are bound; then there is nothing to update and
        // initData applies the mode later.
        if (ll_jiexi != null) {
            if (CPAJiKaoDoTestActivity.DoType == 1) {
                // Answering mode hides the analysis card and leaves the answer card as it is.
                ll_jiexi.setVisibility(View.GONE);
                if (adapter_choose != null) {
                    adapter_choose.notifyDataSetChanged();
                }
            } else {
                if (adapter_choose != null) {
                    adapter_choose.notifyDataSetChanged();
                }
                // Any other mode shows the analysis card and hides the answer card, as initData
                // does at start for these modes.
                ll_jiexi.setVisibility(View.VISIBLE);
                ll_answer.setVisibility(View.GONE);
            }
        }
    }
}
