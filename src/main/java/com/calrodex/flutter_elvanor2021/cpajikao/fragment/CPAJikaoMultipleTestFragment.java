/*
 * Shows one multiple-answer question, chosen by the index passed to the constructor, from the
 * static CPAJiKaoDoTestActivity.testBeanList, and styles and reacts according to the activity's
 * static DoType. initData fills the counter, then parses the title and analysis HTML on a worker
 * thread (fetching embedded images over the network) and hands the results back through the text
 * fields and message 200 to the handler. It builds the option list, whose row styling depends on
 * DoType. Taps toggle an option, rebuild the question's user_multiple_index, call setIs_true and
 * redraw. UpType re-applies card visibility and redraws when DoType changes after the view exists.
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
import com.calrodex.flutter_elvanor2021.javabean.testbank.AccaTestBean;
import com.calrodex.flutter_elvanor2021.retail.MsgHtmlActivity;
import com.calrodex.flutter_elvanor2021.widget.RecoveryPopWindow;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;

public class CPAJikaoMultipleTestFragment extends XFragment {
    @BindView(R.id.cfadotest_tv_num) TextView tv_num;//题序
    @BindView(R.id.fragment_cfatest_tv_title) TextView tv_title;//题目
    @BindView(R.id.cfatest_iv_player) ImageView iv_player;//播放按钮
    @BindView(R.id.cfatest_tv_shipin) TextView tv_player;//播放按钮背景
    @BindView(R.id.fragment_cfatest_tv_tag) TextView tv_tag;//标签
    @BindView(R.id.fragment_cfatest_tv_tag1) TextView tv_tag1;//标签
    @BindView(R.id.fragment_cfatest_xlv_choose) XRecyclerView recyclerView_choose;//选项
    /**
     * Set in initData when DoType is 3, or on the first tap when DoType is 4; it gates the answer
     * card and the highlighting in convert's last branch.
     */
    private boolean isshowAnswer = false;
    @BindView(R.id.cfatest_card_jiexi) MaterialCardView ll_jiexi;//解析
    @BindView(R.id.fragment_tv_analysis) TextView tv_analysis;//解析
    @BindView(R.id.fragment_cfatest_iv_shoucang) ImageView iv_shoucang;//收藏
    @BindView(R.id.fragment_cfatest_card_answer) MaterialCardView
            ll_answer;//我的答案
    @BindView(R.id.fragment_dotest_iv) ImageView iv_answer;//图标
    @BindView(R.id.fragment_tv_youranswer) TextView tv_youranswer;//我的答案
    @BindView(R.id.fragment_tv_answer) TextView tv_trueanswer;//正确答案
    @BindView(R.id.fragment_cfatest_ll) LinearLayout ll;

    private RecoveryPopWindow pop;
    @BindView(R.id.cfatest_rl_player) RelativeLayout rl_player;
    private EditText jiucuo_editText;
    /**
     * Maps a row position to its letter, so a question with more than seven rows would index past
     * the end of this array.
     */
    private final String[] opsTag = {"A", "B", "C", "D", "E", "F", "G"};

    private int jc_type = 0;
    /**
     * Written by the worker thread in initData and read on the handler's thread after message 200
     * arrives.
     */
    private Spanned text;
    private Spanned text_jiexi;
    private Timer timer;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
     * handleMessage runs there rather than on the worker thread.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Code 100 cancels the timer and asks the hosting CPAJiKaoDoTestActivity to move to
            // the next page.
            if (msg.what == 100) {
                timer.cancel();
                timer = null;
                ((CPAJiKaoDoTestActivity) getActivity()).nextPage();
            } else if (msg.what == 200) {
                // The view fields are nulled by the binding's unbind, so a message 200 that
                // arrives after the view is torn down is dropped here.
                if (tv_title != null) {
                    tv_title.setText(text);
                    tv_analysis.setText(text_jiexi);
                }
            }
        }
    };

    @BindView(R.id.cfatest_iv_frm_gaosi) RelativeLayout iv_gaosi;
    private CommonAdapter adapter_choose;
    private final int position;

    /**
     * position is a zero-based index into testBeanList and is shown to the user as position + 1.
     */
    public CPAJikaoMultipleTestFragment(int position) {
        this.position = position;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Mode 3 starts with answers revealed, and the click listener ignores taps in this mode.
        if (CPAJiKaoDoTestActivity.DoType == 3)
            isshowAnswer = true;

        tv_tag1.setText("多选题");
        recyclerView_choose.verticalLayoutManager(getActivity());

        // For example, position 0 with allSize 20 shows "1/20".
        tv_num.setText((position + 1) + "/" + CPAJiKaoDoTestActivity.allSize);


        // Scales each image to the screen width minus 130 px and keeps its aspect ratio with
        // integer maths. On a 1080 px screen a 400x200 image gets bounds 950x475, since 950 * 200
        // / 400 = 475.
        Html.ImageGetter imgGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {

                Drawable drawable = loadImageFromNetwork(source);
                if (drawable != null) {
                    drawable.setBounds(0, 0,
                            ScreenUtils.getScreenWidth() - 130, (ScreenUtils.getScreenWidth() - 130) * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
                }
                return drawable;
            }
        };
        // Html.fromHtml calls imgGetter synchronously, so running it here keeps the blocking image
        // downloads off the handler's thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                text = Html.fromHtml(MsgHtmlActivity.getNewContent(CPAJiKaoDoTestActivity.testBeanList.get(position).getTitle()), imgGetter, null);
                text_jiexi = Html.fromHtml(MsgHtmlActivity.getNewContent(CPAJiKaoDoTestActivity.testBeanList.get(position).getAnalysis()), imgGetter, null);


                Message message = new Message();
                message.what = 200;
                // Only the what code matters, since handleMessage reads both parsed fields when it
                // sees 200.
                handler.sendEmptyMessage(200);
            }
        }.start();

        // The player row appears only when vod_analysis is non-null and non-empty.
        if (CPAJiKaoDoTestActivity.testBeanList.get(position).getVod_analysis() != null && !CPAJiKaoDoTestActivity.testBeanList.get(position).getVod_analysis().equals("")) {
            rl_player.setVisibility(View.VISIBLE);
            tv_player.setVisibility(View.VISIBLE);
            iv_player.setVisibility(View.VISIBLE);
        } else {
            rl_player.setVisibility(View.GONE);
            tv_player.setVisibility(View.GONE);
            iv_player.setVisibility(View.GONE);
        }

        // The rows come from getAnswer_arr_beans, but the adapter and click listener are created
        // only when getOptions() is non-null. UpType therefore null-checks adapter_choose.
        if (CPAJiKaoDoTestActivity.testBeanList.get(position).getOptions() != null) {

            recyclerView_choose.setAdapter(adapter_choose = new CommonAdapter<AccaTestBean.MultipleOpBean>(getContext(), R.layout.item_testchoose, CPAJiKaoDoTestActivity.testBeanList.get(position).getAnswer_arr_beans()) {

                @Override
                public void convert(ViewHolder holder, AccaTestBean.MultipleOpBean o) {
                    // Rows are recycled, so every branch below sets both the checked and the
                    // default style explicitly. Otherwise a row could keep a previous row's look.
                    holder.setText(R.id.item_testchoose_tv1, opsTag[holder.getmPosition()]);
                    holder.setText(R.id.item_testchoose_tv2, o.getOp());
                    // In mode 1 each row's highlight follows its own checked flag.
                    if (CPAJiKaoDoTestActivity.DoType == 1) {
                        if (CPAJiKaoDoTestActivity.testBeanList.get(position).getAnswer_arr_beans().size() > 0) {
                            if (o.isChecked()) {
                                holder.setBackgroundRes(R.id.item_choose_ll, R.color.gray_f5f7f9);
                                holder.setTextColorRes(R.id.item_testchoose_tv1, R.color.white);
                                holder.setBackgroundRes(R.id.item_testchoose_tv1, R.drawable.tb_bg_circle_choose2);
                            } else {
                                //未选中，恢复默认颜色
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
                        if (CPAJiKaoDoTestActivity.testBeanList.get(position).getAnswer_arr_beans() != null) {
                            for (int i = 0; i < CPAJiKaoDoTestActivity.testBeanList.get(position).getAnswer_arr_beans().size(); i++) {
                                if (CPAJiKaoDoTestActivity.testBeanList.get(position).getAnswer_arr_beans().get(i).getOp().equals(opsTag[holder.getmPosition()])) {
                                    holder.setBackgroundRes(R.id.item_choose_ll, R.color.gray_f5f7f9);
                                    holder.setTextColorRes(R.id.item_testchoose_tv1, R.color.white);
                                    holder.setBackgroundRes(R.id.item_testchoose_tv1, R.drawable.tb_bg_circle_choose4);
                                    break;
                                } else {
                                    holder.setBackgroundRes(R.id.item_choose_ll, R.color.white);
                                    holder.setTextColorRes(R.id.item_testchoose_tv1, R.color.gray_66);
                                    holder.setBackgroundRes(R.id.item_testchoose_tv1, R.drawable.tb_bg_circle_choose);
                                }
                            }
                        }
                    } else {
                        // Other modes highlight only once answers are shown. user_op is parsed as
                        // a JSON array of letters, and a row is highlighted when its letter
                        // appears there, but only if the array's length equals
                        // user_multiple_index's size. For example, ["A","C"] with two indexed
                        // picks highlights rows A and C.
                        if (isshowAnswer) {
                            if (CPAJiKaoDoTestActivity.testBeanList.get(position).getUser_multiple_index() != null) {
                                List<String> list = CPAJiKaoDoTestActivity.testBeanList.get(position).getUser_multiple_index();
                                JSONArray userop_arr = null;
                                try {
                                    userop_arr = new JSONArray(CPAJiKaoDoTestActivity.testBeanList.get(position).getUser_op());
                                    if (list.size() == userop_arr.length()) {
                                        for (int i = 0; i < userop_arr.length(); i++) {
                                            if (userop_arr.get(i).toString().equals(opsTag[holder.getmPosition()])) {
                                                holder.setBackgroundRes(R.id.item_choose_ll, R.color.gray_f5f7f9);
                                                holder.setTextColorRes(R.id.item_testchoose_tv1, R.color.white);
                                                holder.setBackgroundRes(R.id.item_testchoose_tv1, R.drawable.tb_bg_circle_choose4);
                                                // 已选中，后续选项不再覆盖高亮
                                                break;
                                            } else {
                                                holder.setBackgroundRes(R.id.item_choose_ll, R.color.white);
                                                holder.setTextColorRes(R.id.item_testchoose_tv1, R.color.gray_66);
                                                holder.setBackgroundRes(R.id.item_testchoose_tv1, R.drawable.tb_bg_circle_choose);
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    // On bad JSON the row keeps whatever style the recycled holder
                                    // had.
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                }

            });
            // Selection state lives in each bean's checked flag, so it survives redraws and
            // rebinding of this fragment.
            adapter_choose.setOnItemClickListener(new OnItemClickListener<AccaTestBean.MultipleOpBean>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, AccaTestBean.MultipleOpBean o, int position2) {
                    //查看答案
                    if (CPAJiKaoDoTestActivity.DoType == 3)
                        return;

                    // The list is cleared and rebuilt in row order, so it holds no duplicates and
                    // stays in letter order. Checking C and then A yields ["A","C"].
                    o.setChecked(!o.isChecked());
                    CPAJiKaoDoTestActivity.testBeanList.get(position).getUser_multiple_index().clear();
                    for (int i = 0; i < CPAJiKaoDoTestActivity.testBeanList.get(position).getAnswer_arr_beans().size(); i++) {
                        if (CPAJiKaoDoTestActivity.testBeanList.get(position).getAnswer_arr_beans().get(i).isChecked()) {
                            CPAJiKaoDoTestActivity.testBeanList.get(position).getUser_multiple_index().add(opsTag[i]);
                        }
                    }

                    // In mode 4 the first tap reveals the analysis card and turns on the
                    // highlighting branch in convert.
                    if (CPAJiKaoDoTestActivity.DoType == 4) {
                        isshowAnswer = true;
                        ll_jiexi.setVisibility(View.VISIBLE);
                    }

                    // setIs_true takes no arguments and runs only after the picks for this tap are
                    // final.
                    CPAJiKaoDoTestActivity.testBeanList.get(position).setIs_true();

                    // Redraws every row because toggling can change which branch styles each one.
                    adapter_choose.notifyDataSetChanged();
                }
            });
        }
        // Modes 1 and 4 hide the analysis card. Other modes show it and hide the answer card,
        // which mode 3 re-shows just below because isshowAnswer is already true there.
        if (CPAJiKaoDoTestActivity.DoType == 1 || CPAJiKaoDoTestActivity.DoType == 4) {
            ll_jiexi.setVisibility(View.GONE);
        } else {
            ll_jiexi.setVisibility(View.VISIBLE);
            ll_answer.setVisibility(View.GONE);
        }

        if (isshowAnswer) {
            ll_answer.setVisibility(View.VISIBLE);
            tv_trueanswer.setText(CPAJiKaoDoTestActivity.testBeanList.get(position).getAnswer());
            tv_youranswer.setText(CPAJiKaoDoTestActivity.testBeanList.get(position).getUser_op());
            // The same getIs_true() == 1 test picks both the text colour and the icon, so they
            // always agree.
            tv_youranswer.setTextColor(Color.parseColor(CPAJiKaoDoTestActivity.testBeanList.get(position).getIs_true() == 1 ? "#5FD587" : "#FB797B"));
            iv_answer.setImageResource(CPAJiKaoDoTestActivity.testBeanList.get(position).getIs_true() == 1 ? R.mipmap.ic_right : R.mipmap.ic_error);
        }
    }

    /**
     * Blocks on a network read, so it must run off the main thread, as it does here through
     * imgGetter on the worker thread. Returns null if the stream fails or cannot be decoded, and
     * try-with-resources closes the stream in both cases.
     */
    private Drawable loadImageFromNetwork(String imageUrl) {
        new Thread(new Runnable() {
            @Override
            public void run() {
            }
        });
        Drawable drawable = null;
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

    @Override
    public Object newP() {
        // The fragment has no presenter.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cfatest;
    }

    @Override
    public void UpType() {
        if (ll_jiexi != null) {
            if (CPAJiKaoDoTestActivity.DoType == 1) {
                ll_jiexi.setVisibility(View.GONE);
                if (adapter_choose != null)
                    adapter_choose.notifyDataSetChanged();
            } else {
                if (adapter_choose != null)
                    adapter_choose.notifyDataSetChanged();
                ll_jiexi.setVisibility(View.VISIBLE);
                ll_answer.setVisibility(View.GONE);
            }
        }
    }

    public void jiucuoSuccess() {
        pop.dismiss();
    }

}
