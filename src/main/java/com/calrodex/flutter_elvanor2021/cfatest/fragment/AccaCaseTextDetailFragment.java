/*
 * Shows one written-answer sub-question of a case item and keeps the typed answer in the shared
 * beans held statically by AccaDoTestActivity, reached through
 * caseListBeans.get(fatherPosition).getList().get(position). initData picks which views to show
 * from AccaDoTestActivity.DoType. It then starts a worker thread that turns the title and analysis
 * HTML into Spanned text, fetching images over the network, and sends message 200 so the handler
 * sets both texts on the main thread. The answer is written back to the bean when the field loses
 * focus and in onPause. Clicks mark the item mastered or not, ask the presenter to toggle the
 * collection state or send an error report from a popup, or open the video analysis;
 * collectionSuccess and jiucuoSuccess update the star icon and close the popup.
 */
package com.calrodex.flutter_elvanor2021.cfatest.fragment;

import android.content.res.Resources;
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
import com.calrodex.flutter_elvanor2021.javabean.testbank.CfaTestBean;
import com.calrodex.flutter_elvanor2021.presenter.testbank.CfaTextTestFragmentPresenter;
import com.calrodex.flutter_elvanor2021.retail.MsgHtmlActivity;
import com.calrodex.flutter_elvanor2021.widget.MyGridView;
import com.calrodex.flutter_elvanor2021.widget.RecoveryPopWindow;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Timer;

/**
 * Acts as the presenter's View; every bound field below is null again after unbinding, which is
 * why the handler and UpType check for null first.
 */
public class AccaCaseTextDetailFragment extends XFragment<CfaTextTestFragmentPresenter> implements CfaTextTestFragmentPresenter.View {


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
    EditText editText;
    @BindView(R.id.cfatest_card_jiexi)
    MaterialCardView ll_jiexi;//解析区域
    @BindView(R.id.fragment_tv_analysis)
    TextView tv_analysis;//解析内容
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

    private RecoveryPopWindow pop;
    private EditText jiucuo_editText;
    private final String[] opsTag = new String[]{"A","B","C","D","E","F","G"};
    private boolean isshowAnswer = false; //是否要显示答案
    /**
     * Error type picked in the report popup: 0 means none is chosen yet, otherwise it is the
     * tapped grid index plus one.
     */
    private int jc_type = 0;  //纠错类型

    @BindView(R.id.fragment_wenbentest_tv_zhangwo)
    TextView tv_zhangwo;//掌握了
    @BindView(R.id.fragment_wenbentest_tv_buliaojie)
    TextView tv_buliaojie;//不了解
    private boolean isEdited;//是否已经编辑过

    /**
     * Index into the case's sub-question list, while fatherPosition indexes
     * AccaDoTestActivity.caseListBeans.
     */
    private final int position;
    private final int fatherPosition;

    public AccaCaseTextDetailFragment(int fatherPosition,int position) {
        this.fatherPosition = fatherPosition;
        this.position = position;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // DoType 3 is a read-only review: only the label matching the stored is_true is kept (1
        // hides 不了解, anything else hides 掌握).
        if (AccaDoTestActivity.DoType == 3){
            isshowAnswer = true;
            if (AccaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getIs_true() == 1){
                tv_buliaojie.setVisibility(View.GONE);
            }else{
                tv_zhangwo.setVisibility(View.GONE);
            }
       }

        // The int terms add up before the string is joined, so with 10 plain questions, this bean
        // at index 2 of caseTestBeans and allSize 20 the label reads "13/20"; a bean missing from
        // caseTestBeans (indexOf -1) shows 10.
        tv_num.setText(AccaDoTestActivity.testBeanList.size() + AccaDoTestActivity.caseTestBeans.indexOf(AccaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position)) +1 + "/" + AccaDoTestActivity.allSize);

        //加载html
            Html.ImageGetter imgGetter = new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    Drawable drawable = loadImageFromNetwork(source);

