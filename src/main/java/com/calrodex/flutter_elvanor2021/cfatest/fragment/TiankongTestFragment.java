/*
 * Shows one fill-in question from the static AccaDoTestActivity.testBeanList at the index passed
 * to the constructor, with one text box for each entry of its answer gap list. When the fragment
 * pauses, the typed text is written back to that list entry. initData sets view visibility from
 * the static DoType, then starts a worker thread that converts the title and analysis HTML,
 * loading images over the network. The worker posts message 200 to the handler, which sets the
 * text. The isEdited and isshowAnswer flags are read by the adapter's convert, so changing them
 * and calling notifyDataSetChanged redraws every row as locked, or with stored answers filled in.
 * All clicks go through a single onClick switch.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.recyclerview.CommonAdapter;
import cn.droidlover.xdroidmvp.recyclerview.ViewHolder;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.card.MaterialCardView;
import com.calrodex.flutter_elvanor2021.HtmlActivity;
import com.calrodex.flutter_elvanor2021.R;
import com.calrodex.flutter_elvanor2021.cfatest.activity.AccaDoTestActivity;
import com.calrodex.flutter_elvanor2021.cfatest.activity.AccaTestHomeActivity;
import com.calrodex.flutter_elvanor2021.presenter.testbank.acca.AccaTiankongTestFragmentPresenter;
import com.calrodex.flutter_elvanor2021.retail.MsgHtmlActivity;
import com.calrodex.flutter_elvanor2021.widget.MyGridView;
import com.calrodex.flutter_elvanor2021.widget.RecoveryPopWindow;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;

public class TiankongTestFragment extends XFragment<AccaTiankongTestFragmentPresenter> {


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
    @BindView(R.id.fragment_cfatest_iv_shoucang)
    ImageView iv_shoucang;


    @BindView(R.id.fragment_cfatest_card_answer)
    MaterialCardView ll_answer;//答案下拉布局
    @BindView(R.id.fragment_dotest_iv)
    ImageView iv_answer;
    @BindView(R.id.fragment_tv_youranswer)
    TextView tv_youranswer;//您的答案
    @BindView(R.id.fragment_tv_answer)
    TextView tv_trueanswer;
    @BindView(R.id.fragment_cfatest_ll)
    RelativeLayout ll;
    @BindView(R.id.cfatest_rl_player)
    RelativeLayout rl_player;
    @BindView(R.id.cfatest_iv_gaosi)
    RelativeLayout iv_gaosi;

    @BindView(R.id.fragment_wenbentest_tv_tips)
    TextView tv_zipingtips;
    @BindView(R.id.fragment_tiankongtest_clayout)
    ConstraintLayout constraintLayout_ziping;
    @BindView(R.id.fragment_tiankongtest_tv_buliaojie)
    TextView tv_buliaojie;
    @BindView(R.id.fragment_tiankongtest_tv_zhangwo)
    TextView tv_zhangwo;



    private RecoveryPopWindow pop;//纠错弹窗
    private CommonAdapter adapter_choose;
    /**
     * When true, and the question has a stored user_op, convert fills each box from that stored
     * JSON array.
     */
    private boolean isshowAnswer = false;
    private final String opsTag[] = {"A", "B", "C", "D", "E", "F", "G",};
    private int jc_type = 0;//记录错误类型
    private EditText jiucuo_editText;//记录纠错文字
    private Spanned text;//转换html后用于显示的标题
    private Spanned text_jiexi;//转换html后用于显示的解析
    /**
     * Controls whether the boxes can take focus. It becomes false after either self-rating label
     * is tapped, or after UpType runs for any DoType other than 1.
     */
    private boolean isEdited = true;
    private Timer timer;
    /**
     * A scratch list reused by each onPause call, which clears it before filling it again.
     */
    private final List<String> tiankonganswers = new ArrayList<>();
    /**
     * Zero-based index into testBeanList. It is shown as position + 1 in tv_num, so index 0 of 20
     * shows "1/20".
     */
    private final int position;

    public TiankongTestFragment(int position) {
        super();
        this.position = position;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // DoType 1 and 4 show the self-rating panel, and every other DoType hides it.
        if (AccaDoTestActivity.DoType == 1 || AccaDoTestActivity.DoType == 4) {
            constraintLayout_ziping.setVisibility(View.VISIBLE);
        } else {
            constraintLayout_ziping.setVisibility(View.GONE);
        }
        // In DoType 3 the answers are shown, and only one rating label stays visible: tv_zhangwo
        // if is_true is 1, otherwise tv_buliaojie.
        if (AccaDoTestActivity.DoType == 3) {
            isshowAnswer = true;
            if (AccaDoTestActivity.testBeanList.get(position).getIs_true() == 1) {
                tv_buliaojie.setVisibility(View.GONE);
            } else {
                tv_zhangwo.setVisibility(View.GONE);
            }
        }
        // There is no else branch, so unless tiku_status is "1" the view keeps the visibility set
        // in its layout.
        if (AccaTestHomeActivity.tiku_status.equals("1")) {
            iv_gaosi.setVisibility(View.VISIBLE);
        }
        tv_tag.setText(AccaDoTestActivity.title);
        recyclerView_choose.verticalLayoutManager(getActivity());
        tv_num.setText((position + 1) + "/" + AccaDoTestActivity.allSize);

        Html.ImageGetter imgGetter = new Html.ImageGetter() {
            public Drawable getDrawable(String source) {
                Drawable drawable = null;
                drawable = loadImageFromNetwork(source);
                if (drawable != null) {
                    // Scales each image to the screen width minus 130 px while keeping its aspect
                    // ratio. With a 1080 px screen and a 400x200 image, the width is 950 and the
                    // height is 950*200/400 = 475, using integer division.
                    drawable.setBounds(0, 0, ScreenUtils.getScreenWidth() - 130, (ScreenUtils.getScreenWidth() - 130) * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
                }
                return drawable;
            }
        };
        // Html.fromHtml calls imgGetter, and imgGetter does blocking network reads, which Android
        // does not allow on the main thread. The parsed text is stored in the text and text_jiexi
        // fields and handed over to the handler with message 200.
        new Thread() {
            @Override
            public void run() {
                super.run();
                text = Html.fromHtml(MsgHtmlActivity.getNewContent(AccaDoTestActivity.testBeanList.get(position).getTitle()), imgGetter, null);
                text_jiexi = Html.fromHtml(MsgHtmlActivity.getNewContent(AccaDoTestActivity.testBeanList.get(position).getAnalysis()), imgGetter, null);
                Message msg = new Message();
                msg.what = 200;
                handler.sendEmptyMessage(200);
            }
        }.start();

        iv_shoucang.setImageDrawable(AccaDoTestActivity.testBeanList.get(position).isIs_collection() ? getResources().getDrawable(R.mipmap.ic_cfa_sc_yes) : getResources().getDrawable(R.mipmap.ic_cfa_sc_no));
        // The video row appears only when vod_analysis is non-null and not empty.
        if (AccaDoTestActivity.testBeanList.get(position).getVod_analysis() != null && !AccaDoTestActivity.testBeanList.get(position).getVod_analysis().equals("")) {
            rl_player.setVisibility(View.VISIBLE);
            tv_player.setVisibility(View.VISIBLE);
            iv_player.setVisibility(View.VISIBLE);
        } else {
            rl_player.setVisibility(View.GONE);
            tv_player.setVisibility(View.GONE);
            iv_player.setVisibility(View.GONE);
        }
        // If there is no gap array, adapter_choose stays null. UpType and onClick check for this
        // case, and onPause returns early.
        if (AccaDoTestActivity.testBeanList.get(position).getAnswer_gap_arr() != null) {
            adapter_choose = new CommonAdapter<String>(getContext(), R.layout.item_tiankongtestchoose, AccaDoTestActivity.testBeanList.get(position).getAnswer_gap_arr()) {
                @Override
                public void convert(ViewHolder holder, String o) {
                    // Row labels count from 1, so the first gap shows "1".
                    holder.setText(R.id.item_tinakongtestchoose_tv, holder.getmPosition() + 1 + "");
                    EditText editText = (EditText) holder.getView(R.id.item_tiankongtestchoose_et);
                    if (AccaDoTestActivity.testBeanList.get(TiankongTestFragment.this.position).getUser_op() != null && isshowAnswer) {
                        try {
                            JSONArray jsonArray = new JSONArray(AccaDoTestActivity.testBeanList.get(TiankongTestFragment.this.position).getUser_op());
                            // A row is filled only if the stored array has an entry for it. With a
                            // stored value of ["x"] and three gaps, row 0 gets "x" and rows 1 and
                            // 2 are not set here.
                            if (jsonArray.length() > holder.getmPosition()) {
                                editText.setText(jsonArray.get(holder.getmPosition()).toString());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Focusability is set in both directions because row holders are recycled and
                    // may carry an earlier state.
                    if (!isEdited) {
                        editText.setFocusable(false);
                        editText.setFocusableInTouchMode(false);
                    } else {
                        editText.setFocusable(true);
                        editText.setFocusableInTouchMode(true);
                    }
                }
            };
            recyclerView_choose.setAdapter(adapter_choose);
        }

        // DoType 1 and 4 hide the analysis card. Every other DoType shows it and hides the answer
        // card.
        if (AccaDoTestActivity.DoType == 1 || AccaDoTestActivity.DoType == 4) {
            ll_jiexi.setVisibility(View.GONE);
        } else {
            ll_jiexi.setVisibility(View.VISIBLE);
            ll_answer.setVisibility(View.GONE);
        }
        if (isshowAnswer) {
            ll_answer.setVisibility(View.GONE);
        }
    }

    /**
     * new Handler() with no arguments binds to the looper of the thread that constructs the
     * fragment. This handler receives the worker's message 200.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 100 cancels the timer and asks the host activity to move to the next page.
            if (msg.what == 100) {
                timer.cancel();
                timer = null;
                ((AccaDoTestActivity) getActivity()).nextPage();
            } else {
                // The update is skipped if the bound title view is already gone when the message
                // arrives.
                if (msg.what == 200 && tv_title != null) {
                    tv_title.setText(text);
                    tv_analysis.setText(text_jiexi);
                }
            }
        }
    };

    /**
     * 从网络获取图片
     */
    private Drawable loadImageFromNetwork(String imageUrl) {
        // Called from the HTML worker thread through imgGetter. The method returns null when the
        // URL cannot be read or the data cannot be decoded as an image.
        Drawable drawable = null;
        new Thread(new Runnable() {
            @Override
            public void run() {

            }
        });

        // Try-with-resources closes the stream. MalformedURLException is a subclass of
        // IOException, so a bad URL is also logged here and leaves the drawable null.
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

    @Override
    public AccaTiankongTestFragmentPresenter newP() {
        return new AccaTiankongTestFragmentPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tiankongtest;
    }

    @Override
    public void UpType() {
        // If the view is not bound yet, the whole update is skipped and the flags keep their
        // values.
        if (ll_jiexi != null) {
            // DoType 1 makes the boxes editable and hides the stored answers and the analysis. Any
            // other DoType locks the boxes, refills them from user_op, and shows the analysis
            // instead of the answer card.
            if (AccaDoTestActivity.DoType == 1) {
                isEdited = true;
                isshowAnswer = false;
                ll_jiexi.setVisibility(View.GONE);
                if (adapter_choose != null) adapter_choose.notifyDataSetChanged();
            } else {
                isEdited = false;
                isshowAnswer = true;
                if (adapter_choose != null) adapter_choose.notifyDataSetChanged();
                ll_jiexi.setVisibility(View.VISIBLE);
                ll_answer.setVisibility(View.GONE);
            }
        }
    }



    private void putPop() {
        // The popup is built once and reused on later taps. Its first listener resets every grid
        // cell, highlights the tapped one, and stores jc_type as position + 1, so the third item
        // gives 3 and 0 means nothing has been chosen.
        if (pop == null) {
            pop = new RecoveryPopWindow(getActivity(), new RecoveryPopWindow.PopWindowlistener() {
                @Override
                public void onClick(int position, View view, MyGridView gw, EditText editText) {
                    for (int i = 0; i < gw.getCount(); i++) {
                        TextView tv = gw.getChildAt(i).findViewById(R.id.item_qv_type_tv);
                        tv.setTextColor(Color.BLACK);
                        tv.setBackgroundColor(Color.parseColor("#F6F7F9"));
                    }
                    TextView tv = view.findViewById(R.id.item_qv_type_tv);
                    tv.setBackground(getResources().getDrawable(R.mipmap.ic_bg_gv_type));
                    tv.setTextColor(getResources().getColor(R.color.main_color));
                    jc_type = position + 1;
                    jiucuo_editText = editText;
                }
            }, new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Submitting with no type chosen shows a toast and sends nothing. Otherwise
                    // the question's tid, the type and the typed text go to the presenter.
                    if (jc_type == 0) {
                        ToastUtils.showShort("请选择错误类型");
                        return;
                    }
                    getP().jiucuo(AccaDoTestActivity.testBeanList.get(position).getTid(), jc_type, jiucuo_editText.getText().toString());
                }
            });
        }
        // The popup is centred over the root layout, and a new empty dismiss listener is set on
        // every call.
        pop.showAtLocation(ll, Gravity.CENTER, 0, 0);
        pop.setOnDismissListener(new android.widget.PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * Closes the correction popup. It assumes putPop has already created the popup.
     */
    public void jiucuoSuccess() {
        pop.dismiss();
    }

    @OnClick({R.id.fragment_cfatest_iv_jiucuo, R.id.cfatest_iv_player, R.id.fragment_cfatest_iv_shoucang, R.id.cfatest_iv_gaosi, R.id.fragment_cfatest_iv_question, R.id.fragment_tiankongtest_tv_buliaojie, R.id.fragment_tiankongtest_tv_zhangwo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cfatest_iv_gaosi:
                Router.newIntent(getActivity()).to(HtmlActivity.class).putString("url", AccaTestHomeActivity.tiku_url).launch();
                break;
            case R.id.cfatest_iv_player:
                Router.newIntent(getActivity()).to(HtmlActivity.class).putString("url", AccaDoTestActivity.testBeanList.get(position).getVod_analysis()).launch();
                break;
            case R.id.fragment_cfatest_iv_jiucuo:
                putPop();
                break;
            case R.id.fragment_cfatest_iv_shoucang:
                // Asks the presenter to set the collected state to the opposite of the current
                // one: 0 if the question is already collected, 1 if it is not.
                getP().shoucang(AccaDoTestActivity.testBeanList.get(position).getCid(), AccaDoTestActivity.testBeanList.get(position).getTid(), AccaDoTestActivity.testBeanList.get(position).isIs_collection() ? 0 : 1);
                break;
            case R.id.fragment_tiankongtest_tv_buliaojie:
                // Stores a self-rating of 0, locks the boxes, and hides the other label. Only in
                // DoType 4 does this also reveal the answer card.
                AccaDoTestActivity.testBeanList.get(position).setZhuguan_true(0);
                isEdited = false;
                if (adapter_choose != null) adapter_choose.notifyDataSetChanged();
                tv_zhangwo.setVisibility(View.GONE);
                if (AccaDoTestActivity.DoType == 4) ll_answer.setVisibility(View.VISIBLE);
                break;
            case R.id.fragment_tiankongtest_tv_zhangwo:
                // Same as the other label, but stores a rating of 1 and hides tv_buliaojie.
                AccaDoTestActivity.testBeanList.get(position).setZhuguan_true(1);
                isEdited = false;
                if (adapter_choose != null) adapter_choose.notifyDataSetChanged();
                tv_buliaojie.setVisibility(View.GONE);
                if (AccaDoTestActivity.DoType == 4) ll_answer.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Reads the text of each row back into user_op. The value is a JSON array of strings, so two
     * answers a and b are stored as ["a","b"] and an answer may hold a comma or a space.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Cleared first, so the saved array holds only the rows read on this pause.
        tiankonganswers.clear();
        if (adapter_choose == null) return;
        // Reads one box per adapter position, in order, so index i of the saved array matches gap
        // i + 1.
        for (int i = 0; i < adapter_choose.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = recyclerView_choose.findViewHolderForAdapterPosition(i);
            EditText et = holder.itemView.findViewById(R.id.item_tiankongtestchoose_et);
            tiankonganswers.add(et.getText().toString() + "");
        }
        AccaDoTestActivity.testBeanList.get(position).setUser_op(new JSONArray(tiankonganswers).toString());
    }

    /**
     * Flips the stored collection flag and sets the icon from x: 1 shows the collected icon, and
     * any other value shows the uncollected one.
     */
    public void collectionSuccess(int x) {
        AccaDoTestActivity.testBeanList.get(position).setIs_collection(!AccaDoTestActivity.testBeanList.get(position).isIs_collection());
        iv_shoucang.setImageResource(x == 1 ? R.mipmap.ic_cfa_sc_yes : R.mipmap.ic_cfa_sc_no);
    }
}
