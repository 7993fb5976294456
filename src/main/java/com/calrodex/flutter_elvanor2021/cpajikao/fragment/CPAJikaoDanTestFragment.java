/*
 * Shows one question of a practice test as a page. Entry `position` of CPAJiKaoDoTestActivity's
 * static testBeanList supplies the title, analysis, options, correct answer and user choice. The
 * activity's static DoType decides how options are coloured, whether the analysis and answer cards
 * show, and whether taps count. initData parses the title and analysis HTML on a background
 * thread, downloading inline images, then posts message 200 so handler sets the text on the main
 * thread. A tap writes the chosen letter back into the shared bean. When DoType is 1, a 300 ms
 * timer posts message 100 and the handler asks the activity for the next page.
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
import com.calrodex.flutter_elvanor2021.retail.MsgHtmlActivity;
import com.calrodex.flutter_elvanor2021.widget.RecoveryPopWindow;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Every piece of question data is read from CPAJiKaoDoTestActivity's static fields, so that
 * activity must fill testBeanList and allSize before this page's initData runs.
 */
public class CPAJikaoDanTestFragment extends XFragment {

    /**
     * Zero-based index into testBeanList; shown as position + 1, so index 0 of 20 questions reads
     * "1/20".
     */
    private final int position;


    /**
     * The bound view fields are filled and later set back to null by
     * CPAJikaoDanTestFragment_ViewBinding, which is why the handler and UpType check tv_title and
     * ll_jiexi for null before touching views.
     */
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
    @BindView(R.id.fragment_cfatest_xlv_choose)
    XRecyclerView recyclerView_choose;
    @BindView(R.id.cfatest_card_jiexi)
    MaterialCardView ll_jiexi;
    @BindView(R.id.fragment_tv_analysis)
    TextView tv_analysis;
    private EditText jiucuo_editText;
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
    LinearLayout ll;
    @BindView(R.id.cfatest_rl_player)
    RelativeLayout rl_player;
    @BindView(R.id.cfatest_iv_frm_gaosi)
    RelativeLayout iv_gaosi;


    private CommonAdapter adapter_choose;

    /**
     * At most one pending auto-advance timer; a new tap cancels the previous one, and the handler
     * clears the field once the timer fires.
     */
    private Timer timer;
    private RecoveryPopWindow pop;
    /**
     * Written by the parsing thread before it sends message 200, and read by the handler only when
     * that message arrives.
     */
    private Spanned text;
    private Spanned text_jiexi;
    /**
     * True from the start when DoType is 3, or set by the first tap when DoType is 4. While true,
     * option rows and the answer card show correctness.
     */
    private boolean isshowAnswer = false;

    /**
     * Row index to option letter; the letter, not the index, is what gets compared with the stored
     * answer and user choice, so row 0 matches "A" and row 2 matches "C".
     */
    private final String[] opsTag = {"A", "B", "C", "D", "E", "F", "G"};


    private int jc_type = 0;

    public CPAJikaoDanTestFragment(int position) {
        this.position = position;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Pages opened with DoType 3 show the answer card and correctness colours at once, and the
        // click listener below ignores their taps.
        if (CPAJiKaoDoTestActivity.DoType == 3) {
            isshowAnswer = true;
        }
        recyclerView_choose.verticalLayoutManager(getActivity());

        tv_num.setText((position + 1) + "/" + CPAJiKaoDoTestActivity.allSize);
        // Called by Html.fromHtml on the parsing thread for each image in the markup; returning
        // null leaves that image out of the parsed text.
        Html.ImageGetter imgGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable drawable = null;
                drawable = loadImageFromNetwork(source);
                if (drawable != null) {
                    // Width is screen width minus 130 px and height keeps the aspect ratio in
                    // integer math. On a 1080 px screen a 400x200 image gets bounds 950x475.
                    drawable.setBounds(0, 0, (ScreenUtils.getScreenWidth() - 130), (ScreenUtils.getScreenWidth() - 130) * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
                }
                return drawable;
            }
        };

