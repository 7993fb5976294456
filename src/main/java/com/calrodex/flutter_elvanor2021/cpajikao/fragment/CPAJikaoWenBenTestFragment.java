/*
 * Shows one question from CPAJiKaoDoTestActivity.testBeanList, picked by the constructor's
 * position, with a single free-text answer field. initData sets card visibility from the static
 * DoType and parses the title and analysis HTML, with network images, on a worker thread before
 * passing them to the main-thread handler. It fills the field from user_op in answer mode, or
 * otherwise from the saved user_wenben_answer. UpType switches only the analysis and answer cards,
 * and onPause writes the field's text back to user_wenben_answer.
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

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;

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

public class CPAJikaoWenBenTestFragment extends XFragment {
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
    @BindView(R.id.fragment_wenbentest_tv_zhangwo)
    TextView tv_zhangwo;
    @BindView(R.id.fragment_wenbentest_tv_buliaojie)
    TextView tv_buliaojie;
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
    @BindView(R.id.cfatest_iv_gaosi2)
    RelativeLayout iv_acca_gaosi;

    @BindView(R.id.fragment_cfatest_et_answer)
    EditText editText;


    /**
     * Set by the worker thread in initData and shown once the handler receives code 200.
     */
    private Spanned text;
    private Spanned text_jiexi;

    private Timer timer;

    private boolean isshowAnswer = false;
    private final String[] opsTag = new String[]{"A", "B", "C", "D", "E", "F", "G"};
    private EditText jiucuo_editText;
    private RecoveryPopWindow pop;
    private int jc_type = 0;
    private boolean isEdited;


    /**
     * Index into testBeanList; every read and the save in onPause call get(position), so it must
     * be in range.
     */
    private final int position;

    /**
     * Made with the fragment, so messages run on that thread's looper; this is how the worker
     * thread's parsed text reaches the views. Code 100 ends the timer and asks the hosting
     * activity for the next page.
     */
    private final Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                timer.cancel();
                timer = null;
                ((CPAJiKaoDoTestActivity) getActivity()).nextPage();
            } else if (msg.what == 200) {
                // Views are null after unbind, so a parse that finishes late sets nothing.
                if (tv_title != null) {
                    tv_title.setText(text);
                    tv_analysis.setText(text_jiexi);
                }
            }
        }
    };

    public CPAJikaoWenBenTestFragment(int i) {
        position = i;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wenbentest;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // DoType 3 opens the page in answer mode: an is_true of 1 keeps tv_zhangwo, and any other
        // value keeps tv_buliaojie.
        if (CPAJiKaoDoTestActivity.DoType == 3) {
            isshowAnswer = true;
            if (CPAJiKaoDoTestActivity.testBeanList.get(position).getIs_true() == 1) {
                tv_buliaojie.setVisibility(View.GONE);
            } else {
                tv_zhangwo.setVisibility(View.GONE);
            }
        }

        // For example, position 4 with an allSize of 10 shows "5/10".
        tv_num.setText((position + 1) + "/" + CPAJiKaoDoTestActivity.allSize);

        // Html.fromHtml calls this for each image tag during parsing. The width is the screen
        // width less 130 px and the height keeps the image's ratio in integer math, so a 600x300
        // image on a 720 px screen gets 590 by 590*300/600 = 295.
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

        // Parsing stays off the main thread because the image getter does blocking network reads;
        // code 200 is sent only after both fields are set.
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

        // A null or empty vod_analysis hides the player area, label and icon; any other value
        // shows all three.
        if (CPAJiKaoDoTestActivity.testBeanList.get(position).getVod_analysis() == null || CPAJiKaoDoTestActivity.testBeanList.get(position).getVod_analysis().equals("")) {
            rl_player.setVisibility(View.GONE);
            tv_player.setVisibility(View.GONE);
            iv_player.setVisibility(View.GONE);
        } else {
            rl_player.setVisibility(View.VISIBLE);
            tv_player.setVisibility(View.VISIBLE);
            iv_player.setVisibility(View.VISIBLE);
        }

        // For DoType 1 and 4 the answer card keeps its layout state; otherwise the analysis shows
        // and the answer card hides.
        if (CPAJiKaoDoTestActivity.DoType == 1 || CPAJiKaoDoTestActivity.DoType == 4) {
            ll_jiexi.setVisibility(View.GONE);
        } else {
            ll_jiexi.setVisibility(View.VISIBLE);
            ll_answer.setVisibility(View.GONE);
        }

        // In answer mode the field shows user_op and cannot take focus. In the exam it shows the
        // saved user_wenben_answer, which onPause writes.
        if (isshowAnswer) {
            ll_answer.setVisibility(View.GONE);
            editText.setText(CPAJiKaoDoTestActivity.testBeanList.get(position).getUser_op());
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
        } else {
            editText.setText(CPAJiKaoDoTestActivity.testBeanList.get(position).getUser_wenben_answer());
        }


    }

    /**
     * Reads the whole image on the calling thread. It returns null when the URL is malformed,
     * cannot be opened or cannot be decoded. The try-with-resources closes the stream in every
     * case.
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
            try (InputStream in = new URL(url).openStream()) {
                drawable = Drawable.createFromStream(in, "image.jpg");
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
     * The null check skips the call while views are not bound. Only the two cards change here; the
     * answer field keeps the text and focus state set in initData.
     */
    @Override
    public void UpType() {
        if (ll_jiexi != null) {
            if (CPAJiKaoDoTestActivity.DoType == 1) {
                ll_jiexi.setVisibility(View.GONE);
            } else {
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
        super.onPause();
        // The field's text is stored whatever the mode; in answer mode that is the user_op text
        // placed there by initData.
        CPAJiKaoDoTestActivity.testBeanList.get(position).setUser_wenben_answer(editText.getText().toString());
    }

    public void jiucuoSuccess() {
        pop.dismiss();
    }

}
