/*
 * Shows one question from the shared CPAJiKaoDoTestActivity.testBeanList, picked by the position
 * passed to the constructor, with one text input row for each entry of the question's
 * getAnswer_gap_arr. initData sets card visibility from the static DoType. It parses the title and
 * analysis HTML, including network images, on a worker thread and hands the result to the
 * main-thread handler. It also restores earlier input from user_op into the rows. UpType switches
 * the rows between editable and read-only after DoType changes, and onPause reads every row back
 * into user_op, which the next bind restores.
 */
package com.calrodex.flutter_elvanor2021.cpajikao.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.recyclerview.CommonAdapter;
import cn.droidlover.xdroidmvp.recyclerview.ViewHolder;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.google.android.material.card.MaterialCardView;
import com.calrodex.flutter_elvanor2021.R;
import com.calrodex.flutter_elvanor2021.cpajikao.activity.CPAJiKaoDoTestActivity;
import com.calrodex.flutter_elvanor2021.retail.MsgHtmlActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;

public class CPAJikaoTiankongTestFragment extends XFragment {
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
    @BindView(R.id.fragment_tiankongtest_tv_zhangwo)
    TextView tv_zhangwo;
    @BindView(R.id.fragment_tiankongtest_tv_buliaojie)
    TextView tv_buliaojie;
    @BindView(R.id.fragment_cfatest_xlv_choose)
    XRecyclerView recyclerView_choose;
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
    @BindView(R.id.cfatest_iv_gaosi)
    RelativeLayout iv_gaosi;

    /**
     * Written by the worker thread started in initData and read by the handler when code 200
     * arrives, so both texts are set together only after both are parsed.
     */
    private Spanned text;
    private Spanned text_jiexi;

    private Timer timer;
    private CommonAdapter adapter_choose;
    private final String[] opsTag = new String[]{"A", "B", "C", "D", "E", "F", "G"};

    private boolean isshowAnswer = false;
    private int jc_type = 0;
    private boolean isEdited = true;

    /**
     * Reused buffer for onPause; it is cleared on each pause so answers from an earlier pause are
     * not appended again.
     */
    private final List<String> tiankonganswers = new ArrayList<>();

    /**
     * Index into CPAJiKaoDoTestActivity.testBeanList for this page; every read and the save in
     * onPause go through get(position), so it must be in range for that list.
     */
    private final int position;

    private EditText jiucuo_editText;