        // Parse the HTML title and analysis off the UI thread, since images are fetched from the network
        new Thread() {
            @Override
            public void run() {
                super.run();
                // The title is parsed before the analysis; every image in both downloads in turn
                // on this thread, so message 200 is sent only after all of them finish or fail.
                text = Html.fromHtml(MsgHtmlActivity.getNewContent(CPAJiKaoDoTestActivity.testBeanList.get(position).getTitle()), imgGetter, null);
                text_jiexi = Html.fromHtml(MsgHtmlActivity.getNewContent(CPAJiKaoDoTestActivity.testBeanList.get(position).getAnalysis()), imgGetter, null);
                Message msg = new Message();
                msg.what = 200;
                // Only the what code travels with the message; the handler reads the parsed text
                // from the text and text_jiexi fields.
                handler.sendEmptyMessage(200);
            }
        }.start();
        // A null or empty vod_analysis hides all three player views; any other value shows them.
        if (CPAJiKaoDoTestActivity.testBeanList.get(position).getVod_analysis() == null || CPAJiKaoDoTestActivity.testBeanList.get(position).getVod_analysis().equals("")) {
            rl_player.setVisibility(View.GONE);
            tv_player.setVisibility(View.GONE);
            iv_player.setVisibility(View.GONE);
        } else {
            rl_player.setVisibility(View.VISIBLE);
            tv_player.setVisibility(View.VISIBLE);
            iv_player.setVisibility(View.VISIBLE);
        }
        // With no options no adapter is attached, adapter_choose stays null, and UpType skips its
        // redraw.
        if (CPAJiKaoDoTestActivity.testBeanList.get(position).getOptions() != null) {
            recyclerView_choose.setAdapter(adapter_choose = new CommonAdapter<String>(getContext(), R.layout.item_testchoose, CPAJiKaoDoTestActivity.testBeanList.get(position).getOptions()) {
                @Override
                public void convert(ViewHolder holder, String op) {
                    // getmPosition gives the row index, mapped through opsTag both for the label
                    // shown and for every comparison below.
                    holder.setText(R.id.item_testchoose_tv1, opsTag[holder.getmPosition()]);
                    holder.setText(R.id.item_testchoose_tv2, op);
                    // DoType 1 highlights only the user's current pick, and DoType 2 highlights
                    // only the correct answer. Other DoType values set no style in this part.
                    if (CPAJiKaoDoTestActivity.DoType == 1) {
                        if (CPAJiKaoDoTestActivity.testBeanList.get(position).getUser_answer_index() != null) {
                            if (CPAJiKaoDoTestActivity.testBeanList.get(position).getUser_answer_index().equals(opsTag[holder.getmPosition()])) {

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

                    } else if (CPAJiKaoDoTestActivity.DoType == 2) {
                        if (CPAJiKaoDoTestActivity.testBeanList.get(position).getAnswer() != null) {
                            if (CPAJiKaoDoTestActivity.testBeanList.get(position).getAnswer().equals(opsTag[holder.getmPosition()])) {
                                holder.setBackgroundRes(R.id.item_choose_ll, R.color.gray_f5f7f9);
                                holder.setTextColorRes(R.id.item_testchoose_tv1, R.color.white);
                                holder.setBackgroundRes(R.id.item_testchoose_tv1, R.drawable.tb_bg_circle_choose4);
                            } else {
                                holder.setBackgroundRes(R.id.item_choose_ll, R.color.white);
                                holder.setTextColorRes(R.id.item_testchoose_tv1, R.color.gray_66);
                                holder.setBackgroundRes(R.id.item_testchoose_tv1, R.drawable.tb_bg_circle_choose);
                            }
                        }
                    }
                    // Runs after the DoType styling, so it overrides it for answered questions. If
                    // the answer was correct, only the answer row gets the choose4 style. If it
                    // was wrong, every row is reset, then the answer row gets choose4 and the row
                    // whose letter equals user_op gets choose3. Unanswered questions keep the
                    // DoType styling.
                    if (isshowAnswer) {
                        if (CPAJiKaoDoTestActivity.testBeanList.get(position).getUser_answer_index() != null) {
                            String user_op = CPAJiKaoDoTestActivity.testBeanList.get(position).getUser_op();
                            if (CPAJiKaoDoTestActivity.testBeanList.get(position).getIs_true() == 1) {
                                if (CPAJiKaoDoTestActivity.testBeanList.get(position).getAnswer().equals(opsTag[holder.getmPosition()])) {
                                    holder.setBackgroundRes(R.id.item_choose_ll, R.color.gray_f5f7f9);
                                    holder.setTextColorRes(R.id.item_testchoose_tv1, R.color.white);
                                    holder.setBackgroundRes(R.id.item_testchoose_tv1, R.drawable.tb_bg_circle_choose4);
                                } else {
                                    holder.setBackgroundRes(R.id.item_choose_ll, R.color.white);
                                    holder.setTextColorRes(R.id.item_testchoose_tv1, R.color.gray_66);
                                    holder.setBackgroundRes(R.id.item_testchoose_tv1, R.drawable.tb_bg_circle_choose);
                                }
                            } else {
                                holder.setBackgroundRes(R.id.item_choose_ll, R.color.white);
                                holder.setTextColorRes(R.id.item_testchoose_tv1, R.color.gray_66);
                                holder.setBackgroundRes(R.id.item_testchoose_tv1, R.drawable.tb_bg_circle_choose);
                                if (CPAJiKaoDoTestActivity.testBeanList.get(position).getAnswer().equals(opsTag[holder.getmPosition()])) {
                                    holder.setBackgroundRes(R.id.item_choose_ll, R.color.gray_f5f7f9);
                                    holder.setTextColorRes(R.id.item_testchoose_tv1, R.color.white);
                                    holder.setBackgroundRes(R.id.item_testchoose_tv1, R.drawable.tb_bg_circle_choose4);
                                }
                                if (user_op.equals(opsTag[holder.getmPosition()])) {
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
                public void onItemClick(ViewGroup parent, View view, Object data, int itemPosition) {
                    // Taps change nothing when DoType is 3.
                    if (CPAJiKaoDoTestActivity.DoType == 3) {
                        return;
                    }
                    // setIs_true is called right after storing the tapped letter, so it sees the
                    // new choice. The next redraw then reads both.
                    CPAJiKaoDoTestActivity.testBeanList.get(position).setUser_answer_index(opsTag[itemPosition]);
                    CPAJiKaoDoTestActivity.testBeanList.get(position).setIs_true();
                    // With DoType 4 the first tap reveals the analysis card and switches on
                    // correctness colouring for this page, and it stays on for later taps.
                    if (CPAJiKaoDoTestActivity.DoType == 4) {
                        isshowAnswer = true;
                        ll_jiexi.setVisibility(View.VISIBLE);
                    }
                    // Every row is redrawn so the old highlight clears and the new one appears.
                    adapter_choose.notifyDataSetChanged();
                    if (CPAJiKaoDoTestActivity.DoType == 1) {
                        // Cancelling the previous timer makes quick repeated taps advance only
                        // once, 300 ms after the last tap.
                        if (timer != null) timer.cancel();
                        timer = new Timer();
                        TimerTask task = new TimerTask() {
                            @Override
                            public void run() {
                                // TimerTask runs on the timer's own thread, so the page change is
                                // handed to handler rather than done here.
                                handler.sendEmptyMessage(100);
                            }
                        };
                        timer.schedule(task, 300);
                    }
                }
            });
        }

        // DoType 1 and 4 start with the analysis hidden. Other types show it and hide the answer
        // card, which the isshowAnswer block below may show again.
        if (CPAJiKaoDoTestActivity.DoType == 1 || CPAJiKaoDoTestActivity.DoType == 4) {
            ll_jiexi.setVisibility(View.GONE);
        } else {
            ll_jiexi.setVisibility(View.VISIBLE);
            ll_answer.setVisibility(View.GONE);
        }

        if (isshowAnswer) {
            ll_answer.setVisibility(View.VISIBLE);
            // getIs_true of 1 gives the first colour and the right icon; any other value gives the
            // second colour and the error icon.
            tv_youranswer.setTextColor(Color.parseColor(CPAJiKaoDoTestActivity.testBeanList.get(position).getIs_true() == 1 ? "#5FD587" : "#FB797B"));
            iv_answer.setImageResource(CPAJiKaoDoTestActivity.testBeanList.get(position).getIs_true() == 1 ? R.mipmap.ic_right : R.mipmap.ic_error);
            tv_trueanswer.setText(CPAJiKaoDoTestActivity.testBeanList.get(position).getAnswer());
            // A null or empty user_op shows a fixed placeholder text instead of the user's letter.
            if (CPAJiKaoDoTestActivity.testBeanList.get(position).getUser_op() == null || CPAJiKaoDoTestActivity.testBeanList.get(position).getUser_op().equals("")) {
                tv_youranswer.setText("未选择");
            } else {
                tv_youranswer.setText(CPAJiKaoDoTestActivity.testBeanList.get(position).getUser_op());
            }
        }
    }

    /**
     * Opens, reads and decodes the URL synchronously on the calling thread, so it is only called
     * from the parsing thread via the image getter. Returns null, after logging, when opening,
     * reading or decoding fails.
     */
    private Drawable loadImageFromNetwork(String imageUrl) {
        Drawable drawable = null;
        new Thread(new Runnable() {
            @Override
            public void run() {


            }
        });
        try {

            // The stream is closed in finally even when decoding throws.
            InputStream is = new URL(imageUrl).openStream();
            try {
                drawable = Drawable.createFromStream(is, "image.jpg");
            } finally {
                is.close();
            }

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

    /**
     * Message 100 is the auto-advance tick from the tap timer, and 200 means the parsed HTML is
     * ready to show.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                // Cancelling ends the timer's thread and clearing the field lets the next tap
                // start a fresh timer.
                timer.cancel();
                timer = null;
                // getActivity is null once the fragment is detached, so a tick that arrives after
                // leaving does nothing.
                if (getActivity() != null) {
                    ((CPAJiKaoDoTestActivity) getActivity()).nextPage();
                }
            } else if (msg.what == 200) {
                // tv_title is null after unbind, so parsed text arriving after the view is gone is
                // dropped; tv_analysis is assumed bound whenever tv_title is.
                if (tv_title != null) {
                    tv_title.setText(text);
                    tv_analysis.setText(text_jiexi);
                }

            }
        }
    };


    /**
     * Re-applies the initData visibility rules for DoType 1 versus every other value and redraws
     * the option rows. It does not change isshowAnswer or hide the player views.
     */
    @Override
    public void UpType() {
        // ll_jiexi is null before binding and after unbind, making the whole call a no-op then.
        if (ll_jiexi != null) {
            if (CPAJiKaoDoTestActivity.DoType == 1) {
                ll_jiexi.setVisibility(View.GONE);
                if (adapter_choose != null) {
                    adapter_choose.notifyDataSetChanged();
                }
            } else {
                if (adapter_choose != null) {
                    adapter_choose.notifyDataSetChanged();
                }
                ll_jiexi.setVisibility(View.VISIBLE);
                ll_answer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Dismisses pop when it has been set.
     */
    public void jiucuoSuccess() {
        if (pop != null) {
            pop.dismiss();
        }
    }


    @Override
    public int getLayoutId() {
        // The layout whose views the binding class looks up by id.
        return R.layout.fragment_cfatest;
    }

    @Override
    public Object newP() {
        return null;
    }


}
