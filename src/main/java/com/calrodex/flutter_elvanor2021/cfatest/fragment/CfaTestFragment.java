/*
 * Shows one multiple-choice question, taken from the shared CfaDoTestActivity.testBeanList at
 * index position, and writes the user's option tap back into that same bean. initData sets which
 * cards, video row and overlays are visible, using CfaDoTestActivity.DoType and statics of
 * CfaTestHomeActivity. It then starts a worker thread that builds the title and analysis spans,
 * downloading inline images, and passes them to the handler with message 200. Option rows are
 * restyled in the adapter's convert according to DoType. In DoType 1 a tap schedules message 100
 * after 300 ms so the handler moves the host activity to the next page. The popup path ends in the
 * presenter's jiucuo and the iv_shoucang path in its shoucang, and jiucuoSuccess and
 * collectionSuccess close those flows.
 */
package com.calrodex.flutter_elvanor2021.cfatest.fragment;

import android.annotation.SuppressLint;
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
import com.just.agentweb.AgentWeb;
import com.elvanor.wyd.personalcourse.view.CCPlayerActivity;
import com.calrodex.flutter_elvanor2021.HtmlActivity;
import com.calrodex.flutter_elvanor2021.R;
import com.calrodex.flutter_elvanor2021.cfatest.activity.CfaDoTestActivity;
import com.calrodex.flutter_elvanor2021.cfatest.activity.CfaTestHomeActivity;
import com.calrodex.flutter_elvanor2021.cfatest.activity.FrmTestHomeActivity;
import com.calrodex.flutter_elvanor2021.presenter.testbank.CfaTestFragmentPresenter;
import com.calrodex.flutter_elvanor2021.retail.MsgHtmlActivity;
import com.calrodex.flutter_elvanor2021.widget.MyGridView;
import com.calrodex.flutter_elvanor2021.widget.RecoveryPopWindow;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

public class CfaTestFragment extends XFragment<CfaTestFragmentPresenter> {


    /**
     * Index into CfaDoTestActivity.testBeanList; every read and write of question data in this
     * fragment goes through it, and it also drives the counter text.
     */
    private final int position;
    /**
     * Not used for display; it is only passed through to the presenter's jiucuo and shoucang
     * calls.
     */
    private final int ttype;
    @BindView(R.id.fragment_cfatest_card_answer)
    MaterialCardView ll_answer;//显示对错card
    @BindView(R.id.cfatest_card_jiexi)
    MaterialCardView ll_jiexi;//显示解析card
    @BindView(R.id.fragment_cfatest_ll)
    LinearLayout ll;
    @BindView(R.id.cfatest_ll_ms)
    LinearLayout ll_ms;
    @BindView(R.id.cfatest_tv_ms)
    TextView tv_ms;
    @BindView(R.id.cfatest_iv_player)
    ImageView iv_player;
    @BindView(R.id.cfatest_rl_player)
    RelativeLayout rl_player;
    @BindView(R.id.cfatest_tv_shipin)
    TextView tv_player;
    @BindView(R.id.fragment_cfatest_tv_title)
    TextView tv_title;

    @BindView(R.id.cfatest_iv_gaosi)
    RelativeLayout iv_gaosi;
    @BindView(R.id.cfatest_iv_frm_gaosi)
    RelativeLayout iv_frm_gaosi;

    @BindView(R.id.fragment_tv_analysis)
    TextView tv_analysis;
    @BindView(R.id.fragment_dotest_iv)
    ImageView iv_answer;//对错
    @BindView(R.id.fragment_tv_youranswer)
    TextView tv_youranswer;//你的答案
    @BindView(R.id.fragment_tv_answer)
    TextView tv_trueanswer;//正确答案
    @BindView(R.id.fragment_cfatest_xlv_choose)
    XRecyclerView recyclerView_choose;
    @BindView(R.id.cfadotest_tv_num)
    TextView tv_num;
    @BindView(R.id.fragment_cfatest_iv_shoucang)
    ImageView iv_shoucang;


    private CommonAdapter adapter_choose;//选项adapter

    /**
     * Starts true when DoType is 3 and becomes true after the first tap when DoType is 4. Nothing
     * here sets it back to false.
     */
    private boolean isshowAnswer = false;//判断是否显示正确答案
    /**
     * Row labels are looked up by zero-based option position, so only the first seven options have
     * a label.
     */
    private final String[] opsTag = new String[]{"A", "B", "C", "D", "E", "F", "G"};//选项
    private RecoveryPopWindow pop;//选择恢复类型的pop
    /**
     * Holds the tapped grid position plus one, so 0 means nothing has been picked yet. Because the
     * popup is reused, the value persists between showings.
     */
    private int jc_type = 0;//纠错类型
    private EditText jiucuo_editText;//正确答案

