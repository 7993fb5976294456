/*
 * Displays one multiple-choice question from the shared list in AccaDoTestActivity, picked by the
 * index given to the constructor, and lets the user toggle options, report an error, collect the
 * question and open linked pages. initData fills the simple labels at once. It then parses the
 * question and analysis HTML on a worker thread, downloading embedded images, and hands the spans
 * to the handler, which sets the two text views. The static DoType decides how option rows are
 * styled, whether taps are accepted and which of the analysis and answer cards are visible, and
 * UpType re-applies this after DoType changes. Taps write into the shared bean, so the checked
 * flags, the chosen letter list and the correctness flag live there rather than in this fragment.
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
import com.calrodex.flutter_elvanor2021.javabean.testbank.AccaTestBean;
import com.calrodex.flutter_elvanor2021.presenter.testbank.acca.AccaMultipleTestFragmentPresenter;
import com.calrodex.flutter_elvanor2021.retail.MsgHtmlActivity;
import com.calrodex.flutter_elvanor2021.widget.MyGridView;
import com.calrodex.flutter_elvanor2021.widget.RecoveryPopWindow;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;

public class MultipleTestFragment extends XFragment<AccaMultipleTestFragmentPresenter> {

    @BindView(R.id.fragment_cfatest_ll)
    LinearLayout ll;
    @BindView(R.id.fragment_cfatest_tv_tag1)
    TextView tv_tag1;
    @BindView(R.id.fragment_cfatest_tv_tag)
    TextView tv_tag;
    @BindView(R.id.fragment_cfatest_tv_title)
    TextView tv_title;
    @BindView(R.id.fragment_tv_analysis)
    TextView tv_analysis;
    @BindView(R.id.fragment_dotest_iv)
    ImageView iv_answer;
    @BindView(R.id.cfadotest_tv_num)
    TextView tv_num;
    @BindView(R.id.fragment_cfatest_card_answer)
    MaterialCardView ll_answer;
    @BindView(R.id.cfatest_card_jiexi)
    MaterialCardView ll_jiexi;
    @BindView(R.id.fragment_tv_youranswer)
    TextView tv_youranswer;
    @BindView(R.id.fragment_tv_answer)
    TextView tv_trueanswer;
    @BindView(R.id.fragment_cfatest_xlv_choose)
    XRecyclerView recyclerView_choose;
    @BindView(R.id.cfatest_tv_shipin)
    TextView tv_player;
    @BindView(R.id.cfatest_iv_player)
    ImageView iv_player;
    /**
     * Decides whether the user's stored picks are painted and the answer card is filled. It is set
     * in review mode (DoType 3) at load, and in DoType 4 after the first tap.
     */
    private boolean isshowAnswer = false;

    /**
     * Option letters indexed by row position, so at most seven options can be labeled. The same
     * letters are written into the user's choice list and matched against the answer string.
     */
    private final String[] opsTag = new String[]{"A", "B", "C", "D", "E", "F", "G"};
    @BindView(R.id.fragment_cfatest_iv_shoucang)
    ImageView iv_shoucang;
    @BindView(R.id.cfatest_rl_player)
    RelativeLayout rl_player;
    @BindView(R.id.cfatest_iv_frm_gaosi)
    RelativeLayout iv_gaosi;

    /**
     * Error-report popup, created on the first report tap and reused afterwards.
     */
    private RecoveryPopWindow pop;
    /**
     * Chosen error type, stored as grid position plus one so that 0 means none is picked yet. It
     * is not reset after a submit.
     */
    private int jc_type = 0;
    /**
     * Text box handed over by the popup's grid callback; it is read only when submitting.
     */
    private EditText jiucuo_editText;


    /**
     * Index of this question in AccaDoTestActivity.testBeanList; every bean lookup in this
     * fragment goes through it.
     */
    private final int position;

    public MultipleTestFragment(int position) {
        this.position = position;
    }


    @Override
    public void initData(Bundle savedInstanceState) {


        // DoType 3 is read-only review: the user's answer is shown and taps are ignored.
        if (AccaDoTestActivity.DoType == 3) {
            isshowAnswer = true;
        }
        tv_tag1.setText("多选题");
        tv_tag.setText(AccaDoTestActivity.title);
        recyclerView_choose.verticalLayoutManager(getActivity());
        // The counter is 1-based, e.g. position 0 with allSize 20 shows 1/20.
        tv_num.setText((position + 1) + "/" + AccaDoTestActivity.allSize);
        // When tiku_status is "1" an overlay view is shown; tapping it opens tiku_url.
        if (AccaTestHomeActivity.tiku_status.equals("1")) {
            iv_gaosi.setVisibility(View.VISIBLE);
        }
        // Image loader for Html.fromHtml. It blocks on the network, so it is only used from the
        // worker thread below.
        Html.ImageGetter imgGetter = new Html.ImageGetter() {

            @Override
            public Drawable getDrawable(String source) {
                Drawable drawable = loadImageFromNetwork(source);
                //调整大小
                if (drawable != null) {
                    // Scales the image to screen width minus 130 px and keeps its aspect ratio: on
                    // a 1080 px screen a 400x200 image gets bounds of 950x475.
                    drawable.setBounds(0, 0, ScreenUtils.getScreenWidth() - 130, (ScreenUtils.getScreenWidth() - 130) * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth()); // 调整图片的大小
                }

                return drawable;
            }
        };

        // Parsing runs off the main thread because the image getter downloads synchronously, and
        // Android rejects network access on the main thread.
        new Thread() {
            @Override
            public void run() {
                super.run();

                text = Html.fromHtml(MsgHtmlActivity.getNewContent(AccaDoTestActivity.testBeanList.get(position).getTitle()), imgGetter, null);
                text_jiexi = Html.fromHtml(MsgHtmlActivity.getNewContent(AccaDoTestActivity.testBeanList.get(position).getAnalysis()), imgGetter, null);


                Message message = new Message();
                message.what = 200;
                // Only the code 200 is dispatched; the handler then copies the parsed spans into
                // the views.
                handler.sendEmptyMessage(200);
            }
        }.start();


        // The icon follows the bean's current collection flag; collectionSuccess later updates
        // both the flag and the icon.
        iv_shoucang.setImageDrawable(AccaDoTestActivity.testBeanList.get(position).isIs_collection() ? this.getResources().getDrawable(R.mipmap.ic_cfa_sc_yes) : this.getResources().getDrawable(R.mipmap.ic_cfa_sc_no));

        // The video row appears only when vod_analysis is non-null and non-empty.
        if (AccaDoTestActivity.testBeanList.get(position).getVod_analysis() != null && !AccaDoTestActivity.testBeanList.get(position).getVod_analysis().equals("")) {
            rl_player.setVisibility(View.VISIBLE);
            tv_player.setVisibility(View.VISIBLE);
            iv_player.setVisibility(View.VISIBLE);
        } else {
            rl_player.setVisibility(View.GONE);
            tv_player.setVisibility(View.GONE);
            iv_player.setVisibility(View.GONE);
        }

        // Rows are built from getAnswer_arr_beans, but only when getOptions is non-null. Otherwise
        // adapter_choose stays null, which UpType checks for.
        if (AccaDoTestActivity.testBeanList.get(position).getOptions() != null) {
            recyclerView_choose.setAdapter(adapter_choose = new CommonAdapter<AccaTestBean.MultipleOpBean>(getContext(), R.layout.item_testchoose, AccaDoTestActivity.testBeanList.get(position).getAnswer_arr_beans()) {
                @Override
                public void convert(ViewHolder holder, AccaTestBean.MultipleOpBean item) {
                    // The label letter comes from the row position, not from the item.
                    holder.setText(R.id.item_testchoose_tv1, opsTag[holder.getmPosition()]);
                    holder.setText(R.id.item_testchoose_tv2, item.getOp());
                    // DoType 1 means answering: a row is highlighted when its item is checked.
                    if (AccaDoTestActivity.DoType == 1) {
                        if (AccaDoTestActivity.testBeanList.get(position).getAnswer_arr_beans().size() > 0) {
                            if (item.isChecked()) {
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
                        //获取正确答案
                        if (AccaDoTestActivity.testBeanList.get(position).getAnswer_arr_beans() != null) {
                            for (int i = 0; i < AccaDoTestActivity.testBeanList.get(position).getAnswer_arr_beans().size(); i++) {
                                // DoType 2 shows the correct options. A row is highlighted when
                                // its letter occurs in the answer string, e.g. answer "AC"
                                // highlights rows 0 and 2.
                                if (AccaDoTestActivity.testBeanList.get(position).getAnswer().contains(opsTag[holder.getmPosition()])) {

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
                    } else {
                        // Any other DoType paints the user's stored picks, but only once
                        // isshowAnswer is set.
                        if (isshowAnswer) {
                            if (AccaDoTestActivity.testBeanList.get(position).getUser_multiple_index() != null) {
                                List<String> user_multiple_index = AccaDoTestActivity.testBeanList.get(position).getUser_multiple_index();
                                try {
                                    // user_op is parsed as a JSON array of letters such as
                                    // ["A","C"]. Nothing is painted unless its length equals the
                                    // size of user_multiple_index.
                                    JSONArray jsonArray = new JSONArray(AccaDoTestActivity.testBeanList.get(position).getUser_op());
                                    if (user_multiple_index.size() == jsonArray.length()) {
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            // Trace for row 2 with ["A","C"]: "A" sets the plain
                                            // style, then "C" matches, sets the highlight and
                                            // stops the loop.
                                            if (jsonArray.get(i).toString().equals(opsTag[holder.getmPosition()])) {
                                                holder.setBackgroundRes(R.id.item_choose_ll, R.color.gray_f5f7f9);
                                                holder.setTextColorRes(R.id.item_testchoose_tv1, R.color.white);
                                                holder.setBackgroundRes(R.id.item_testchoose_tv1, R.drawable.tb_bg_circle_choose4);
                                                // A later letter must not reset the highlight.
                                                break;
                                            } else {
                                                holder.setBackgroundRes(R.id.item_choose_ll, R.color.white);
                                                holder.setTextColorRes(R.id.item_testchoose_tv1, R.color.gray_66);
                                                holder.setBackgroundRes(R.id.item_testchoose_tv1, R.drawable.tb_bg_circle_choose);
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    // A parse failure is only logged, and no style is set for that
                                    // row.
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            });


            adapter_choose.setOnItemClickListener(new OnItemClickListener<AccaTestBean.MultipleOpBean>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, AccaTestBean.MultipleOpBean o, int position1) {
                    // Review mode ignores taps.
                    if (AccaDoTestActivity.DoType == 3) {
                        return;
                    }
                    // Flips the tapped option, then rebuilds the letter list from every checked
                    // option in row order. Checking C and then A still stores ["A","C"].
                    o.setChecked(!o.isChecked());

                    AccaDoTestActivity.testBeanList.get(position).getUser_multiple_index().clear();
                    for (int i = 0; i < AccaDoTestActivity.testBeanList.get(position).getAnswer_arr_beans().size(); i++) {
                        if (AccaDoTestActivity.testBeanList.get(position).getAnswer_arr_beans().get(i).isChecked()) {
                            AccaDoTestActivity.testBeanList.get(position).getUser_multiple_index().add(opsTag[i]);
                        }
                    }
                    // DoType 4 reveals the analysis right after the first tap and turns on
                    // painting of the stored picks.
                    if (AccaDoTestActivity.DoType == 4) {
                        isshowAnswer = true;
                        ll_jiexi.setVisibility(View.VISIBLE);
                    }
                    // Correctness is recomputed only after the letter list has been rebuilt, and
                    // then all rows are redrawn.
                    AccaDoTestActivity.testBeanList.get(position).setIs_true();

                    adapter_choose.notifyDataSetChanged();


                }
            });
        }

        // The analysis stays hidden while answering (DoType 1 or 4). Other modes show it and hide
        // the answer card.
        if (AccaDoTestActivity.DoType == 1 || AccaDoTestActivity.DoType == 4) {
            ll_jiexi.setVisibility(View.GONE);
        } else {
            ll_jiexi.setVisibility(View.VISIBLE);
            ll_answer.setVisibility(View.GONE);
        }


        // Runs after the block above, so in review mode the answer card hidden there is shown
        // again.
        if (isshowAnswer) {
            ll_answer.setVisibility(View.VISIBLE);

            tv_trueanswer.setText(AccaDoTestActivity.testBeanList.get(position).getAnswer());
            tv_youranswer.setText(AccaDoTestActivity.testBeanList.get(position).getUser_op());
            // Green when getIs_true() is 1, red for any other value.
            tv_youranswer.setTextColor(Color.parseColor(AccaDoTestActivity.testBeanList.get(position).getIs_true() == 1 ? "#5FD587" : "#FB797B"));
            iv_answer.setImageResource(AccaDoTestActivity.testBeanList.get(position).getIs_true() == 1 ? R.mipmap.ic_right : R.mipmap.ic_error);
        }

    }

    /**
     * Fetches and decodes one image. An IOException is logged and gives null, which the image
     * getter returns without setting bounds. try-with-resources closes the stream in both cases.
     */
    private Drawable loadImageFromNetwork(String imageUrl) {
        Drawable drawable = null;


        try (InputStream in = new URL(imageUrl).openStream()) {
            drawable = Drawable.createFromStream(in, "image.jpg");
        } catch (IOException e) {
            Log.d("test",e.getMessage());
            drawable = null;
        }
        if (drawable == null) {
            Log.d("test", "null drawable");
        } else {
            Log.d("test", "not null drawable");
        }

        return drawable;
    }

    /**
     * Re-applies the DoType visibility rules after the mode changes and redraws the rows so
     * convert takes the new branch. The null checks cover a call made before views are bound or
     * when no adapter was created.
     */
    @Override
    public void UpType() {
        if (ll_jiexi != null) {
            if (AccaDoTestActivity.DoType == 1) {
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
     * Creates the popup on first use, then shows it centred over the root layout. The dismiss
     * listener is replaced on each showing and does nothing.
     */
    private void putPop() {
        if (pop == null) {
            pop = new RecoveryPopWindow(getActivity(), new RecoveryPopWindow.PopWindowlistener() {
                @Override
                public void onClick(int position1, View v, MyGridView gv, EditText editText) {
                    // Resets every grid child to black on #F6F7F9 before marking the tapped one,
                    // so only one type looks selected.
                    for (int i = 0; i < gv.getCount(); i++) {
                        TextView tv = gv.getChildAt(i).findViewById(R.id.item_qv_type_tv);
                        tv.setTextColor(Color.BLACK);
                        tv.setBackgroundColor(Color.parseColor("#F6F7F9"));
                    }

                    TextView tv = v.findViewById(R.id.item_qv_type_tv);
                    tv.setBackground(getResources().getDrawable(R.mipmap.ic_bg_gv_type));
                    tv.setTextColor(getResources().getColor(R.color.main_color));
                    // The first grid entry gives 1, leaving 0 for "none chosen".
                    jc_type = (position1 + 1);
                    jiucuo_editText = editText;
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Submitting without a chosen type only shows a toast.
                    if (jc_type == 0) {
                        ToastUtils.showShort("请选择错误类型");
                        return;
                    }
                    // Sends the question id, the type and the free text through the presenter.
                    getP().jiucuo(AccaDoTestActivity.testBeanList.get(position).getTid(), jc_type, jiucuo_editText.getText().toString());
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

    /**
     * Closes the popup. It relies on putPop having created it, since pop is null before that.
     */
    public void jiucuoSuccess() {
        pop.dismiss();
    }

    /**
     * The unlock text and the overlay both open tiku_url, the video icon opens vod_analysis, and
     * the report icon opens the popup.
     */
    @OnClick({R.id.cfatest_tv_jiesuo, R.id.fragment_cfatest_iv_jiucuo, R.id.cfatest_iv_player, R.id.fragment_cfatest_iv_shoucang, R.id.cfatest_iv_frm_gaosi, R.id.cfatest_iv_jiucuo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_cfatest_iv_jiucuo:
                putPop();
                break;
            case R.id.cfatest_tv_jiesuo:
                Router.newIntent(getActivity()).to(HtmlActivity.class).putString("url", AccaTestHomeActivity.tiku_url).launch();
                break;
            case R.id.cfatest_iv_player:
                Router.newIntent(getActivity()).to(HtmlActivity.class).putString("url", AccaDoTestActivity.testBeanList.get(position).getVod_analysis()).launch();
                break;
            case R.id.cfatest_iv_frm_gaosi:
                Router.newIntent(getActivity()).to(HtmlActivity.class).putString("url", AccaTestHomeActivity.tiku_url).launch();
                break;
            case R.id.fragment_cfatest_iv_shoucang:
                // Sends 0 when the question is already collected and 1 otherwise, so each request
                // toggles the current state.
                getP().shoucang(AccaDoTestActivity.testBeanList.get(position).getCid(), AccaDoTestActivity.testBeanList.get(position).getTid(), AccaDoTestActivity.testBeanList.get(position).isIs_collection() ? 0 : 1);

                break;
            default:
                break;

        }
    }


    /**
     * Flips the stored flag and picks the icon from the argument: 1 shows the collected icon, and
     * any other value shows the empty one.
     */
    public void collectionSuccess(int i) {
        AccaDoTestActivity.testBeanList.get(position).setIs_collection(!AccaDoTestActivity.testBeanList.get(position).isIs_collection());
        iv_shoucang.setImageResource(i == 1 ? R.mipmap.ic_cfa_sc_yes : R.mipmap.ic_cfa_sc_no);
    }

    @Override
    public AccaMultipleTestFragmentPresenter newP() {
        return new AccaMultipleTestFragmentPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cfatest;
    }

    private CommonAdapter adapter_choose;
    private Timer timer;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * messages from the worker thread are handled there.
     */
    private final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Code 100 stops and clears the timer, then moves the activity to the next page. The
            // cast requires the host to be AccaDoTestActivity.
            if (msg.what == 100) {

                timer.cancel();
                timer = null;
                ((AccaDoTestActivity) getActivity()).nextPage();


            } else if (msg.what == 200) {
                // tv_title is null once the views are unbound, so results that arrive late are
                // dropped.
                if (tv_title != null) {
                    tv_title.setText(text);
                    tv_analysis.setText(text_jiexi);
                }
            }
        }
    };
    /**
     * Spans written by the worker thread and read by the handler on code 200.
     */
    private Spanned text;
    private Spanned text_jiexi;
}
