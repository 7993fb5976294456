/*
 * Shows one question from the shared list AccaDoTestActivity.testBeanList, picked by the index
 * given to the constructor. initData fills the header and builds the option list. It parses the
 * question and analysis HTML on a background thread, fetching embedded images over the network,
 * and hands the result to the handler so the views are set on its thread. How options are
 * highlighted, and whether the analysis and answer cards appear, depends on
 * AccaDoTestActivity.DoType and the answers stored in the bean. A tap on an option writes the
 * choice back into the shared bean; in DoType 1 a timer then moves the activity to the next page.
 * Error reports and collection toggles go through the presenter, and jiucuoSuccess and
 * collectionSuccess update the popup and the icon.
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
import com.calrodex.flutter_elvanor2021.cfatest.activity.AccaDoTestActivity;
import com.calrodex.flutter_elvanor2021.cfatest.activity.AccaTestHomeActivity;
import com.calrodex.flutter_elvanor2021.presenter.testbank.acca.AccaDanTestFragmentPresenter;
import com.calrodex.flutter_elvanor2021.retail.MsgHtmlActivity;
import com.calrodex.flutter_elvanor2021.widget.MyGridView;
import com.calrodex.flutter_elvanor2021.widget.RecoveryPopWindow;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

/**
 * One instance is built per question, and its index is fixed at construction, so every read of
 * question data goes through testBeanList.get(position).
 */
public class AccaDanTestFragment extends XFragment<AccaDanTestFragmentPresenter> {
    /**
     * Zero-based index into AccaDoTestActivity.testBeanList; the counter shows it plus one.
     */
    private final int position;
    @BindView(R.id.cfatest_card_jiexi)
    MaterialCardView ll_jiexi;
    @BindView(R.id.fragment_cfatest_xlv_choose)
    XRecyclerView recyclerView_choose;
    @BindView(R.id.cfatest_tv_shipin)
    TextView tv_player;
    @BindView(R.id.cfatest_iv_player)
    ImageView iv_player;
    @BindView(R.id.cfatest_rl_player)
    RelativeLayout rl_player;
    @BindView(R.id.cfatest_iv_frm_gaosi)
    RelativeLayout iv_gaosi;
    @BindView(R.id.fragment_cfatest_card_answer)
    MaterialCardView ll_answer;
    @BindView(R.id.fragment_cfatest_tv_tag)
    TextView tv_tag;
    @BindView(R.id.fragment_cfatest_iv_shoucang)
    ImageView iv_shoucang;
    @BindView(R.id.cfadotest_tv_num)
    TextView tv_num;
    @BindView(R.id.fragment_cfatest_ll)
    LinearLayout ll;
    @BindView(R.id.fragment_dotest_iv)
    ImageView iv_answer;
    @BindView(R.id.fragment_tv_analysis)
    TextView tv_analysis;
    @BindView(R.id.fragment_cfatest_tv_title)
    TextView tv_title;
    @BindView(R.id.fragment_tv_youranswer)
    TextView tv_youranswer;
    @BindView(R.id.fragment_tv_answer)
    TextView tv_trueanswer;
    /**
     * Turns on answer colouring in the option rows and the answer card. It starts true in DoType 3
     * and is set after a choice in DoType 4.
     */
    private boolean isshowAnswer = false;
    private CommonAdapter adapter_choose;
    /**
     * Maps an option's adapter position to its letter. A question can have at most seven options,
     * because an eighth would index past this array.
     */
    private final String[] opsTag = {"A", "B", "C", "D", "E", "F", "G"};
    /**
     * Written by the parsing thread and read by the handler on message 200, which is sent only
     * after both fields are assigned.
     */
    private Spanned text;
    private Spanned text_jiexi;

    public AccaDanTestFragment(int position) {
        this.position = position;
    }

