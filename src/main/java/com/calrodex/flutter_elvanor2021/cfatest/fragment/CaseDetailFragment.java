/*
 * Shows one sub-question of a case-study test and reads and writes its state in static lists held
 * on CfaDoTestActivity, selected by a group index and an item index. initData fills in the
 * question number, the collect icon, the video row and the option list. It also parses the title
 * and analysis HTML on a background thread, fetching each embedded image, and then posts message
 * 200 so the handler can set the text on the main thread. Tapping an option writes the pick into
 * both static lists. In DoType 1, the tap also arms a 300 ms timer whose message 100 makes the
 * parent CaseTestFragment turn the page. Collect and error-report requests go through the
 * presenter, and collectionSuccess and jiucuoSuccess update the view afterwards.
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
import com.calrodex.flutter_elvanor2021.cfatest.activity.CfaDoTestActivity;
import com.calrodex.flutter_elvanor2021.cfatest.activity.CfaTestHomeActivity;
import com.calrodex.flutter_elvanor2021.presenter.testbank.CaseTestFragmentPresenter;
import com.calrodex.flutter_elvanor2021.retail.MsgHtmlActivity;
import com.calrodex.flutter_elvanor2021.widget.MyGridView;
import com.calrodex.flutter_elvanor2021.widget.RecoveryPopWindow;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

public class CaseDetailFragment extends XFragment<CaseTestFragmentPresenter> {

    /**
     * fatherPosition picks the case group in caseListBeans and position picks the question within
     * that group's list. Every lookup in this class goes through
     * caseListBeans.get(fatherPosition).getList().get(position), so both indexes must stay valid
     * while the fragment lives.
     */
    private final int fatherPosition;
    private final int position;

    public CaseDetailFragment(int fatherPosition, int position) {
        this.fatherPosition = fatherPosition;
        this.position = position;
    }

    @BindView(R.id.fragment_tv_analysis)
    TextView tv_analysis;
    @BindView(R.id.cfatest_tv_shipin)
    TextView tv_player;
    @BindView(R.id.cfatest_iv_player)
    ImageView iv_player;
    @BindView(R.id.cfatest_rl_player)
    RelativeLayout rl_player;

    @BindView(R.id.cfadotest_tv_num)
    TextView tv_num;

    @BindView(R.id.fragment_tv_youranswer)
    TextView tv_youranswer;
    @BindView(R.id.fragment_tv_answer)
    TextView tv_trueanswer;

    @BindView(R.id.fragment_casetest_tv_title)
    TextView tv_title;


    @BindView(R.id.fragment_casetest_ll)
    LinearLayout ll;
    @BindView(R.id.fragment_dotest_iv)
    ImageView iv_answer;
    @BindView(R.id.fragment_cfatest_iv_shoucang)
    ImageView iv_shoucang;//收藏

    @BindView(R.id.fragment_cfatest_xlv_choose)
    XRecyclerView recyclerView_choose;

    /**
     * Overlay shown only when tiku_status is "1" and free_topic is 0; otherwise it is gone.
     */
    @BindView(R.id.cfatest_iv_gaosi)
    RelativeLayout iv_gaosi;

    private CommonAdapter adapter_choose;
    @BindView(R.id.fragment_cfatest_card_answer)
    MaterialCardView ll_answer;
    @BindView(R.id.cfatest_card_jiexi)
    MaterialCardView ll_jiexi;

    /**
     * Gates the final adapter branch that fills the answer card and compares answers. It is true
     * from the start only for DoType 3, and in DoType 4 it is turned on by the first tap.
     */
    private boolean isshowAnswer = false;
    /**
     * Maps a zero-based option row to its letter, while stored answers are one-based: answer 3
     * reads opsTag[2], "C". Only seven letters exist, so an eighth option or an answer above 7
     * would index past the array.
     */
    private final String[] opsTag = new String[]{"A", "B", "C", "D", "E", "F", "G"};


    @Override
    public int getLayoutId() {
        return R.layout.fragment_casedetail;
    }


    @Override
    public CaseTestFragmentPresenter newP() {
        return new CaseTestFragmentPresenter();
    }


    /**
     * Written by the parsing thread and read on the main thread when message 200 arrives.
     */
    private Spanned text;
    private Spanned text_jiexi;

    @Override
    public void initData(Bundle bundle) {
        //判断是否已做
        if (CfaDoTestActivity.DoType == 3) {
            isshowAnswer = true;
        }

        // The option list is laid out vertically in this fragment's activity.
        recyclerView_choose.verticalLayoutManager(getActivity());


        // The number is built numerically before the "/" is appended. It counts every bean in
        // testBeanList, then adds this bean's index in caseTestBeans plus one. For example, with
        // 10 single questions and this bean at index 2, it shows "13/" followed by allSize. If the
        // bean is not found, indexOf gives -1 and the number becomes testBeanList.size().
        tv_num.setText(CfaDoTestActivity.testBeanList.size() + CfaDoTestActivity.caseTestBeans.indexOf(CfaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position)) + 1 + "/" + CfaDoTestActivity.allSize);

        // tiku_status can be null, so equals is only reached after the null check.
        if (CfaTestHomeActivity.tiku_status != null) {
            iv_gaosi.setVisibility(CfaTestHomeActivity.tiku_status.equals("1") && CfaTestHomeActivity.free_topic == 0 ? View.VISIBLE : View.GONE);
        }

        // Scales each fetched image to the screen width minus 130 px while keeping its aspect
        // ratio. On a 1080 px screen, a 400x200 image gets bounds of 950x475. A failed fetch
        // returns null with no bounds set.
        final Html.ImageGetter imgGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable drawable = loadImageFromNetwork(source);
                if (drawable != null) {
                    drawable.setBounds(0, 0, ScreenUtils.getScreenWidth() - 130, (ScreenUtils.getScreenWidth() - 130) * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
                }
                return drawable;
            }
        };


        // loadImageFromNetwork blocks on a network stream, and Android rejects network access on
        // the main thread, so the parsing runs here.
        new Thread() {
            @Override
            public void run() {
                super.run();
                text = (Html.fromHtml(MsgHtmlActivity.getNewContent(CfaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getTitle()), imgGetter, null));
                text_jiexi = (Html.fromHtml(MsgHtmlActivity.getNewContent(CfaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getAnalysis()), imgGetter, null));

                Message message = new Message();
                message.what = 200;
                // Only the what code 200 reaches the handler, which then copies both spans into
                // the views on the main thread.
                handler.sendEmptyMessage(200);
            }
        }.start();


        // The icon follows the stored is_collection flag, and collectionSuccess later swaps it.
        iv_shoucang.setImageDrawable(getResources().getDrawable(CfaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).isIs_collection() ? R.mipmap.ic_cfa_sc_yes : R.mipmap.ic_cfa_sc_no));
        // A null or empty video link hides the whole video row, including its container, label and
        // play icon.
        if (CfaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getVod_analysis() == null || CfaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getVod_analysis().equals("")) {
            rl_player.setVisibility(View.GONE);
            tv_player.setVisibility(View.GONE);
            iv_player.setVisibility(View.GONE);
        } else {
            rl_player.setVisibility(View.VISIBLE);
            tv_player.setVisibility(View.VISIBLE);
            iv_player.setVisibility(View.VISIBLE);
        }

        // With no options, no adapter is created and adapter_choose stays null, which UpType
        // checks before refreshing.
        if (CfaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getOp() != null) {
            adapter_choose = new CommonAdapter<String>(getContext(), R.layout.item_testchoose, CfaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getOp()) {
                @Override
                public void convert(ViewHolder holder, String o) {
                    holder.setText(R.id.item_testchoose_tv1, opsTag[holder.getmPosition()]);
                    holder.setText(R.id.item_testchoose_tv2, o);

                    // Practice mode: user_answer_index is one-based, and 0 or less means nothing
                    // is picked. An index of 2 highlights row 1 ("B") with choose2, and all other
                    // rows get the plain style.
                    if (CfaDoTestActivity.DoType == 1) {
                        if (CfaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getUser_answer_index() > 0) {
                            if (CfaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getUser_answer_index() - 1 == holder.getmPosition()) {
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
                    } else if (CfaDoTestActivity.DoType == 2) {//考试过程中
                        if (CfaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getAnswer() > 0) {
                            if (CfaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getAnswer() - 1 == holder.getmPosition()) {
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
                        // Review branch: rows are styled only once isshowAnswer is on, and it
                        // shows the answer card from inside binding. user_op is parsed as a
                        // one-based number, so a non-numeric value throws NumberFormatException.
                        if (isshowAnswer) {
                            ll_answer.setVisibility(View.VISIBLE);
                            if (CfaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getUser_op() != null) {
                                int your = Integer.parseInt(CfaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getUser_op());
                                // The pick matches the answer: a right icon, the user's letter in
                                // green, and only the correct row highlighted.
                                if (your == CfaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getAnswer()) {//全对
                                    iv_answer.setImageResource(R.mipmap.ic_right);
                                    tv_youranswer.setText(opsTag[your - 1]);
                                    tv_youranswer.setTextColor(Color.parseColor("#5FD587"));
                                    tv_trueanswer.setText(opsTag[CfaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getAnswer() - 1]);
                                    if (CfaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getAnswer() - 1 == holder.getmPosition()) {
                                        holder.setBackgroundRes(R.id.item_choose_ll, R.color.gray_f5f7f9);
                                        holder.setTextColorRes(R.id.item_testchoose_tv1, R.color.white);
                                        holder.setBackgroundRes(R.id.item_testchoose_tv1, R.drawable.tb_bg_circle_choose4);
                                    } else {
                                        holder.setBackgroundRes(R.id.item_choose_ll, R.color.white);
                                        holder.setTextColorRes(R.id.item_testchoose_tv1, R.color.gray_66);
                                        holder.setBackgroundRes(R.id.item_testchoose_tv1, R.drawable.tb_bg_circle_choose);
                                    }
                                } else {//不对
                                    iv_answer.setImageResource(R.mipmap.ic_error);
                                    tv_trueanswer.setText(opsTag[CfaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getAnswer() - 1]);
                                    // A pick of 0 or less has no letter, so text stating that
                                    // nothing was selected is shown instead of indexing
                                    // opsTag[-1].
                                    if (your <= 0) {
                                        tv_youranswer.setText("未选择");
                                    } else {
                                        tv_youranswer.setText(opsTag[your - 1]);
                                    }
                                    holder.setBackgroundRes(R.id.item_choose_ll, R.color.white);
                                    holder.setTextColorRes(R.id.item_testchoose_tv1, R.color.gray_66);
                                    holder.setBackgroundRes(R.id.item_testchoose_tv1, R.drawable.tb_bg_circle_choose);

                                    if (CfaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getAnswer() - 1 == holder.getmPosition()) {
                                        holder.setBackgroundRes(R.id.item_choose_ll, R.color.gray_f5f7f9);
                                        holder.setTextColorRes(R.id.item_testchoose_tv1, R.color.white);
                                        holder.setBackgroundRes(R.id.item_testchoose_tv1, R.drawable.tb_bg_circle_choose4);
                                    }
                                    if (your - 1 == holder.getmPosition()) {
                                        holder.setBackgroundRes(R.id.item_choose_ll, R.color.gray_f5f7f9);
                                        holder.setTextColorRes(R.id.item_testchoose_tv1, R.color.white);
                                        holder.setBackgroundRes(R.id.item_testchoose_tv1, R.drawable.tb_bg_circle_choose3);
                                    }
                                }
                            }


                        }
                    }


                }
            };
            recyclerView_choose.setAdapter(adapter_choose);
            // position1 is the tapped row, and it is stored one-based across the bean fields so
            // that the binding code above can compare it with getAnswer().
            adapter_choose.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, View itemView, Object o, int position1) {
                    // A finished test (DoType 3) ignores taps, so stored answers can no longer
                    // change.
                    if (CfaDoTestActivity.DoType == 3) {//考过
                        return;
                    }
                    // The index, the string form and the letter are written before setIs_true, so
                    // it is called on a bean that already holds the new pick.
                    CfaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).setUser_answer_index(position1 + 1);
                    CfaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).setUser_op("" + (position1 + 1));
                    CfaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).setUser_answer(opsTag[position1]);
                    CfaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).setIs_true();

                    // The same fields are written to the caseTestBeans entry found by indexOf,
                    // which compares with equals. If no entry matches, indexOf returns -1 and
                    // get(-1) throws.
                    CfaDoTestActivity.caseTestBeans.get(CfaDoTestActivity.caseTestBeans.indexOf(CfaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position))).setUser_answer_index(position1 + 1);
                    CfaDoTestActivity.caseTestBeans.get(CfaDoTestActivity.caseTestBeans.indexOf(CfaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position))).setUser_op("" + (position1 + 1));
                    CfaDoTestActivity.caseTestBeans.get(CfaDoTestActivity.caseTestBeans.indexOf(CfaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position))).setUser_answer(opsTag[position1]);
                    CfaDoTestActivity.caseTestBeans.get(CfaDoTestActivity.caseTestBeans.indexOf(CfaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position))).setIs_true();

                    // In DoType 4 the first tap reveals the analysis card and turns on answer
                    // comparison, and the refresh below then rebinds every row through the review
                    // branch.
                    if (CfaDoTestActivity.DoType == 4) {
                        isshowAnswer = true;
                        ll_jiexi.setVisibility(View.VISIBLE);
                    }
                    adapter_choose.notifyDataSetChanged();


                    // In practice mode, any pending timer is cancelled first, so a burst of taps
                    // advances only once, 300 ms after the last tap. The TimerTask runs on the
                    // timer's own thread and reaches the UI only through the handler.
                    if (CfaDoTestActivity.DoType == 1) {//答案组件
                        if (timer != null) {
                            timer.cancel();
                        }
                        timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                handler.sendEmptyMessage(100);
                            }
                        }, 300);
                    }
                }
            });

        }


        // This sets the starting card visibility. For DoType 3, ll_answer is hidden here, but the
        // review branch of the adapter makes it visible again when rows are bound.
        if (CfaDoTestActivity.DoType == 1 || CfaDoTestActivity.DoType == 4) {//如果是答案组件,或者是考试重做的卡片,答案是隐藏的
            ll_jiexi.setVisibility(View.GONE);
        } else {//非答案组件显示这一部
            ll_jiexi.setVisibility(View.VISIBLE);
            ll_answer.setVisibility(View.GONE);
        }

    }

    /**
     * Created without an explicit Looper, so messages run on the thread that constructs the
     * fragment. Code 100 comes from the answer timer and code 200 from the HTML parsing thread.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Clears the timer so the next tap starts fresh, then turns the page only when this
            // fragment sits inside a parent fragment, which is cast to CaseTestFragment.
            if (msg.what == 100) {
                timer.cancel();
                timer = null;
                if (getParentFragment() != null) {
                    ((CaseTestFragment) getParentFragment()).nextPage();
                }
            } else if (msg.what == 200) {
                // Guards against the bound views being null when parsing finishes, and sets the
                // title and analysis together.
                if (tv_title != null) {
                    tv_title.setText(text);
                    tv_analysis.setText(text_jiexi);
                }
            }
        }
    };

    /**
     * Opens the URL and decodes the stream synchronously, so it must be called off the main
     * thread, as the image getter does from the parsing thread. An IOException is logged and
     * yields null, and the stream is closed by try-with-resources.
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
        }
        if (drawable == null) {
            Log.d("test", "null drawable");
        } else {
            Log.d("test", "not null drawable");
        }

        return drawable;
    }


    /**
     * Reapplies the card visibility rules for the current DoType and rebinds the option rows, and
     * does nothing before ll_jiexi is bound. Unlike initData, every DoType other than 1 shows the
     * analysis card here, DoType 4 included.
     */
    @Override
    public void UpType() {
        if (ll_jiexi != null) {
            if (CfaDoTestActivity.DoType == 1) {//答案
                ll_jiexi.setVisibility(View.GONE);
                if (adapter_choose != null) {
                    adapter_choose.notifyDataSetChanged();
                }
            } else {//考试
                if (adapter_choose != null) {
                    adapter_choose.notifyDataSetChanged();
                }
                ll_jiexi.setVisibility(View.VISIBLE);
                ll_answer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shared by the option click listener, which replaces it, and the handler, which cancels it
     * and sets it to null on code 100.
     */
    private Timer timer;

    private RecoveryPopWindow pop;


    /**
     * The error-report popup is built once and reused, so the selected type and text field carry
     * over between showings. The first listener resets every grid cell's colours, highlights the
     * tapped one, and stores its one-based type. The second listener submits the report.
     */
    private void putPop() {

        if (pop == null) {
            pop = new RecoveryPopWindow(getActivity(), new RecoveryPopWindow.PopWindowlistener() {
                @Override
                public void onClick(int position, View v, MyGridView gv, EditText et) {
                    for (int i = 0; i < gv.getCount(); i++) {
                        TextView tv = gv.getChildAt(i).findViewById(R.id.item_qv_type_tv);
                        tv.setTextColor(Color.BLACK);
                        tv.setBackgroundColor(Color.parseColor("#F6F7F9"));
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
                    // jc_type 0 means no type has been picked yet, so a toast asks for one and
                    // nothing is sent.
                    if (jc_type == 0) {
                        ToastUtils.showShort("请选择错误类型");
                        return;
                    }
                    // Sends the question tid, the chosen type and the typed text. The last
                    // argument is 1 when the question's cid is below 6631 and 2 otherwise.
                    getP().jiucuo(CfaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getTid(), jc_type, jiucuo_editText.getText().toString(), CfaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getCid() < 6631 ? 1 : 2);

                }
            });
        }
        // The popup is centred on the root layout each time, and its dismiss listener does
        // nothing.
        pop.showAtLocation(ll, Gravity.CENTER, 0, 0);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * Stays at its last value after submitting, because only the popup's first listener changes
     * it.
     */
    private int jc_type = 0;
    private EditText jiucuo_editText;

    @OnClick({2131231185, 2131231183, 2131231184, 2131230961, 2131230964})
    public void onClick(View view) {
        // Routes taps by view id, and an id with no matching case does nothing. Unlock opens
        // HtmlActivity with tiku_url, error report opens the popup, and video opens HtmlActivity
        // with this question's vod_analysis link.
        switch (view.getId()) {
            case R.id.cfatest_tv_jiesuo://解锁
                Router.newIntent(getActivity()).to(HtmlActivity.class).putString("url", CfaTestHomeActivity.tiku_url).launch();
                break;
            case R.id.fragment_cfatest_iv_jiucuo:
                putPop();
                break;
            case R.id.fragment_cfatest_iv_shoucang://收藏
                // Sends 0 to remove the question when it is already collected and 1 to add it,
                // along with the cid and tid.
                getP().shoucang(CfaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getCid(), CfaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getTid(), CfaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).isIs_collection() ? 0 : 1);
                break;
            case R.id.cfatest_iv_player://视频
                Router.newIntent(getActivity()).to(HtmlActivity.class).putString("url", CfaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getVod_analysis()).launch();
                break;

        }
    }

    /**
     * Flips the stored is_collection flag whatever type is, while the icon follows type: 1 shows
     * the collected image and any other value the empty one.
     */
    public void collectionSuccess(int type) {
        CfaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).setIs_collection(CfaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).isIs_collection() ? false : true);
        iv_shoucang.setImageResource(type == 1 ? R.mipmap.ic_cfa_sc_yes : R.mipmap.ic_cfa_sc_no);
    }

    /**
     * pop is only set once putPop has run, so this depends on the popup having been opened first.
     */
    public void jiucuoSuccess() {
        pop.dismiss();
    }
}