    /**
     * Created with the fragment, so messages run on the looper of the thread that built it; this
     * is how the worker thread hands parsed text back for view updates. Code 100 ends the timer
     * and asks the hosting activity for the next page.
     */
    private final Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                timer.cancel();
                timer = null;
                ((CPAJiKaoDoTestActivity) getActivity()).nextPage();
            } else if (msg.what == 200) {
                // The bound views are null after unbind, so a parse that finishes after the view
                // is gone sets nothing.
                if (tv_title != null) {
                    tv_title.setText(text);
                    tv_analysis.setText(text_jiexi);
                }
            }
        }
    };

    @BindView(R.id.fragment_tiankongtest_clayout)
    ConstraintLayout constraintLayout_ziping;
    @BindView(R.id.fragment_wenbentest_tv_tips)
    TextView tv_zipingtips;

    public CPAJikaoTiankongTestFragment(int i) {
        position = i;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tiankongtest;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // DoType 1 and 4 show constraintLayout_ziping, and the later step hides the analysis card
        // for them; any other value hides this layout.
        if (CPAJiKaoDoTestActivity.DoType == 1 || CPAJiKaoDoTestActivity.DoType == 4) {
            constraintLayout_ziping.setVisibility(View.VISIBLE);
        } else {
            constraintLayout_ziping.setVisibility(View.GONE);
        }

        // DoType 3 opens the page in answer mode, and only one of the two labels stays: an is_true
        // of 1 keeps tv_zhangwo, and any other value keeps tv_buliaojie.
        if (CPAJiKaoDoTestActivity.DoType == 3) {
            isshowAnswer = true;
            if (CPAJiKaoDoTestActivity.testBeanList.get(position).getIs_true() == 1) {
                tv_buliaojie.setVisibility(View.GONE);
            } else {
                tv_zhangwo.setVisibility(View.GONE);
            }
        }

        recyclerView_choose.verticalLayoutManager(getActivity());

        // For example, position 0 with an allSize of 20 shows "1/20".
        tv_num.setText((position + 1) + "/" + CPAJiKaoDoTestActivity.allSize);

        // Html.fromHtml calls this for each image tag while parsing, so the network fetch happens
        // on the parsing thread. The image is scaled to the screen width less 130 px, keeping its
        // ratio with integer math: on a 1080 px screen a 400x200 image becomes 950 wide and
        // 950*200/400 = 475 high.
        Html.ImageGetter imgGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String url) {
                Drawable drawable = loadImageFromNetwork(url);
                if (drawable != null) {
                    drawable.setBounds(0, 0, ScreenUtils.getScreenWidth() - 130, (ScreenUtils.getScreenWidth() - 130) * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
                }
                return drawable;
            }
        };

        // Parsing runs off the main thread because the image getter opens network streams, which
        // Android refuses on the main thread. Code 200 is sent only after both fields are
        // assigned, so the handler never shows a half-parsed pair.
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                text = Html.fromHtml(MsgHtmlActivity.getNewContent(CPAJiKaoDoTestActivity.testBeanList.get(position).getTitle()), imgGetter, null);
                text_jiexi = Html.fromHtml(MsgHtmlActivity.getNewContent(CPAJiKaoDoTestActivity.testBeanList.get(position).getAnalysis()), imgGetter, null);

                Message message = new Message();
                message.what = 200;
                handler.sendEmptyMessage(200);
            }
        };
        thread.start();

        // A null or empty vod_analysis hides the player area, label and icon together; any other
        // value shows all three.
        if (CPAJiKaoDoTestActivity.testBeanList.get(position).getVod_analysis() == null || CPAJiKaoDoTestActivity.testBeanList.get(position).getVod_analysis().equals("")) {
            rl_player.setVisibility(View.GONE);
            tv_player.setVisibility(View.GONE);
            iv_player.setVisibility(View.GONE);
        } else {
            rl_player.setVisibility(View.VISIBLE);
            tv_player.setVisibility(View.VISIBLE);
            iv_player.setVisibility(View.VISIBLE);
        }

        // Without answer_gap_arr no adapter is made, and onPause then returns without saving
        // anything.
        if (CPAJiKaoDoTestActivity.testBeanList.get(position).getAnswer_gap_arr() != null) {
            adapter_choose = new CommonAdapter<String>(getContext(), R.layout.item_tiankongtestchoose, CPAJiKaoDoTestActivity.testBeanList.get(position).getAnswer_gap_arr()) {
                @Override
                public void convert(ViewHolder holder, String o) {
                    // Rows are labelled from 1, so adapter position 0 shows "1".
                    holder.setText(R.id.item_tinakongtestchoose_tv, holder.getmPosition() + 1 + "");

                    EditText editText = holder.getView(R.id.item_tiankongtestchoose_et);
                    // Stored answers are restored, in the exam and while answers are shown. user_op
                    // is parsed as a JSON array, and a row beyond its length keeps its current text.
                    // Malformed JSON is logged and skipped.
                    if (CPAJiKaoDoTestActivity.testBeanList.get(position).getUser_op() != null) {
                        try {
                            JSONArray jsonArray = new JSONArray(CPAJiKaoDoTestActivity.testBeanList.get(position).getUser_op());
                            if (jsonArray.length() > holder.getmPosition()) {
                                editText.setText(jsonArray.get(holder.getmPosition()).toString());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // isEdited is read on each bind, so the notifyDataSetChanged in UpType is what
                    // makes a change of mode reach rows already on screen.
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

        // For DoType 1 and 4 the answer card keeps its layout state; otherwise the analysis card
        // shows and the answer card hides.
        if (CPAJiKaoDoTestActivity.DoType == 1 || CPAJiKaoDoTestActivity.DoType == 4) {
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
     * Blocks the calling thread until the whole image is read. It returns null when the URL is
     * malformed, cannot be opened or cannot be decoded, because a malformed URL is also an
     * IOException. The getter then sets no bounds. The try-with-resources closes the stream even
     * when decoding fails.
     */
    private Drawable loadImageFromNetwork(String url) {
        Drawable drawable = null;
        new Thread(new Runnable() {
            @Override
            public void run() {
            }
        });

        try {
            // 可以在这里通过文件名来判断，是否本地有此图片
            try (InputStream is = new URL(url).openStream()) {
                drawable = Drawable.createFromStream(is, "image.jpg");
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
     * Called after DoType changes. DoType 1 makes the rows editable again and hides the analysis;
     * any other value makes them read-only, shows the analysis and hides the answer card. The null
     * check skips all of this while the views are not bound.
     */
    @Override
    public void UpType() {
        if (ll_jiexi != null) {
            if (CPAJiKaoDoTestActivity.DoType == 1) {
                isEdited = true;
                isshowAnswer = false;
                ll_jiexi.setVisibility(View.GONE);
                if (adapter_choose != null)
                    adapter_choose.notifyDataSetChanged();
            } else {
                isEdited = false;
                isshowAnswer = true;
                if (adapter_choose != null)
                    adapter_choose.notifyDataSetChanged();
                ll_jiexi.setVisibility(View.VISIBLE);
                ll_answer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 保存用户答案
     */
    @Override
    public void onPause() {
        // The typed text lives only in the row views, so every row needs a bound view holder here.
        // Answers are gathered in adapter order. They go into user_op as a JSON array of strings,
        // such as ["12","3.5"], so an answer may hold a comma or a space.
        super.onPause();
        if (adapter_choose == null) {
            return;
        }
        tiankonganswers.clear();
        for (int i = 0; i < adapter_choose.getItemCount(); i++) {
            EditText editText = ((EditText) recyclerView_choose.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.item_tiankongtestchoose_et));
            tiankonganswers.add(editText.getText().toString() + "");
        }

        // Kept on the question in the shared list, so the answers outlive this fragment and
        // convert reads them back on the next bind.
        CPAJiKaoDoTestActivity.testBeanList.get(position).setUser_op(new JSONArray(tiankonganswers).toString());
    }

}
