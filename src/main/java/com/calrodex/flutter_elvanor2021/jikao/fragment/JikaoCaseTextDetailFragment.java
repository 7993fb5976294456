/*
 * Shows one sub-question of a case item in an exam screen, reading and writing the item at
 * JiKaoDoTestActivity.caseListBeans[fatherPosition].getList()[position], a static list shared with
 * that activity. initData fills the counter, picks which of the video, analysis and answer cards
 * to show from the static DoType, and restores any saved answer. A worker thread renders the title
 * and analysis HTML, fetching inline images over the network, then messages the handler, which
 * puts the results on screen. The typed answer is written back to the item when the field loses
 * focus with non-blank text, and again on every pause. putPop opens an error-type popup whose
 * submit goes through the presenter; jiucuoSuccess closes it and needs putPop to have run first.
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
import com.calrodex.flutter_elvanor2021.javabean.testbank.CfaTestBean;
import com.calrodex.flutter_elvanor2021.jikao.activity.JiKaoDoTestActivity;
import com.calrodex.flutter_elvanor2021.presenter.testbank.CfaTextTestFragmentPresenter;
import com.calrodex.flutter_elvanor2021.retail.MsgHtmlActivity;
import com.calrodex.flutter_elvanor2021.widget.MyGridView;
import com.calrodex.flutter_elvanor2021.widget.RecoveryPopWindow;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Timer;

public class JikaoCaseTextDetailFragment extends XFragment<CfaTextTestFragmentPresenter> {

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

    @BindView(R.id.fragment_cfatest_et_answer)
    EditText editText;//输入答案的view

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
    private boolean isedited;
    /**
     * Input box of the popup, captured together with jc_type on the first error-type click, so the
     * submit handler only reads it once jc_type is above 0.
     */
    private EditText jiucuo_editText;
    /**
     * Created lazily on the first putPop call and reused afterwards; jiucuoSuccess dereferences it
     * without a check.
     */
    private RecoveryPopWindow pop;

    @OnClick({R.id.cfatest_tv_jiesuo,R.id.cfatest_iv_player})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.cfatest_tv_jiesuo:

                break;
            case R.id.cfatest_iv_player:
                // The play views are only visible when getVod_analysis() is non-empty, so this
                // opens HtmlActivity with a real "url".
                Router.newIntent(getActivity()).to(HtmlActivity.class)
                        .putString("url",JiKaoDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getVod_analysis())
                        .launch();
               break;
        }
    }

    @Override
    public CfaTextTestFragmentPresenter newP() {
        return new CfaTextTestFragmentPresenter();
    }

    private Spanned text;
    private Spanned text_jiexi;

    private boolean isshowAnswer = false;
    private final String opsTag[] = {"A", "B", "C", "D", "E", "F", "G"};

    private Timer timer;
    /**
     * Fixed indices into caseListBeans and its inner list; every read or write of this
     * sub-question goes through this pair.
     */
    private final int fatherPosition,position;

    /**
     * 0 means no error type chosen yet; a pick stores the grid position plus one, so the first
     * item becomes 1.
     */
    private int   jc_type = 0;

    public JikaoCaseTextDetailFragment(int fatherPosition, int mposition){
        this.fatherPosition = fatherPosition;
        this.position = mposition;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // DoType 3 is the only mode that sets isshowAnswer, which makes the answer field read-only
        // further down.
        if (JiKaoDoTestActivity.DoType==3) isshowAnswer = true;

        tv_tag.setText("题库-CFA三级题库");
        // The three leading ints are added before "/" turns the expression into a string: with 10
        // items in testBeanList, this sub-question at index 2 of caseTestBeans and allSize 15, the
        // label reads "13/15".
        tv_num.setText(JiKaoDoTestActivity.testBeanList.size()+ JiKaoDoTestActivity.caseTestBeans.indexOf(JiKaoDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position)) +1+"/"+ JiKaoDoTestActivity.allSize);



        // fromHtml calls this getter on the thread that parses the HTML, which here is the worker
        // thread, so the blocking image download stays off the UI thread.
        Html.ImageGetter imgGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {// 从网络上获取地址为source的图片

                Drawable drawable = loadImageFromNetwork(source);
                if (drawable != null) {// 调用setBounds()方法对图片进行边界设置
                    // Width is the screen width minus 130 px and height keeps the image's aspect
                    // ratio: on a 1080 px screen a 500x250 image becomes 950 wide and 950*250/500
                    // = 475 high.
                    drawable.setBounds(0, 0, ScreenUtils.getScreenWidth()- (int) 65*2,  (ScreenUtils.getScreenWidth()-(int) 65*2)*drawable.getIntrinsicHeight()/drawable.getIntrinsicWidth());
                }

                return drawable;
            }
        };

        // Writes text and text_jiexi off the UI thread; the handler reads them only after message
        // 200 arrives, which is sent once both are set.
        new Thread(){
            @Override
            public void run() {
                super.run();
                text = Html.fromHtml(MsgHtmlActivity.getNewContent(JiKaoDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getTitle()), imgGetter, null);
                text_jiexi = Html.fromHtml(MsgHtmlActivity.getNewContent(JiKaoDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getAnalysis()), imgGetter, null);
                Message msg = new Message();
                msg.what = 200;
                // The message carries only the what code 200, which is the value the handler
                // matches.
                handler.sendEmptyMessage(200);
            }
        }.start();



        //判断是否有视频，没有就不显示
        if (JiKaoDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getVod_analysis()!=null&& !JiKaoDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getVod_analysis().equals("")){
            rl_player.setVisibility(View.VISIBLE);
            tv_player.setVisibility(View.VISIBLE);
            iv_player.setVisibility(View.VISIBLE);
        }else {
            rl_player.setVisibility(View.GONE);
            tv_player.setVisibility(View.GONE);
            iv_player.setVisibility(View.GONE);
        }
        // DoType 1 and 4 hide the analysis card; every other mode shows it and hides the answer
        // card.
        if (JiKaoDoTestActivity.DoType == 1||JiKaoDoTestActivity.DoType == 4){
            ll_jiexi.setVisibility(View.GONE);
        }else {
            ll_jiexi.setVisibility(View.VISIBLE);

            ll_answer.setVisibility(View.GONE);
        }

        if (isshowAnswer) {//可以显示答案
            ll_answer.setVisibility(View.GONE);

            editText.setText(JiKaoDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getUser_op());
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
        }else {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
        }


        // Runs after the DoType 3 branch, so a non-empty saved user_answer replaces the user_op
        // text placed there.
        if (JiKaoDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getUser_answer()!=null&&JiKaoDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getUser_answer().length()>0){
            editText.setText(JiKaoDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getUser_answer());
        }
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Only non-blank text is saved on focus loss, so clearing the field does not
                // overwrite an earlier answer here; onPause saves it regardless.
                if (!b && editText.getText().toString().trim().length()>0){
                    JiKaoDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).setUser_answer(editText.getText().toString());
                }
            }
        });

    }

    /**
     * Created without an explicit Looper, so it binds to the looper of the thread that constructs
     * the fragment, and handleMessage runs there.
     */
    private final Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100){
                timer.cancel();
                timer = null;
            } else if (msg.what ==200){
                // The fields are nulled by the binding's unbind, so this check skips the update
                // when the worker finishes after the views are gone.
                if (tv_title != null) {
                    tv_title.setText(text);
                    tv_analysis.setText(text_jiexi);
                }
            }
        }
    };
    /***
     * @Description 从指定URL加载图片返回一个drawable图片
     */
    private Drawable loadImageFromNetwork(String imageUrl) {
        new Thread(new Runnable() {
            @Override
            public void run() {
            }
        });

        // Stays null when opening or reading the URL throws, and that null is returned to the
        // image getter as is.
        Drawable drawable = null;
        // Blocking network read on the calling thread; try-with-resources closes the stream on
        // both paths.
        try (InputStream in = new URL(imageUrl).openStream()) {
            // 从流中读取出图片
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
    public int getLayoutId() {
        return R.layout.fragment_jikaowenbentest;
    }

    @Override
    public void UpType(){
        // Guards against calls after unbind; only DoType 1 hides the analysis card here, and other
        // modes show it and hide the answer card.
        if (ll_jiexi!=null){
            if (JiKaoDoTestActivity.DoType == 1){
                ll_jiexi.setVisibility(View.GONE);
            }else {
                ll_jiexi.setVisibility(View.VISIBLE);

                ll_answer.setVisibility(View.GONE);
            }
        }

    }
    private void putPop(){
        // The listeners are built only with the first popup, so later calls reuse the same popup
        // and its captured state.
        if (pop==null) pop = new RecoveryPopWindow(getActivity(), new RecoveryPopWindow.PopWindowlistener() {
            @Override
            public void onClick(int position, View v, MyGridView gv, EditText et) {
                // Resets every grid child to black text on a light background before the tapped
                // one is highlighted, so only one type appears selected.
                for (int i = 0; i < gv.getCount(); i++) {
                    View view = gv.getChildAt(i);
                    TextView textView = view.findViewById(R.id.item_qv_type_tv);
                    textView.setTextColor(Color.BLACK);
                    textView.setBackgroundColor(Color.parseColor("#F6F7F9"));
                }
                TextView textView = v.findViewById(R.id.item_qv_type_tv);
                textView.setBackground(getResources().getDrawable(R.mipmap.ic_bg_gv_type));//设置背景
                textView.setTextColor(getResources().getColor(R.color.main_color));//设置字体颜色
                jc_type = position+1;
                jiucuo_editText = et;

            }
        }, new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Submitting with no type chosen only shows a toast and sends nothing.
                if (jc_type==0) {
                    ToastUtils.showShort("请选择错误类型");
                }else {
                    // Sends the item's tid, the chosen type (1-based) and the popup text through
                    // the presenter.
                    getP().jiucuo(JiKaoDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getTid(),jc_type,jiucuo_editText.getText().toString());
                }
            }

        });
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
        // Saves whatever the field holds, including an empty string, so leaving the page always
        // overwrites user_answer.
        JiKaoDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).setUser_answer(editText.getText().toString());
    }

    public void jiucuoSuccess(){
        // Closes the popup opened by putPop.
        pop.dismiss();
    }
}