                    if (drawable != null) {
                        drawable.setBounds(0, 0, ScreenUtils.getScreenWidth() - 130,
                                (ScreenUtils.getScreenWidth() - 130) * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
                    }

                    return drawable;
                }
            };

        // Parsing runs off the main thread because imgGetter does network I/O, which Android
        // refuses on the main thread. Both Spanned fields are assigned before the message is sent,
        // so the handler reads finished values.
        new Thread(){
            @Override
            public void run() {
                super.run();


                String rich_title = MsgHtmlActivity.getNewContent(AccaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getTitle());
                text = Html.fromHtml(rich_title,imgGetter,null);


                String jieXi = MsgHtmlActivity.getNewContent(AccaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getAnalysis());
                text_jiexi = Html.fromHtml(jieXi,imgGetter,null);

                //解析
                int type = 200;
                Message message = new Message();
                message.what = type;

                // 200 is the code handleMessage treats as "title and analysis ready".
                handler.sendEmptyMessage(200);
            }
        }.start();


        iv_shoucang.setImageDrawable(AccaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).isIs_collection()?getResources().getDrawable(R.mipmap.ic_cfa_sc_yes):getResources().getDrawable(R.mipmap.ic_cfa_sc_no));


        // The video entry shows only when vod_analysis is neither null nor empty; the URL is
        // passed on in onClick.
        if(AccaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getVod_analysis() == null || AccaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getVod_analysis().equals("")){
            rl_player.setVisibility(View.GONE);
            tv_player.setVisibility(View.GONE);
            iv_player.setVisibility(View.GONE);
        }else{
            rl_player.setVisibility(View.VISIBLE);
            tv_player.setVisibility(View.VISIBLE);
            iv_player.setVisibility(View.VISIBLE);
        }

        // DoType 1 or 4 hides the analysis card; any other mode shows it and hides the
        // answer-detail card.
        if(AccaDoTestActivity.DoType == 1 || AccaDoTestActivity.DoType == 4){ //不显示解析
            ll_jiexi.setVisibility(View.GONE);
        }else {
            ll_jiexi.setVisibility(View.VISIBLE);
            ll_answer.setVisibility(View.GONE); //不显示答案详情
        }

        // In review mode the field shows user_op and cannot take focus; otherwise it stays
        // editable.
        if(isshowAnswer){
            ll_answer.setVisibility(View.GONE);
            editText.setText(AccaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getUser_op());
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
        }
        else {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
        }

        // Runs after the review branch, so a non-empty user_answer replaces the user_op text shown
        // above.
        if (AccaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getUser_answer() != null && AccaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getUser_answer().length() > 0)
            editText.setText(AccaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getUser_answer());

        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Saves only when focus leaves and the trimmed text is not blank, so clearing the
                // field keeps the earlier answer until onPause saves it.
                if (!b && editText.getText().toString().trim().length() > 0){
                    AccaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).setUser_answer(editText.getText().toString());
                }
            }
        });
    }


    /**
     * Written by the worker thread in initData and read by the handler once message 200 arrives.
     */
    private Spanned text;
    private Spanned text_jiexi;
    private Timer timer;

    //更新数据
    private final Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);


            // 100 cancels and drops the timer; 200 copies the parsed spans into the views.
            if(msg.what == 100){
                timer.cancel();
                timer = null;
            }else if(msg.what == 200){
                // Skips the update when the views were unbound before the worker finished.
                if(tv_title != null){
                    tv_title.setText(text);
                    tv_analysis.setText(text_jiexi);
                }
            }
        }
    };

    //获取网络图片
    private Drawable loadImageFromNetwork(String imageUrl)
    {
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


    @Override
    public void UpType(){
        //更新解析状态
        if(ll_jiexi!=null){
            if(AccaDoTestActivity.DoType == 1) ll_jiexi.setVisibility(View.GONE);
            else {
                ll_jiexi.setVisibility(View.VISIBLE);
                ll_answer.setVisibility(View.GONE); //不显示答案详情
            }
        }
    }

    /**
     * Builds the report popup once and reuses it for later taps; each call shows it centered over
     * ll.
     */
    private void putPop(){
        if (pop == null){
            //初始化popwindow
            pop = new RecoveryPopWindow(getActivity(), new RecoveryPopWindow.PopWindowlistener() {
                // Here position is the tapped grid index, not the fragment's field. Every item is
                // reset to black on light grey before the tapped one is highlighted, and the
                // popup's EditText is kept for the submit.
                @Override
                public void onClick(int position, View view, MyGridView gv, EditText editText) {
                    for(int i=0;i<gv.getCount();i++){
                        View linearLayout = gv.getChildAt(i);
                        TextView textView = linearLayout.findViewById(R.id.item_qv_type_tv);
                        textView.setTextColor(Color.BLACK);
                        textView.setBackgroundColor(Color.parseColor("#F6F7F9"));
                    }

                    TextView v = view.findViewById(R.id.item_qv_type_tv);
                    v.setBackground(getResources().getDrawable(R.mipmap.ic_bg_gv_type));
                    v.setTextColor(getResources().getColor(R.color.main_color));
                    jc_type = position+1;
                    jiucuo_editText = editText;

                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // jiucuo_editText is set in the same step as jc_type, so it is non-null
                    // whenever jc_type is not 0.
                    if(jc_type == 0) ToastUtils.showShort("请选择错误类型");
                    else{
                        // Sends the question tid, the chosen type and the note text; the position
                        // used here is the fragment's field.
                        getP().jiucuo(AccaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getTid(),jc_type,jiucuo_editText.getText().toString());
                    }

                }
            });
        }

        pop.showAtLocation(ll, Gravity.CENTER,0,0);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the field on every pause, including empty text, unlike the focus listener.
        AccaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).setUser_answer(editText.getText().toString());

    }

    /**
     * Needs putPop to have created pop first.
     */
    public void jiucuoSuccess(){
        pop.dismiss();
    }


    /**
     * The question and jiesuo ids are routed here but fall to the default case and do nothing.
     */
    @OnClick({R.id.cfatest_iv_player,R.id.fragment_cfatest_iv_jiucuo,R.id.fragment_cfatest_iv_shoucang,R.id.fragment_cfatest_iv_question,R.id.cfatest_tv_jiesuo,R.id.fragment_wenbentest_tv_zhangwo,R.id.fragment_wenbentest_tv_buliaojie})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.cfatest_iv_player://视频解析
                Router.newIntent(getActivity()).to(HtmlActivity.class).putString("url",AccaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getVod_analysis()).launch();
                break;
            case R.id.fragment_cfatest_iv_jiucuo:
                putPop();
                break;
            case R.id.fragment_cfatest_iv_shoucang://收藏
                // The last argument asks for the opposite of the current state: 0 when already
                // collected, 1 when not.
                getP().shoucang(AccaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getCid(),
                        AccaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getTid(),AccaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).isIs_collection()?0:1);

                break;
            case R.id.fragment_wenbentest_tv_zhangwo://掌握
                // Stores 1 for mastered, locks the answer field and hides the other label so only
                // one choice stays visible.
                AccaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).setIs_true(1);
                isEdited = false;
                editText.setFocusable(false);
                editText.setFocusableInTouchMode(false);
                tv_buliaojie.setVisibility(View.GONE);
                break;
            case R.id.fragment_wenbentest_tv_buliaojie://不了解
                // Stores 0, locks the answer field and hides the mastered label.
                AccaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).setIs_true(0);
                isEdited = false;
                editText.setFocusable(false);
                editText.setFocusableInTouchMode(false);
                tv_zhangwo.setVisibility(View.GONE);
                break;
            default:
                break;
                

        }
    }

    public void collectionSuccess(int type){
        // Flips the stored flag, while the icon follows type (1 shows collected), so type should
        // match the new state.
        AccaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).setIs_collection(!AccaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).isIs_collection());
        iv_shoucang.setImageResource(type == 1?R.mipmap.ic_cfa_sc_yes:R.mipmap.ic_cfa_sc_no);
    }

    @Override
    public CfaTextTestFragmentPresenter newP() {
        return new CfaTextTestFragmentPresenter();
    }


    @Override
    public int getLayoutId() {
        // Supplies the layout whose ids the binder below looks up.
        return R.layout.fragment_wenbentest;
    }
}