    @Override
    public AccaDanTestFragmentPresenter newP() {
        return new AccaDanTestFragmentPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cfatest;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // DoType 3 shows results from the start.
        if (AccaDoTestActivity.DoType == 3) {
            isshowAnswer = true;
        }

        tv_tag.setText(AccaDoTestActivity.title);
        recyclerView_choose.verticalLayoutManager(getActivity());
        // For example, position 0 in a list of 20 reads "1/20".
        tv_num.setText((position + 1) + "/" + AccaDoTestActivity.allSize);
        // The overlay shown here opens AccaTestHomeActivity.tiku_url when tapped.
        if (AccaTestHomeActivity.tiku_status.equals("1")) {
            iv_gaosi.setVisibility(View.VISIBLE);
        }
        // Html.fromHtml calls this once for each image source, on the parsing thread. The image is
        // scaled to the screen width minus 130 px, with height kept in proportion using integer
        // maths: on a 1080 px screen a 400x200 image gets bounds 950 by 950*200/400 = 475.
        Html.ImageGetter imgGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable drawable = loadImageFromNetwork(source);
                // Bounds are set only when the download produced a drawable; a null result is
                // passed straight back to fromHtml.
                if (drawable != null){
                    drawable.setBounds(0, 0, ScreenUtils.getScreenWidth() - 130, (ScreenUtils.getScreenWidth() - 130) * drawable.getIntrinsicHeight() /drawable.getIntrinsicWidth());
                }

                return drawable;
            }
        };
        // Parsing runs here because loadImageFromNetwork does blocking network I/O. The views are
        // then set through the handler, not from this thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                text = Html.fromHtml(MsgHtmlActivity.getNewContent(AccaDoTestActivity.testBeanList.get(position).getTitle()), imgGetter, null);
                text_jiexi = Html.fromHtml(MsgHtmlActivity.getNewContent(AccaDoTestActivity.testBeanList.get(position).getAnalysis()), imgGetter, null);
                Message msg=new Message();
                msg.what=200;
                // Only the code 200 reaches the handler; the parsed text travels through the
                // fields text and text_jiexi.
                handler.sendEmptyMessage(200);
            }
        }.start();

        iv_shoucang.setImageDrawable(AccaDoTestActivity.testBeanList.get(position).isIs_collection() ?
                getResources().getDrawable(R.mipmap.ic_cfa_sc_yes) : getResources().getDrawable(R.mipmap.ic_cfa_sc_no));

        // The video row appears only for a non-null, non-empty vod_analysis, which is the URL that
        // a tap on iv_player opens.
        if (AccaDoTestActivity.testBeanList.get(position).getVod_analysis() != null && !AccaDoTestActivity.testBeanList.get(position).getVod_analysis().equals("")) {
            // 设置视频
            rl_player.setVisibility(View.VISIBLE);
            tv_player.setVisibility(View.VISIBLE);
            iv_player.setVisibility(View.VISIBLE);
        } else {
            rl_player.setVisibility(View.GONE);
            tv_player.setVisibility(View.GONE);
            iv_player.setVisibility(View.GONE);
        }

        // Without options no adapter is created, so adapter_choose stays null and option taps
        // never happen; UpType checks for that null.
        if (AccaDoTestActivity.testBeanList.get(position).getOptions() != null) {
            // 设置选项适配器
            recyclerView_choose.setAdapter(
                    adapter_choose = new CommonAdapter<String>(getContext(), R.layout.item_testchoose, AccaDoTestActivity.testBeanList.get(position).getOptions()) {
                        @Override
                        public void convert(ViewHolder holder, String s) {
                            // getmPosition is the option's index, so row 0 is labelled "A" and row
                            // 2 is labelled "C".
                            holder.setText(R.id.item_testchoose_tv1, opsTag[holder.getmPosition()]);
                            holder.setText(R.id.item_testchoose_tv2, s);
                            // In DoType 1 only the user's stored letter gets the highlighted
                            // style; every other row, and every row when nothing is chosen yet,
                            // gets the plain style.
                            if (AccaDoTestActivity.DoType == 1) {
                                if (AccaDoTestActivity.testBeanList.get(position).getUser_answer_index() != null) {
                                    if (AccaDoTestActivity.testBeanList.get(position).getUser_answer_index().equals(opsTag[holder.getmPosition()])) {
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
                            } else if (AccaDoTestActivity.DoType == 2) {
                                // In DoType 2 the correct answer's row is marked with choose4 and
                                // the other rows are plain; a null answer leaves the styles
                                // untouched.
                                if (AccaDoTestActivity.testBeanList.get(position).getAnswer() != null) {
                                    if (AccaDoTestActivity.testBeanList.get(position).getAnswer().equals(opsTag[holder.getmPosition()])) {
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
                            // Runs after the DoType styling and overrides it once a choice exists.
                            // If the answer is right, only the answer row is marked. If it is
                            // wrong, all rows are reset, the answer row gets choose4 and the
                            // user's row gets choose3. For example, with answer "B" and user_op
                            // "D", row B shows choose4, row D shows choose3 and the rest are
                            // plain.
                            if (isshowAnswer && AccaDoTestActivity.testBeanList.get(position).getUser_answer_index() != null) {
                                String user_op = AccaDoTestActivity.testBeanList.get(position).getUser_op();
                                if (AccaDoTestActivity.testBeanList.get(position).getIs_true() == 1) {
                                    if (AccaDoTestActivity.testBeanList.get(position).getAnswer().equals(opsTag[holder.getmPosition()])) {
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
                                    if (AccaDoTestActivity.testBeanList.get(position).getAnswer().equals(opsTag[holder.getmPosition()])) {
                                        holder.setBackgroundRes(R.id.item_choose_ll, R.color.gray_f5f7f9);
                                        holder.setTextColorRes(R.id.item_testchoose_tv1, R.color.white);
                                        holder.setBackgroundRes(R.id.item_testchoose_tv1, R.drawable.tb_bg_circle_choose4);
                                    }
                                    // user_op has equals called on it, so it must be non-null
                                    // whenever a wrong answer is shown.
                                    if (user_op.equals(opsTag[holder.getmPosition()])) {
                                        holder.setBackgroundRes(R.id.item_choose_ll, R.color.gray_f5f7f9);
                                        holder.setTextColorRes(R.id.item_testchoose_tv1, R.color.white);
                                        holder.setBackgroundRes(R.id.item_testchoose_tv1, R.drawable.tb_bg_circle_choose3);
                                    }
                                }
                            }
                        }
                    });
            adapter_choose.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, View view, Object data, int itemPosition) {
                    // DoType 3 is read-only: taps change nothing.
                    if (AccaDoTestActivity.DoType == 3) {
                        return;
                    }
                    // Stores the letter, not the option text, in the shared bean, where the
                    // activity and the answer card read it; setIs_true is called right after.
                    AccaDoTestActivity.testBeanList.get(position).setUser_answer_index(opsTag[itemPosition]);
                    AccaDoTestActivity.testBeanList.get(position).setIs_true();
                    // DoType 4 reveals the analysis card and turns on answer colouring immediately
                    // after a choice; the refresh below redraws the rows with it.
                    if (AccaDoTestActivity.DoType == 4) {
                        isshowAnswer = true;
                        ll_jiexi.setVisibility(View.VISIBLE);
                    }
                    adapter_choose.notifyDataSetChanged();
                    if (AccaDoTestActivity.DoType == 1) {
                        // 选择后短暂延迟再翻到下一题
                        if (timer != null) {
                            timer.cancel();
                        }
                        // Any pending timer was cancelled above, so quick repeated taps restart
                        // the 300 ms delay and only one page advance fires.
                        timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // The TimerTask runs on the Timer's own thread, so it signals the
                                // handler with code 100 instead of calling the activity directly.
                                handler.sendEmptyMessage(100);
                            }
                        }, 300);
                    }
                }
            });
        }

        // DoType 1 and 4 start with the analysis hidden. The others show it and hide the answer
        // card, which isshowAnswer below turns back on in DoType 3.
        if (AccaDoTestActivity.DoType == 1 || AccaDoTestActivity.DoType == 4) {
            ll_jiexi.setVisibility(View.GONE);
        } else {
            ll_jiexi.setVisibility(View.VISIBLE);
            ll_answer.setVisibility(View.GONE);
        }
        // The answer colour and icon come from getIs_true() == 1. The shown choice is user_op,
        // with the fallback text "未选择" ("not selected") when it is null or empty.
        if (isshowAnswer) {
            ll_answer.setVisibility(View.VISIBLE);
            tv_youranswer.setTextColor(Color.parseColor(AccaDoTestActivity.testBeanList.get(position).getIs_true() == 1 ? "#5FD587" : "#FB797B"));
            iv_answer.setImageResource(AccaDoTestActivity.testBeanList.get(position).getIs_true() == 1 ? R.mipmap.ic_right : R.mipmap.ic_error);
            tv_trueanswer.setText(AccaDoTestActivity.testBeanList.get(position).getAnswer());
            if (AccaDoTestActivity.testBeanList.get(position).getUser_op() != null && !AccaDoTestActivity.testBeanList.get(position).getUser_op().equals("")) {
                tv_youranswer.setText(AccaDoTestActivity.testBeanList.get(position).getUser_op());
            } else {
                tv_youranswer.setText("未选择");
            }
        }
    }

    /**
     * Blocks while it downloads, so it must run off the main thread. It returns null when the
     * stream fails with an IOException or the data cannot be decoded, and try-with-resources
     * closes the stream either way.
     */
    private Drawable loadImageFromNetwork(String imageUrl) {

        new Thread(new Runnable() {
            @Override
            public void run() {

            }
        });

        Drawable drawable = null;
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

    /**
     * Re-applies card visibility for the current DoType and redraws the options. Unlike initData,
     * it treats DoType 4 like the others, showing the analysis. The ll_jiexi null check covers
     * calls made before views are bound.
     */
    @Override
    public void UpType() {
        if (ll_jiexi != null) {
            if (AccaDoTestActivity.DoType == 1) {
                ll_jiexi.setVisibility(View.GONE);
                if (adapter_choose!=null) adapter_choose.notifyDataSetChanged();
            } else {
                if (adapter_choose != null)
                    adapter_choose.notifyDataSetChanged();
                ll_jiexi.setVisibility(View.VISIBLE);
                ll_answer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The switch matches against R.id constants, so a click on any listed view whose id has no
     * case does nothing.
     */
    @OnClick({2131231185, 2131230958, 2131231183, 2131231184, 2131230961, 2131230964})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cfatest_iv_frm_gaosi:
            case R.id.cfatest_tv_jiesuo:
                Router.newIntent(getActivity()).to(HtmlActivity.class).putString("url", AccaTestHomeActivity.tiku_url).launch();
                break;
            case R.id.cfatest_iv_player:
                Router.newIntent(getActivity()).to(HtmlActivity.class).putString("url", AccaDoTestActivity.testBeanList.get(position).getVod_analysis()).launch();
                break;
            case R.id.fragment_cfatest_iv_jiucuo:
                putPop();
                break;
            case R.id.fragment_cfatest_iv_shoucang:
                // Sends 1 to collect an uncollected question and 0 to remove it; collectionSuccess
                // uses the same values.
                getP().shoucang(
                        AccaDoTestActivity.testBeanList.get(position).getCid(),
                        AccaDoTestActivity.testBeanList.get(position).getTid(),
                        AccaDoTestActivity.testBeanList.get(position).isIs_collection() ? 0 : 1);
                break;
        }
    }

    /**
     * Created once on the first report tap and reused after that, so the grid selection and
     * jc_type carry over between openings.
     */
    private RecoveryPopWindow pop;
    private EditText jiucuo_editText;

    /**
     * 0 means no error type chosen yet; otherwise it is the grid position plus one, so the third
     * cell gives 3.
     */
    private int jc_type = 0;
    private Timer timer;

    private void putPop() {
        if (pop == null) {
            pop = new RecoveryPopWindow(getActivity(), new RecoveryPopWindow.PopWindowlistener() {
                @Override
                public void onClick(int position, View v, MyGridView gv, EditText editText) {
                    // Resets every grid cell before styling the tapped one, so only one type looks
                    // selected.
                    for (int i = 0; i < gv.getCount(); i++) {
                        TextView textView = (TextView) gv.getChildAt(i).findViewById(R.id.item_qv_type_tv);
                        textView.setTextColor(0XFF000000);
                        textView.setBackgroundColor(Color.parseColor("#F6F7F9"));
                    }
                    TextView textView = (TextView) v.findViewById(R.id.item_qv_type_tv);
                    textView.setBackground(getResources().getDrawable(R.mipmap.ic_bg_gv_type));
                    textView.setTextColor(getResources().getColor(R.color.main_color));

                    jc_type = position + 1;
                    jiucuo_editText = editText;
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A type must be chosen first. jiucuo_editText is set in the same callback as
                    // jc_type, so it is non-null once jc_type is non-zero.
                    if (jc_type == 0) {
                        ToastUtils.showShort("请选择错误类型");
                        return;
                    }
                    getP().jiucuo(
                            AccaDoTestActivity.testBeanList.get(position).getTid(),
                            jc_type,
                            jiucuo_editText.getText().toString()
                    );
                }
            });
        }
        // Centred over the question layout; the dismiss listener does nothing.
        pop.showAtLocation(ll, Gravity.CENTER, 0, 0);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, and
     * handleMessage runs there.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Code 100 comes from the option timer: it cancels and clears the timer, then advances
            // only if the fragment is still attached to an activity.
            if (msg.what == 100) {
                timer.cancel();
                timer = null;
                if (getActivity() != null) {
                    ((AccaDoTestActivity) getActivity()).nextPage();
                }
            } else if (msg.what == 200) {

                // The null check skips the update when the views are gone before parsing finishes.
                if (tv_title != null) {
                    tv_title.setText(text);
                    tv_analysis.setText(text_jiexi);
                }
            }
        }
    };

    /**
     * Requires that putPop has already created the popup.
     */
    public void jiucuoSuccess() {
        pop.dismiss();
    }

    /**
     * Flips the bean's collection flag and sets the icon from type: 1 shows the collected icon and
     * 0 the uncollected one.
     */
    public void collectionSuccess(int type) {
        AccaDoTestActivity.testBeanList.get(position).setIs_collection(!AccaDoTestActivity.testBeanList.get(position).isIs_collection());
        iv_shoucang.setImageResource(type == 1 ? R.mipmap.ic_cfa_sc_yes : R.mipmap.ic_cfa_sc_no);
    }
}
