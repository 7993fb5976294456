/*
 * Shows one free-text question, taken from the shared static `AccaDoTestActivity.testBeanList` at
 * index `position`. `initData` fills the labels and sets which cards are visible from the static
 * `DoType`. It also parses the question and analysis HTML on a background thread, because inline
 * images are fetched over the network, then passes the result to the main thread through
 * `handler`. The zhangwo/buliaojie buttons record a self-assessment in `zhuguan_true` and lock the
 * answer box. `onPause` writes the typed text back into the list. Collecting and error reporting
 * go through the presenter, which calls back `collectionSuccess` and `jiucuoSuccess`.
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
import com.calrodex.flutter_elvanor2021.cfatest.activity.AccaDoTestActivity;
import com.calrodex.flutter_elvanor2021.cfatest.activity.AccaTestHomeActivity;
import com.calrodex.flutter_elvanor2021.presenter.testbank.acca.AccaWenbenTestFragmentPresenter;
import com.calrodex.flutter_elvanor2021.retail.MsgHtmlActivity;
import com.calrodex.flutter_elvanor2021.widget.MyGridView;
import com.calrodex.flutter_elvanor2021.widget.RecoveryPopWindow;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Timer;

public class WenBenTestFragment extends XFragment<AccaWenbenTestFragmentPresenter> {

    /**
     * Zero-based index into `testBeanList`. It is shown to the user one-based in `tv_num`.
     */
    private final int position;
    private boolean isEdited;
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
    @BindView(R.id.fragment_cfatest_et_answer)
    EditText editText;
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
    //纠错
    private RecoveryPopWindow pop;

    private Timer timer;
    private boolean isshowAnswer = false;
    //多选答案
    private  final String[] opsTag = {"A", "B", "C", "D", "E", "F", "G"};
    //纠错选中的类型
    private int jc_type = 0;
    private Spanned text;
    private Spanned text_jiexi;


    private EditText jiucuo_editText;


    /**
     * The no-argument `Handler` runs messages on the looper of the thread that constructs the
     * fragment. Message 200 applies the parsed `text` and `text_jiexi`; message 100 cancels
     * `timer` and asks the activity for the next page.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {//跳转下一题
                timer.cancel();
                timer = null;
                ((AccaDoTestActivity) getActivity()).nextPage();
            } else if (msg.what == 200) {
                // The parsing thread can finish after the views are unbound, when `tv_title` is
                // null. In that case the parsed text is simply dropped.
                if (tv_title != null) {
                    tv_title.setText(text);
                    tv_analysis.setText(text_jiexi);
                }
            }

        }
    };

    public WenBenTestFragment(int position) {
        this.position = position;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // In `DoType` 3, `isshowAnswer` is set, and only the button matching the stored result
        // stays visible. `getIs_true() == 1` hides buliaojie; any other value hides zhangwo.
        if (AccaDoTestActivity.DoType == 3) {
            isshowAnswer = true;
            if (AccaDoTestActivity.testBeanList.get(position).getIs_true() == 1) {
                tv_buliaojie.setVisibility(View.GONE);
            } else {
                tv_zhangwo.setVisibility(View.GONE);
            }
        }
        /**
         * tiku_status 为 "1" 时才显示高斯标
         */
        iv_acca_gaosi.setVisibility(AccaTestHomeActivity.tiku_status.equals("1") ?View.VISIBLE:View.GONE);
        tv_tag.setText(AccaDoTestActivity.title);
        // For example, position 0 in a list of 20 shows "1/20".
        tv_num.setText((position + 1) + "/" + AccaDoTestActivity.allSize);
        // `Html.fromHtml` calls this getter once per image tag on the thread doing the parsing.
        // That is why the blocking network load happens off the main thread.
        Html.ImageGetter imgGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable drawable = null;
                drawable = loadImageFromNetwork(source);
                //获取网络图片
                if (drawable != null) {
                    // Width is screen width minus 130 px, and height is scaled with integer
                    // division to keep the aspect ratio. For example, a 1080 px screen and a
                    // 400x200 image give 950x475.
                    drawable.setBounds(0, 0, ScreenUtils.getScreenWidth() - 130, (ScreenUtils.getScreenWidth() - 130) * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
                }
                return drawable;
            }
        };

        // Both fields are written before `sendEmptyMessage(200)`, so the handler reads finished
        // values. The `msg` object built here is not the one that is sent.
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
        //视频讲解
        if (AccaDoTestActivity.testBeanList.get(position).getVod_analysis() != null && !AccaDoTestActivity.testBeanList.get(position).getVod_analysis().equals("")) {
            rl_player.setVisibility(View.VISIBLE);
            tv_player.setVisibility(View.VISIBLE);
            iv_player.setVisibility(View.VISIBLE);
        } else {
            rl_player.setVisibility(View.GONE);
            tv_player.setVisibility(View.GONE);
            iv_player.setVisibility(View.GONE);
        }
        //DoType 为 1 或 4 时不显示解析
        if (AccaDoTestActivity.DoType == 1 || AccaDoTestActivity.DoType == 4) {
            ll_jiexi.setVisibility(View.GONE);
        } else {
            ll_jiexi.setVisibility(View.VISIBLE);
            ll_answer.setVisibility(View.GONE);

        }

        //有已选择答案，展示已选择答案，不可更改
        if (isshowAnswer) {
            ll_answer.setVisibility(View.GONE);
            editText.setText(AccaDoTestActivity.testBeanList.get(position).getUser_op());
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
        }

    }

    /**
     * Opens the URL stream and decodes it into a `Drawable`, and the stream is closed by
     * try-with-resources. It returns null on an `IOException` or when the data cannot be decoded.
     * This is blocking network I/O, which Android refuses on the main thread, so callers must run
     * it on a worker thread.
     */
    private Drawable loadImageFromNetwork(String imageUrl) {
        Thread thread = new Thread(new Runnable() {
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
            drawable = null;
        }
        if (drawable == null) {
            Log.d("test", "null drawable");
        } else {
            Log.d("test", "not null drawable");
        }

        return drawable;
    }


    @Override
    public void UpType() {
        if (ll_jiexi != null) {
            if (AccaDoTestActivity.DoType == 1) {
                ll_jiexi.setVisibility(View.GONE);

            } else {
                ll_jiexi.setVisibility(View.VISIBLE);
                ll_answer.setVisibility(View.GONE);

            }
        }
    }


    //显示纠错弹窗
    private void putPop() {
        // The popup is built once and reused, and its listeners share `jc_type` and
        // `jiucuo_editText` across showings.
        if (pop == null) {
            pop = new RecoveryPopWindow(getActivity(), new RecoveryPopWindow.PopWindowlistener() {
                @Override
                public void onClick(int position, View view, MyGridView gv, EditText editText) {
                    // Resets every grid item to black on light grey, then highlights the tapped
                    // one. `jc_type` is `position + 1`, so 0 means nothing chosen; for example,
                    // the third item gives 3.
                    for (int i = 0; i < gv.getCount(); i++) {
                        TextView tv = gv.getChildAt(i).findViewById(R.id.item_qv_type_tv);
                        tv.setTextColor(Color.BLACK);
                        tv.setBackgroundColor(Color.parseColor("#F6F7F9"));
                    }
                    TextView tv = view.findViewById(R.id.item_qv_type_tv);
                    tv.setBackground(getResources().getDrawable(R.mipmap.ic_bg_gv_type));
                    tv.setTextColor(getResources().getColor(R.color.main_color));
                    jc_type = position + 1;
                    jiucuo_editText = editText;

                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Submission requires a chosen type. Success is reported through
                    // `jiucuoSuccess`, which dismisses the popup.
                    if (jc_type == 0) {
                        ToastUtils.showShort("请选择错误类型");
                        return;
                    }
                    // `jiucuo_editText` is assigned only in the grid handler, which also makes
                    // `jc_type` nonzero, so it is set whenever this line runs.
                    getP().jiucuo(AccaDoTestActivity.testBeanList.get(position).getTid(), jc_type, jiucuo_editText.getText().toString());
                }
            });

        }

        // Shown centred over the question's root layout `ll`.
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

        // Copies the typed answer into `user_wenben_answer` whenever the fragment pauses, such as
        // on a page change, so the shared list keeps it.
        AccaDoTestActivity.testBeanList.get(position).setUser_wenben_answer(editText.getText().toString());
    }

    //纠错成功关闭pop
    public void jiucuoSuccess() {
        // Relies on `putPop` having created `pop` before the presenter reports success.
        pop.dismiss();
    }

    @OnClick({R.id.fragment_cfatest_iv_shoucang, R.id.cfatest_iv_gaosi2, R.id.fragment_cfatest_iv_jiucuo, R.id.fragment_cfatest_iv_question, R.id.cfatest_iv_player, 2131230964, R.id.fragment_wenbentest_tv_zhangwo, R.id.fragment_wenbentest_tv_buliaojie})
    public void onClick(View view) {


        switch (view.getId()) {
            //跳转视频播放界面
            case R.id.cfatest_iv_player:
                Router.newIntent(getActivity()).to(HtmlActivity.class).putString("url", AccaDoTestActivity.testBeanList.get(position).getVod_analysis()).launch();
                break;
            //进入高思
            case R.id.cfatest_iv_gaosi2:
                Router.newIntent(getActivity()).to(HtmlActivity.class).putString("url", AccaTestHomeActivity.tiku_url).launch();
                break;
            case R.id.fragment_cfatest_iv_jiucuo:
                //纠错
                putPop();
                break;

            // Records 1 (zhangwo) or 0 (buliaojie) in `zhuguan_true`, makes the answer box
            // non-focusable, and hides the other button so the choice cannot be flipped on screen.
            case R.id.fragment_wenbentest_tv_zhangwo:
                AccaDoTestActivity.testBeanList.get(position).setZhuguan_true(1);
                isEdited = false;
                editText.setFocusable(false);
                editText.setFocusableInTouchMode(false);
                tv_buliaojie.setVisibility(View.GONE);
                break;
            case R.id.fragment_wenbentest_tv_buliaojie:
                AccaDoTestActivity.testBeanList.get(position).setZhuguan_true(0);
                isEdited = false;
                editText.setFocusable(false);
                editText.setFocusableInTouchMode(false);
                tv_zhangwo.setVisibility(View.GONE);
                break;

            case R.id.fragment_cfatest_iv_shoucang:
                // Sends 0 when the question is already collected and 1 otherwise. The presenter
                // then calls `collectionSuccess` with that value.
                getP().shoucang(AccaDoTestActivity.testBeanList.get(position).getCid(), AccaDoTestActivity.testBeanList.get(position).getTid(), AccaDoTestActivity.testBeanList.get(position).isIs_collection() ? 0 : 1);
                break;
        }


    }


    //收藏成功更换图片
    public void collectionSuccess(int type) {
        // Flips the stored collection flag and picks the icon from `type`. For example, `type` 1
        // shows the collected icon.
        AccaDoTestActivity.testBeanList.get(position).setIs_collection(!AccaDoTestActivity.testBeanList.get(position).isIs_collection());
        iv_shoucang.setImageResource(type == 1 ? R.mipmap.ic_cfa_sc_yes : R.mipmap.ic_cfa_sc_no);

    }

    @Override
    public AccaWenbenTestFragmentPresenter newP() {
        return new AccaWenbenTestFragmentPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wenbentest;
    }
}