    /**
     * Non-null only from a DoType 1 tap until the handler processes message 100.
     */
    private Timer timer;//跳转下一题的延时（正常应该没人看得到）

    /**
     * Both values are fixed for the fragment's lifetime, and nothing is read from the arguments
     * Bundle.
     */
    public CfaTestFragment(int position,int ttype) {
        this.position = position;
        this.ttype=ttype;
    }



    @Override
    public CfaTestFragmentPresenter newP() {
        return new CfaTestFragmentPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cfatest;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // DoType 3 shows the answer from the start, and taps are ignored later in the click
        // listener.
        if (CfaDoTestActivity.DoType == 3) {
            isshowAnswer = true;
        }
        recyclerView_choose.verticalLayoutManager(getActivity());


        // The int addition happens before the string concatenation. For example, position 2 with
        // allSize 20 shows "3/20".
        tv_num.setText(position + 1 + "/" + CfaDoTestActivity.allSize);

        // The null check keeps equals from throwing. When tiku_status is null, both overlays keep
        // the visibility set in the layout.
        if (CfaTestHomeActivity.tiku_status != null) {
            iv_gaosi.setVisibility(CfaTestHomeActivity.tiku_status.equals("1") && CfaTestHomeActivity.free_topic == 0 ? View.VISIBLE : View.GONE);
            iv_frm_gaosi.setVisibility(CfaTestHomeActivity.tiku_status.equals("3") && CfaTestHomeActivity.free_topic == 0 ? View.VISIBLE : View.GONE);
        }

        Html.ImageGetter imgGetter = new Html.ImageGetter() { // 用來替代過時的解碼圖片標籤
            public Drawable getDrawable(String source) {
                Drawable drawable = loadImageFromNetwork(source);
                if (drawable != null) {
                    //getIntrinsicHeight 获取图片固有高度
                    //getIntrinsicWidth 获取图片固有宽度
                    int w = ScreenUtils.getScreenWidth() - 130;
                    // The image is stretched to the screen width minus 130 and keeps its aspect
                    // ratio. For example, a 1080 px screen and a 400x200 image give w = 950 and h
                    // = 950*200/400 = 475. The multiplication is done before the integer division.
                    int h = ((ScreenUtils.getScreenWidth() - 130) * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
                    drawable.setBounds(0, 0, w, h);
                }
                return drawable;
            }
        };

        // The spans are built off the main thread because imgGetter downloads each embedded image
        // synchronously while Html.fromHtml parses.
        new Thread() {
            @Override
            public void run() {
                super.run();
                /**
                 * 设置标题
                 */
                text = Html.fromHtml(MsgHtmlActivity.getNewContent(CfaDoTestActivity.testBeanList.get(position).getTitle()), imgGetter, null);
                // The analysis uses the same imgGetter, so its images are downloaded on this same
                // worker thread as well.
                text_jiexi = Html.fromHtml(MsgHtmlActivity.getNewContent(CfaDoTestActivity.testBeanList.get(position).getAnalysis()), imgGetter, null);
                Message message = new Message();
                message.what = 200;
                // The views are not touched here. The handler applies text and text_jiexi on its
                // own thread once it receives 200.
                handler.sendEmptyMessage(200);
            }
        }.start();
        // The icon reflects the bean's stored flag at bind time; collectionSuccess updates it
        // later.
        iv_shoucang.setImageDrawable(CfaDoTestActivity.testBeanList.get(position).isIs_collection() ? getResources().getDrawable(R.mipmap.ic_cfa_sc_yes) : getResources().getDrawable(R.mipmap.ic_cfa_sc_no));

        /**
         * 视频解析
         */
        if (CfaDoTestActivity.testBeanList.get(position).getVod_analysis() != null && !CfaDoTestActivity.testBeanList.get(position).getVod_analysis().equals("")) {
            // The row, label and play icon are shown only when vod_analysis is non-null and
            // non-empty. That same string is what the player tap sends as "url".
            rl_player.setVisibility(View.VISIBLE);
            tv_player.setVisibility(View.VISIBLE);
            iv_player.setVisibility(View.VISIBLE);
        } else {
            rl_player.setVisibility(View.GONE);
            tv_player.setVisibility(View.GONE);
            iv_player.setVisibility(View.GONE);
        }

        /**
         * 文本解析
         */
        if (CfaDoTestActivity.testBeanList.get(position).getMs_analysis() != null && !CfaDoTestActivity.testBeanList.get(position).getMs_analysis().equals("")) {
            // Loads the HTML into a web view that fills ll_ms, with no base URL. When ms_analysis
            // is empty, tv_ms keeps the visibility set in its layout.
            tv_ms.setVisibility(View.VISIBLE);
            AgentWeb.with(this)
                    .setAgentWebParent(ll_ms, new LinearLayout.LayoutParams(-1, -1))
                    .closeIndicator()
                    .setMainFrameErrorView(R.layout.html_error, R.id.html_error_refresh)
                    .createAgentWeb().get().getWebCreator().getWebView()
                    .loadDataWithBaseURL(null, MsgHtmlActivity.getNewContent(CfaDoTestActivity.testBeanList.get(position).getMs_analysis()), "text/html", "utf-8", null);
        }


        /**
         * 选项
         */
        if (CfaDoTestActivity.testBeanList.get(position).getOp() != null) {
            // Each row is one string from getOp. If getOp is null, no adapter or tap listener is
            // installed, so the question has no selectable options.
            recyclerView_choose.setAdapter(adapter_choose = new CommonAdapter<String>(getContext(), R.layout.item_testchoose, CfaDoTestActivity.testBeanList.get(position).getOp()) {
                @Override
                public void convert(ViewHolder holder, String s) {
                    // convert runs on every bind, including each notifyDataSetChanged, so the
                    // styling below is recomputed from the bean each time.
                    holder.setText(R.id.item_testchoose_tv1, opsTag[holder.getmPosition()]);
                    holder.setText(R.id.item_testchoose_tv2, s);
                    //顺序
                    if (CfaDoTestActivity.DoType == 1) {
                        // user_answer_index is one-based and 0 means unanswered. For example,
                        // index 2 highlights row 1 (B) with choose2, and every other row is reset
                        // to the plain style.
                        if (CfaDoTestActivity.testBeanList.get(position).getUser_answer_index() > 0) {
                            if ((CfaDoTestActivity.testBeanList.get(position).getUser_answer_index() - 1) == holder.getmPosition()) {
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
                    } else if (CfaDoTestActivity.DoType == 2) {
                        // Highlights the correct answer, which is also one-based, with choose4.
                        // When getAnswer is 0 or less, the rows are not restyled.
                        if (CfaDoTestActivity.testBeanList.get(position).getAnswer() > 0) {
                            if ((CfaDoTestActivity.testBeanList.get(position).getAnswer() - 1) == holder.getmPosition()) {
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
                        // Covers DoType 3, DoType 4 after a tap, and any other value. Nothing is
                        // restyled until isshowAnswer is true.
                        if (isshowAnswer) {
                            // The verdict card is set again on every row bind with the same
                            // values. In DoType 3 this overrides the GONE applied at the end of
                            // initData, because rows bind after initData returns.
                            ll_answer.setVisibility(View.VISIBLE);
                            if (CfaDoTestActivity.testBeanList.get(position).getUser_op() != null) {
                                // user_op holds the one-based choice as a string, set by the tap
                                // handler. A non-numeric value throws NumberFormatException here.
                                int cuowu = Integer.parseInt(CfaDoTestActivity.testBeanList.get(position).getUser_op());
                                if (cuowu == CfaDoTestActivity.testBeanList.get(position).getAnswer()) {

                                    iv_answer.setImageResource(R.mipmap.ic_right);
                                    tv_youranswer.setText(opsTag[cuowu - 1]);
                                    tv_youranswer.setTextColor(Color.parseColor("#5FD587"));
                                    tv_trueanswer.setText(opsTag[CfaDoTestActivity.testBeanList.get(position).getAnswer() - 1]);
                                    if ((CfaDoTestActivity.testBeanList.get(position).getAnswer() - 1) == holder.getmPosition()) {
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
                                    tv_trueanswer.setText(opsTag[CfaDoTestActivity.testBeanList.get(position).getAnswer() - 1]);
                                    // A value of 0 or less shows the unselected label instead of
                                    // indexing opsTag.
                                    if (cuowu <= 0) {
                                        tv_youranswer.setText("未选择");
                                    } else {
                                        tv_youranswer.setText(opsTag[cuowu - 1]);
                                    }


                                    // Each row is reset first, then the correct row gets choose4,
                                    // then the user's row gets choose3. For example, with answer 2
                                    // and user 4, row 1 (B) is choose4 and row 3 (D) is choose3,
                                    // and the two never overlap because they differ.
                                    holder.setBackgroundRes(R.id.item_choose_ll, R.color.white);
                                    holder.setTextColorRes(R.id.item_testchoose_tv1, R.color.gray_66);
                                    holder.setBackgroundRes(R.id.item_testchoose_tv1, R.drawable.tb_bg_circle_choose);
                                    if ((CfaDoTestActivity.testBeanList.get(position).getAnswer() - 1) == holder.getmPosition()) {
                                        holder.setBackgroundRes(R.id.item_choose_ll, R.color.gray_f5f7f9);
                                        holder.setTextColorRes(R.id.item_testchoose_tv1, R.color.white);
                                        holder.setBackgroundRes(R.id.item_testchoose_tv1, R.drawable.tb_bg_circle_choose4);
                                    }

                                    if ((cuowu - 1) == holder.getmPosition()) {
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
                public void onItemClick(ViewGroup parent, View view, Object data, int position1) {
                    // Taps in DoType 3 are ignored, so the stored answer stays fixed.
                    if (CfaDoTestActivity.DoType == 3) {
                        return;
                    }


                    // Tapping the third row (position1 2) stores index 3, user_op "3" and
                    // user_answer "C". All three are set before setIs_true is called.
                    CfaDoTestActivity.testBeanList.get(position).setUser_answer_index(position1 + 1);
                    CfaDoTestActivity.testBeanList.get(position).setUser_op("" + (position1 + 1));
                    CfaDoTestActivity.testBeanList.get(position).setUser_answer(opsTag[position1]);
                    CfaDoTestActivity.testBeanList.get(position).setIs_true();
                    // In DoType 4 the first tap reveals the analysis. From then on the else branch
                    // of convert paints the verdict.
                    if (CfaDoTestActivity.DoType == 4) {
                        isshowAnswer = true;
                        ll_jiexi.setVisibility(View.VISIBLE);
                    }
                    // Rebinds every row, not just the tapped one, so the previous selection's
                    // highlight is cleared.
                    adapter_choose.notifyDataSetChanged();
                    if (CfaDoTestActivity.DoType == 1) {
                        // 连续点击时只保留最后一次的跳转
                        if (timer != null) {
                            timer.cancel();
                        }
                        // A fresh Timer is needed because the cancelled one can't be rescheduled.
                        timer = new Timer();
                        TimerTask timerTask = new TimerTask() {
                            @Override
                            public void run() {
                                // The TimerTask runs on the Timer's own thread, so it posts 100
                                // instead of calling nextPage directly.
                                handler.sendEmptyMessage(100);
                            }
                        };
                        timer.schedule(timerTask, 300);


                    }
                }
            });
        }


        if (CfaDoTestActivity.DoType == 1 || CfaDoTestActivity.DoType == 4) {
            ll_jiexi.setVisibility(View.GONE);
        } else {
            ll_jiexi.setVisibility(View.VISIBLE);
            ll_answer.setVisibility(View.GONE);
        }
    }

    /**
     * 返回 Drawable
     */
    private Drawable loadImageFromNetwork(String imageUrl) {
        Drawable drawable = null;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

            }
        });
        // Blocks the caller while the download and decode run; here the caller is the worker
        // thread through imgGetter. Any IOException, including a malformed URL, leaves drawable
        // null. The finally block closes the stream even when decoding throws.
        try {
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
     * Written by the worker thread before it sends 200, and read by the handler only when it
     * handles 200.
     */
    private Spanned text;
    private Spanned text_jiexi;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, and
     * both message codes are delivered there.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            /**
             * 通过函数跳转
             */
            if (msg.what == 100) {
                // Clearing timer lets the next DoType 1 tap start from a null timer.
                timer.cancel();
                timer = null;
                // The delay may outlast the fragment's attachment, so a detached fragment skips
                // the jump. The cast requires the host to be CfaDoTestActivity.
                if (getActivity() != null) {
                    ((CfaDoTestActivity) getActivity()).nextPage();
                }
            }

            if (msg.what == 200){
                // Skips the update when the bound views are already gone by the time the worker
                // finishes.
                if (tv_title != null) {
                    tv_title.setText(text);
                    tv_analysis.setText(text_jiexi);
                }

            }
        }
    };

    /**
     * 更新选项锁定
     */
    @Override
    public void UpType() {
        // Null until the views are bound, so a call before that does nothing. Unlike initData,
        // this never changes isshowAnswer; only the rows and the card visibility are refreshed.
        if (ll_jiexi != null) {
            if (CfaDoTestActivity.DoType == 1) {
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
     * pop初始化
     */
    private void putPop() {
        // Built once and reused, so the grid selection and jc_type carry over between showings.
        if (pop == null) {
            pop = new RecoveryPopWindow(getActivity(), new RecoveryPopWindow.PopWindowlistener() {
                @SuppressLint("UseCompatLoadingForDrawables")
                @Override
                public void onClick(int position, View v, MyGridView gv, EditText et) {
                    // Every grid child is reset before the tapped one is highlighted, so only one
                    // type looks selected at a time.
                    for (int j = 0; j < gv.getCount(); j++) {
                        TextView tv_black = gv.getChildAt(j).findViewById(R.id.item_qv_type_tv);
                        tv_black.setTextColor(Color.BLACK);
                        tv_black.setBackgroundColor(Color.parseColor("#F6F7F9"));
                    }
                    TextView tv = v.findViewById(R.id.item_qv_type_tv);
                    tv.setBackground(getResources().getDrawable(R.mipmap.ic_bg_gv_type));
                    tv.setTextColor(getResources().getColor(R.color.main_color));
                    jc_type = position + 1;
                    jiucuo_editText = et;
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Blocks submission until a grid item has been tapped. That tap also sets
                    // jiucuo_editText, so the read below can't happen before the text field
                    // exists.
                    if (jc_type == 0) {
                        ToastUtils.showShort("请选择错误类型");
                        return;
                    }
                    getP().jiucuo(CfaDoTestActivity.testBeanList.get(position).getTid(), jc_type, jiucuo_editText.getText().toString(),ttype);
                }
            }
            );
        }

        // Shown centred over ll on every call, including when the popup already existed.
        pop.showAtLocation(ll, Gravity.CENTER, 0, 0);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * 校错提交成功
     */
    public void jiucuoSuccess() {
        // pop is null until putPop has run at least once.
        pop.dismiss();
    }


    @OnClick({R.id.fragment_cfatest_iv_shoucang, R.id.fragment_cfatest_iv_jiucuo, R.id.cfatest_tv_jiesuo, R.id.cfatest_iv_gaosi, R.id.cfatest_iv_frm_gaosi, R.id.cfatest_iv_player})
    public void onClick(View view) {
        // cfatest_iv_gaosi is bound above but matches no case, so the switch does nothing for it.
        switch (view.getId()) {
            /**
             * 纠错
             */
            case R.id.fragment_cfatest_iv_jiucuo:
                putPop();
                break;
            /**
             * 点击收藏
             */
            case R.id.fragment_cfatest_iv_shoucang:
                // Sends 0 when the bean is currently flagged and 1 otherwise, the opposite of its
                // present state.
                getP().shoucang(CfaDoTestActivity.testBeanList.get(position).getCid(), CfaDoTestActivity.testBeanList.get(position).getTid(), CfaDoTestActivity.testBeanList.get(position).isIs_collection() ? 0 : 1,ttype);
                break;

            case R.id.cfatest_tv_jiesuo:
                // Each button uses the tiku_url static of a different home activity.
                Router.newIntent(getActivity()).to(HtmlActivity.class).putString("url", CfaTestHomeActivity.tiku_url).launch();
                break;


            case R.id.cfatest_iv_frm_gaosi:
                Router.newIntent(getActivity()).to(HtmlActivity.class).putString("url", FrmTestHomeActivity.tiku_url).launch();
                break;

            /**
             * 详解视频
             */
            case R.id.cfatest_iv_player:

                // Opens the player with the same vod_analysis string that made this row visible.
                Router.newIntent(getActivity()).to(CCPlayerActivity.class)
                        .putString("url", CfaDoTestActivity.testBeanList.get(position).getVod_analysis()).launch();
                break;

        }
    }

    /**
     * 收藏成功
     */
    public void collectionSuccess(int i) {
        // The stored flag is flipped whatever i is, while the icon follows i, with 1 meaning the
        // yes image.
        CfaDoTestActivity.testBeanList.get(position).setIs_collection(!CfaDoTestActivity.testBeanList.get(position).isIs_collection());
        iv_shoucang.setImageResource(i == 1 ? R.mipmap.ic_cfa_sc_yes : R.mipmap.ic_cfa_sc_no);
    }
}
