/*
 * Shows one free-text question from the shared list held statically by JiKaoDoTestActivity, picked
 * by the position given to the constructor. initData fills the counter and parses the question and
 * analysis HTML on a background thread, where an ImageGetter downloads each image. It then posts
 * message 200 to the handler, which puts the parsed text on screen. JiKaoDoTestActivity.DoType
 * decides whether the analysis card shows and whether the answer box is read-only. The typed
 * answer is written back to the shared bean on focus loss and on each pause, and a popup sends an
 * error report with a chosen type and note through the presenter.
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
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.card.MaterialCardView;
import com.calrodex.flutter_elvanor2021.HtmlActivity;
import com.calrodex.flutter_elvanor2021.R;
import com.calrodex.flutter_elvanor2021.jikao.activity.JiKaoDoTestActivity;
import com.calrodex.flutter_elvanor2021.presenter.testbank.CfaTextTestFragmentPresenter;
import com.calrodex.flutter_elvanor2021.retail.MsgHtmlActivity;
import com.calrodex.flutter_elvanor2021.widget.MyGridView;
import com.calrodex.flutter_elvanor2021.widget.RecoveryPopWindow;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Timer;

public class JikaoCfaTextTestFragment extends XFragment<CfaTextTestFragmentPresenter> {

    @BindView(R.id.fragment_cfatest_et_answer)
    EditText editText;
    /**
     * Set only when DoType is 3; the answer box is then prefilled and locked.
     */
    private boolean isshowAnswer = false;
    private final String[] opsTag = {"A","B","C","D", "E", "F","G"};
    @BindView(R.id.cfatest_iv_player)
    ImageView iv_player;
    @BindView(R.id.cfatest_tv_shipin)
    TextView tv_player;
    @BindView(R.id.fragment_cfatest_tv_tag)
    TextView tv_tag;
    @BindView(R.id.cfadotest_tv_num)
    TextView tv_num;
    @BindView(R.id.fragment_cfatest_tv_title)
    TextView tv_title;
    @BindView(R.id.cfatest_card_jiexi)
    MaterialCardView ll_jiexi;
    @BindView(R.id.fragment_tv_analysis)
    TextView tv_analysis;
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
    /**
     * 0 means no error type chosen yet; a grid click stores its index plus one, so the first item
     * gives 1.
     */
    private int jc_type = 0;
    private RecoveryPopWindow pop;
    private final int position;
    private EditText jiucuo_editText;
    private Timer timer;
    private boolean isEdited;
    /**
     * Written by the parsing thread and read in the handler after message 200 arrives.
     */
    private Spanned text;
    private Spanned text_jiexi;

    /**
     * Created with no Looper argument, so handleMessage runs on the looper of the thread that
     * builds the fragment.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 100 stops and drops the timer; message 200 shows the parsed HTML.
            if (msg.what == 100) {
                timer.cancel();
                timer = null;
            } else if (msg.what == 200) {
                // The binding's unbind nulls these views, so a late message from the parsing
                // thread after unbind changes nothing.
                if (tv_title != null) {
                    tv_title.setText(text);
                    tv_analysis.setText(text_jiexi);
                }
            }
        }
    };


    public JikaoCfaTextTestFragment(int position) {
        this.position = position;
    }

    @Override
    public void initData(Bundle bundle) {

        if (JiKaoDoTestActivity.DoType == 3) {
            isshowAnswer = true;
        }
        tv_tag.setText("题库-CFA三级题库");
        // position is zero-based: position 0 in a list of 20 shows "1/20".
        tv_num.setText((position + 1) + "/" + JiKaoDoTestActivity.allSize);


        // Scales each image to the screen width minus 130 px and keeps its aspect ratio: on a 1080
        // px screen a 400x200 image gets width 950 and height 950*200/400 = 475, with integer
        // division truncating.
        final Html.ImageGetter imgGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {

                Drawable drawable;
                drawable = loadImageFromNetwork(source);
                if (drawable != null) {
                    drawable.setBounds(0, 0, ScreenUtils.getScreenWidth() - 130,  (ScreenUtils.getScreenWidth() - 130) * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
                }
                return drawable;
            }
        };


        // Parsing runs off the calling thread because the image getter blocks on network reads for
        // each image.
        new Thread() {
            @Override
            public void run() {
                super.run();

                text = Html.fromHtml(MsgHtmlActivity.getNewContent(JiKaoDoTestActivity.textTestBeans.get(position).getTitle()), imgGetter, null);
                text_jiexi = Html.fromHtml(MsgHtmlActivity.getNewContent(JiKaoDoTestActivity.textTestBeans.get(position).getAnalysis()), imgGetter, null);

                Message obtain = new Message();
                obtain.what = 200;
                handler.sendEmptyMessage(200);
            }
        }.start();

        // The video row shows only when vod_analysis is non-null and not empty.
        if (JiKaoDoTestActivity.textTestBeans.get(position).getVod_analysis() != null && !JiKaoDoTestActivity.textTestBeans.get(position).getVod_analysis().equals("")) {
            rl_player.setVisibility(View.VISIBLE);
            tv_player.setVisibility(View.VISIBLE);
            iv_player.setVisibility(View.VISIBLE);
        } else {
            rl_player.setVisibility(View.GONE);
            tv_player.setVisibility(View.GONE);
            iv_player.setVisibility(View.GONE);
        }

        // DoType 1 or 4 hides the analysis; any other value shows it and hides the answer card.
        if (JiKaoDoTestActivity.DoType == 1 || JiKaoDoTestActivity.DoType == 4) {
            ll_jiexi.setVisibility(View.GONE);
        } else {
            ll_jiexi.setVisibility(View.VISIBLE);
            ll_answer.setVisibility(View.GONE);
        }

        // In read-only mode the box first gets user_op and loses focusability.
        if (isshowAnswer) {
            ll_answer.setVisibility(View.GONE);

            editText.setText(JiKaoDoTestActivity.textTestBeans.get(position).getUser_op());
            //可编辑性设置为false
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
        } else {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
        }

        // A saved non-empty user_answer replaces whatever text was set above, in either mode.
        if (JiKaoDoTestActivity.textTestBeans.get(position).getUser_answer() != null && JiKaoDoTestActivity.textTestBeans.get(position).getUser_answer().length() > 0) {
            editText.setText(JiKaoDoTestActivity.textTestBeans.get(position).getUser_answer());
        }
        // On losing focus, only non-blank text is saved; blank input keeps the earlier answer.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    if (editText.getText().toString().trim().length() > 0) {
                        JiKaoDoTestActivity.textTestBeans.get(position).setUser_answer(editText.getText().toString());
                    }
                }
            }
        });
    }


    /**
     * Opens the URL stream on the calling thread and decodes it. It returns null on an IOException
     * or undecodable data, and the try-with-resources closes the stream either way.
     */
    private Drawable loadImageFromNetwork(String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {

            }
        });
        Drawable drawable = null;
        try (InputStream in = new URL(url).openStream()) {
            // "image.jpg" is only the source name passed to createFromStream; decoding goes by the
            // stream's contents.
            drawable = Drawable.createFromStream(
                    in, "image.jpg");
        } catch (IOException e) {
            Log.d("test", e.getMessage());
        }
        if(drawable == null) {
            Log.d("test", "null drawable");
        } else  {
            Log.d("test", "not null drawable");
        }

        return drawable;
    }

    @Override
    public void UpType() {
        if (ll_jiexi != null) {
            if (JiKaoDoTestActivity.DoType == 1) {
                ll_jiexi.setVisibility(View.GONE);
            } else {
                ll_jiexi.setVisibility(View.VISIBLE);
                ll_answer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The popup is built once and reused. Each call shows it centred over ll and sets a new, empty
     * dismiss listener.
     */
    private void putPop() {
        if (pop == null) {
            pop = new RecoveryPopWindow(getActivity(), new RecoveryPopWindow.PopWindowlistener() {
                @Override
                public void onClick(int i, View v, MyGridView gv, EditText et) {
                    // Resets every grid cell to black on light grey, then highlights the clicked
                    // one. It also records the type and the popup's note box used by the send
                    // button.
                    for (int k = 0; k < gv.getCount(); k++) {
                        TextView tv = gv.getChildAt(k).findViewById(R.id.item_qv_type_tv);
                        tv.setTextColor(Color.BLACK);
                        tv.setBackgroundColor(Color.parseColor("#F6F7F9"));
                    }
                    TextView tv = v.findViewById(R.id.item_qv_type_tv);
                    tv.setBackground(getResources().getDrawable(R.mipmap.ic_bg_gv_type));
                    tv.setTextColor(getResources().getColor(R.color.main_color));

                    jc_type = i + 1;
                    jiucuo_editText = et;
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //纠错
                    if (jc_type == 0) {
                        ToastUtils.showShort("请选择错误类型");
                        return;
                    }
                    // Sends the question's tid, the type number and the note text.
                    getP().jiucuo(JiKaoDoTestActivity.textTestBeans.get(position).getTid(), jc_type, jiucuo_editText.getText().toString());
                }
            });
        }
        pop.showAtLocation(ll, Gravity.CENTER, 0, 0);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        // Saves the box's current text on every pause, even when it is empty, unlike the focus
        // listener.
        JiKaoDoTestActivity.textTestBeans.get(position).setUser_answer(editText.getText().toString());

    }

    /**
     * Dismisses the popup that putPop created.
     */
    public void jiucuoSuccess() {
        pop.dismiss();
    }

    @OnClick({R.id.cfatest_tv_jiesuo, R.id.cfatest_iv_player})
    public void onClick(View v) {

        int id = v.getId();
        // Only the player image acts. It opens HtmlActivity with the video analysis address under
        // the key "url"; a click on cfatest_tv_jiesuo passes through with no action.
        if (id == R.id.cfatest_iv_player) {
            Router.newIntent(getActivity())
                    .to(HtmlActivity.class)
                    .putString("url", JiKaoDoTestActivity.textTestBeans.get(position).getVod_analysis())
                    .launch();
        }
    }

    @Override
    public CfaTextTestFragmentPresenter newP() {
        return new CfaTextTestFragmentPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_jikaowenbentest;
    }
}
