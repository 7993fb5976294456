/*
 * Shows one exam question from JiKaoDoTestActivity's shared testBeanList, picked by position, and
 * records or reviews its answer according to the activity's static DoType. initData parses the
 * title and analysis HTML, images included, on a background thread and hands the parsed text to
 * the UI through the handler's message 200. Options are listed by a CommonAdapter whose convert
 * restyles each row from the question's stored answer fields, and option clicks write those fields
 * back to the shared bean. With DoType 1 a click also starts a 300 ms Timer whose message 100
 * moves the activity to the next page.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.recyclerview.CommonAdapter;
import cn.droidlover.xdroidmvp.recyclerview.ViewHolder;
import cn.droidlover.xdroidmvp.recyclerview.click.OnItemClickListener;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.calrodex.flutter_elvanor2021.R;
import com.calrodex.flutter_elvanor2021.jikao.activity.JiKaoDoTestActivity;
import com.calrodex.flutter_elvanor2021.retail.MsgHtmlActivity;
import com.calrodex.flutter_elvanor2021.widget.RecoveryPopWindow;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

public class JikaoTestFragment extends XFragment {
    @BindView(R.id.cfadotest_tv_num)
    TextView tv_num;
    @BindView(R.id.fragment_cfatest_tv_title)
    TextView tv_title;
    @BindView(R.id.fragment_cfatest_xlv_choose)
    XRecyclerView recyclerView_choose;
    @BindView(R.id.jikaotest_ll_jiexi)
    LinearLayout ll_jiexi;
    @BindView(R.id.fragment_tv_analysis)
    TextView tv_analysis;
    @BindView(R.id.jikaotest_ll_answer)
    LinearLayout ll_answer;
    @BindView(R.id.fragment_tv_youranswer)
    TextView tv_youranswer;
    @BindView(R.id.fragment_tv_answer)
    TextView tv_trueanswer;//正确答案显示
    @BindView(R.id.fragment_cfatest_ll)
    LinearLayout ll;

    private boolean isshowAnswer = false;

    private Timer mTimer;
    private int position;//当前是第几题
    private int jc_type;

    /**
     * Written by the parsing thread and read by the handler when message 200 arrives.
     */
    private Spanned text;
    private Spanned text_jiexi;

    /**
     * position is the zero-based index into JiKaoDoTestActivity.testBeanList; every lookup in this
     * fragment reads that entry, so it must be below the list's size.
     */
    public JikaoTestFragment(int position) {
        this.position = position;
        jc_type = 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_jikaotest;
    }

    @Override
    public XPresent newP() {
        return null;
    }


    private EditText jiucuo_editText;//纠错编辑框

    @Override
    public void initData(Bundle savedInstanceState) {
        // DoType 3 is review mode: answers are revealed and option clicks are ignored.
        if (JiKaoDoTestActivity.DoType == 3) {
            isshowAnswer = true;//显示答案
        }

        recyclerView_choose.verticalLayoutManager(getActivity());
        // Shown one-based, e.g. position 4 of 20 reads "5/20".
        tv_num.setText((position + 1) + "/" + JiKaoDoTestActivity.allSize);//设置当前题目数量

        // Html.fromHtml calls getDrawable on the thread doing the parsing, so the blocking network
        // load below runs on the background thread started next.
        Html.ImageGetter imgGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String url) {
                Drawable drawable = null;
                drawable = loadImageFromNetwork(url);
                // Images are scaled to the screen width minus 130 px, keeping their aspect ratio:
                // on a 1080 px screen a 400x200 image becomes 950x475.
                int imgW = ScreenUtils.getScreenWidth() - 130;
                if (drawable != null) {
                    drawable.setBounds(0, 0, imgW, imgW * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
                }
                return drawable;
            }
        };

        // Parsing runs off the main thread because image loading blocks; results go into the
        // fields and reach the views only when the handler gets message 200.
        new Thread() {
            @Override
            public void run() {
                super.run();
                text = Html.fromHtml(MsgHtmlActivity.getNewContent(JiKaoDoTestActivity.testBeanList.get(position).getTitle()), imgGetter, null);
                text_jiexi = Html.fromHtml(MsgHtmlActivity.getNewContent(JiKaoDoTestActivity.testBeanList.get(position).getAnalysis()), imgGetter, null);
                Message message = new Message();
                message.what = 200;
                handler.sendEmptyMessage(200);
            }
        }.start();

        // Without an option list no adapter or click listener is created, so the question is shown
        // without choices.
        if (JiKaoDoTestActivity.testBeanList.get(position).getOp() != null) {

            recyclerView_choose.setAdapter(adapter_choose = new CommonAdapter<String>(getContext(), R.layout.item_jikaotestchoose, JiKaoDoTestActivity.testBeanList.get(position).getOp()) {
                @Override
                public void convert(ViewHolder holder, String o) {
                    // The row index picks its letter from opsTag, so at most seven options can be
                    // labelled.
                    holder.setText(R.id.item_testchoose_tv1, opsTag[holder.getmPosition()]);
                    holder.setText(R.id.item_testchoose_tv2, o);

                    //设置答案显示
                    if (JiKaoDoTestActivity.DoType == 1) {
                        // In DoType 1 user_answer_index is one-based, with 0 meaning nothing
                        // chosen; only the row at index minus one is highlighted, e.g. index 2
                        // highlights row 1 ("B").
                        if ((JiKaoDoTestActivity.testBeanList.get(position).getUser_answer_index()) > 0) {
                            if ((JiKaoDoTestActivity.testBeanList.get(position).getUser_answer_index() - 1) == holder.getmPosition()) {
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
                    } else if (isshowAnswer) {
                        // When answers are revealed the answer panel is made visible from inside
                        // row binding, which runs after initData and so overrides the GONE set at
                        // its end.
                        ll_answer.setVisibility(View.VISIBLE);
                        if (JiKaoDoTestActivity.testBeanList.get(position).getUser_op() != null && !JiKaoDoTestActivity.testBeanList.get(position).getUser_op().equals("")) {
                            // user_op holds the chosen option as a one-based number string, as
                            // written by the click listener, and is compared with getAnswer, which
                            // is also one-based.
                            int your_answer = Integer.parseInt(JiKaoDoTestActivity.testBeanList.get(position).getUser_op());//用户选择的答案
                            //回显答案状态
                            if (your_answer == JiKaoDoTestActivity.testBeanList.get(position).getAnswer()) {
                                //你选择的是正确答案
                                tv_youranswer.setText(opsTag[your_answer - 1]);
                                tv_youranswer.setTextColor(Color.parseColor("#5FD587"));
                                tv_trueanswer.setText(opsTag[JiKaoDoTestActivity.testBeanList.get(position).getAnswer() - 1]);
                                //显示正确答案
                                if ((JiKaoDoTestActivity.testBeanList.get(position).getAnswer() - 1) == holder.getmPosition()) {
                                    holder.setBackgroundRes(R.id.item_choose_ll, R.color.gray_f5f7f9);
                                    holder.setTextColorRes(R.id.item_testchoose_tv1, R.color.white);
                                    holder.setBackgroundRes(R.id.item_testchoose_tv1, R.drawable.tb_bg_circle_choose4);
                                } else {
                                    holder.setBackgroundRes(R.id.item_choose_ll, R.color.white);
                                    holder.setTextColorRes(R.id.item_testchoose_tv1, R.color.gray_66);
                                    holder.setBackgroundRes(R.id.item_testchoose_tv1, R.drawable.tb_bg_circle_choose);
                                }
                            } else {
                                //你选择的是错误答案
                                tv_trueanswer.setText(opsTag[JiKaoDoTestActivity.testBeanList.get(position).getAnswer() - 1]);
                                // A stored value of zero or below counts as no choice.
                                if (your_answer <= 0) {
                                    tv_youranswer.setText("未选择");
                                } else {
                                    tv_youranswer.setText(opsTag[your_answer - 1]);
                                }
                                //显示正确答案
                                holder.setBackgroundRes(R.id.item_choose_ll, R.color.white);
                                holder.setTextColorRes(R.id.item_testchoose_tv1, R.color.gray_66);
                                holder.setBackgroundRes(R.id.item_testchoose_tv1, R.drawable.tb_bg_circle_choose);
                                // Each row is first reset to the neutral style; then the correct
                                // row gets tb_bg_circle_choose4 and the user's wrong pick
                                // tb_bg_circle_choose3.
                                if ((JiKaoDoTestActivity.testBeanList.get(position).getAnswer() - 1) == holder.getmPosition()) {
                                    holder.setBackgroundRes(R.id.item_choose_ll, R.color.gray_f5f7f9);
                                    holder.setTextColorRes(R.id.item_testchoose_tv1, R.color.white);
                                    holder.setBackgroundRes(R.id.item_testchoose_tv1, R.drawable.tb_bg_circle_choose4);
                                }
                                //显示用户选择的
                                if ((your_answer - 1) == holder.getmPosition()) {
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
                @Override
                public void onItemClick(ViewGroup parent, View view, Object o, int position1) {

                    // Review mode keeps the recorded answer fixed.
                    if (JiKaoDoTestActivity.DoType == 3) {
                        return;
                    }

                    // position1 is the zero-based row; the bean stores it one-based, e.g. row 2
                    // becomes index 3, user_op "3" and user answer "C".
                    JiKaoDoTestActivity.testBeanList.get(position).setUser_answer_index(position1 + 1);//选择答案的索引
                    JiKaoDoTestActivity.testBeanList.get(position).setUser_op((position1 + 1) + "");//用户选择的答案
                    JiKaoDoTestActivity.testBeanList.get(position).setUser_answer(opsTag[position1]);//用户选择的答案
                    JiKaoDoTestActivity.testBeanList.get(position).setIs_true();
                    // In DoType 4 the first click reveals the answer and analysis;
                    // notifyDataSetChanged below then rebinds every row through the isshowAnswer
                    // branch.
                    if(JiKaoDoTestActivity.DoType == 4){
                        isshowAnswer = true;
                        ll_jiexi.setVisibility(View.VISIBLE);
                    }
                    adapter_choose.notifyDataSetChanged();
                    // A pending timer is cancelled first, so rapid clicks trigger only one page
                    // change, 300 ms after the last click.
                    if (JiKaoDoTestActivity.DoType == 1) {
                        if (mTimer != null) mTimer.cancel();
                        mTimer = new Timer();
                        mTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // The TimerTask runs on the Timer's own thread, so it only posts
                                // message 100 and leaves the page change to the handler.
                                handler.sendEmptyMessage(100);
                            }
                        }, 300);
                    }

                }
            });
        }

        //默认隐藏解析
        if (JiKaoDoTestActivity.DoType == 1 || JiKaoDoTestActivity.DoType == 4) {
            // Modes 1 and 4 hide the analysis until a click reveals it; other modes show it and
            // hide the answer panel, which row binding shows again when isshowAnswer is set.
            ll_jiexi.setVisibility(View.GONE);
        } else {
            ll_jiexi.setVisibility(View.VISIBLE);
            ll_answer.setVisibility(View.GONE);//答案隐藏
        }
    }

    /**
     * Assigned only when the question has options; the click listener uses it to rebind all rows.
     */
    private CommonAdapter adapter_choose;

    /**
     * Option letters, indexed by zero-based row.
     */
    private final String[] opsTag = {"A", "B", "C", "D", "E", "F", "G"};


    //下一题
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 100 comes from the click Timer and 200 from the HTML parsing thread; both
            // are handled on this handler's looper, so views are touched only there.
            if (msg.what == 100) {
                // Clearing mTimer lets the next click create a fresh one; nextPage is skipped if
                // the fragment is detached.
                mTimer.cancel();
                mTimer = null;
                if (getActivity() != null) {
                    ((JiKaoDoTestActivity) getActivity()).nextPage();
                }
            } else if (msg.what == 200) {
                // tv_title is null after the views are unbound, so text parsed after the view is
                // gone is dropped.
                if (tv_title != null) {
                    tv_title.setText(text);//设置题目
                    tv_analysis.setText(text_jiexi);//解析
                }
            }

        }
    };

    /**
     * Blocks while downloading; returns null if the stream cannot be opened or decoded, and
     * getDrawable then returns null too.
     */
    private Drawable loadImageFromNetwork(final String imageUrl) {
        Drawable drawable = null;
        new Thread(new Runnable() {
            @Override
            public void run() {
            }
        });
        // try-with-resources closes the stream on both success and IOException.
        try (InputStream in = new URL(imageUrl).openStream()) {
            drawable = Drawable.createFromStream(in, "image.jpg");
        } catch (IOException e) {
            Log.d("test", e.getMessage());
        }
        if (drawable == null) {
            Log.d("test", "null drawable");
        } else {
            Log.d("test", "not null drawable");
        }

        return drawable;
    }

    private RecoveryPopWindow pop;
}
