/*
 * Shows one sub-question of a case-study question, taken from the static lists on
 * AccaDoTestActivity: fatherPosition picks the case in caseListBeans and position picks the
 * sub-question inside it. initData fills the counter and the visibility flags, then parses the
 * title and analysis HTML on a worker thread, fetching any images over the network. The parsed
 * text comes back to the UI through the handler with code 200. The options are listed by a
 * recycler adapter whose row styling depends on the static DoType. A click on an option writes the
 * choice into both caseListBeans and caseTestBeans. UpType, collectionSuccess and jiucuoSuccess
 * re-apply state when the mode changes or a presenter call returns.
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
import com.calrodex.flutter_elvanor2021.cfatest.activity.CfaTestHomeActivity;
import com.calrodex.flutter_elvanor2021.javabean.testbank.CfaTestBean;
import com.calrodex.flutter_elvanor2021.presenter.testbank.acca.AccaCaseTestFragmentPresenter;
import com.calrodex.flutter_elvanor2021.retail.MsgHtmlActivity;
import com.calrodex.flutter_elvanor2021.widget.MyGridView;
import com.calrodex.flutter_elvanor2021.widget.RecoveryPopWindow;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Every member reads AccaDoTestActivity.caseListBeans, caseTestBeans and DoType directly, so those
 * statics must be filled before initData or any click runs.
 */
public class AccaCaseDetailFragment extends XFragment<AccaCaseTestFragmentPresenter>{

    @BindView(R.id.fragment_casetest_tv_title)
    TextView tv_title;
    @BindView(R.id.fragment_casetest_ll)
    LinearLayout ll;
    @BindView(R.id.fragment_dotest_iv)
    ImageView iv_answer;
    @BindView(R.id.fragment_tv_youranswer)
    TextView tv_youranswer;
    @BindView(R.id.fragment_tv_answer)
    TextView tv_trueanswer ;
    @BindView(R.id.fragment_tv_analysis)
    TextView tv_analysis ;
    @BindView(R.id.fragment_cfatest_xlv_choose)
    XRecyclerView recyclerView_choose;
    @BindView(R.id.fragment_cfatest_card_answer)
    MaterialCardView ll_answer ;
    @BindView(R.id.cfadotest_tv_num)
    TextView tv_num ;
    @BindView(R.id.fragment_cfatest_iv_shoucang)
    ImageView iv_shoucang;
    @BindView(R.id.cfatest_rl_player)
    RelativeLayout rl_player;
    @BindView(R.id.cfatest_iv_player)
    ImageView iv_player;
    @BindView(R.id.cfatest_iv_gaosi)
    RelativeLayout iv_gaosi;
    @BindView(R.id.cfatest_tv_shipin)
    TextView tv_player;
    @BindView(R.id.cfatest_card_jiexi)
    MaterialCardView ll_jiexi;

    private CommonAdapter adapter_choose;

    /**
     * Built on the first putPop call and reused afterwards; jiucuoSuccess dismisses it, so it
     * relies on putPop having run at least once.
     */
    private RecoveryPopWindow pop ;

    /**
     * Becomes true in initData when DoType is 3, or after the first option click when DoType is 4.
     * It is read only in the adapter's branch for DoTypes other than 1 and 2.
     */
    private boolean isshowAnswer=false;

    /**
     * Maps a zero-based option index to its letter, so only indices 0 to 6 can be labelled by
     * convert, the click handler or the answer summary.
     */
    private final String[] opsTag={"A","B","C","D","E","F","G"};

    private EditText jiucuo_editText ;
    /**
     * 0 means no type has been picked in the popup yet. A tap on grid item n stores n+1 and, at
     * the same moment, the popup's EditText, so jiucuo_editText is set whenever jc_type is
     * non-zero.
     */
    private int jc_type=0;

    /**
     * Only used in DoType 1: each click cancels any pending task and schedules a new one that
     * posts code 100 after 300 ms.
     */
    private Timer timer;

    /**
     * Written by the parsing thread in initData and read by the handler when it gets code 200, so
     * they are only shown after that message.
     */
    private Spanned text, text_jiexi;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
     * both message codes are handled there rather than on the worker or timer threads.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                // Code 100 only cancels the timer that posted it and clears the field; a later
                // click creates a fresh Timer.
                timer.cancel();
                timer = null;
            } else if (msg.what == 200) {
                // Skips the update when the bound title view is null, so a message that arrives
                // after the views are released does nothing.
                if (tv_title != null) {
                    tv_title.setText(text);
                    tv_analysis.setText(text_jiexi);
                }
            }
        }
    };

    private final int fatherPosition;
    /**
     * The click listener's own position parameter shadows this field, which is why the listener
     * writes AccaCaseDetailFragment.this.position.
     */
    private final int position;

    public AccaCaseDetailFragment(int fatherPosition,int position) {
        this.fatherPosition=fatherPosition;
        this.position=position;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if(AccaDoTestActivity.DoType==3){
            isshowAnswer=true;
        }
        recyclerView_choose.verticalLayoutManager(getActivity());
        // The counter is standalone questions first, then this sub-question's place in
        // caseTestBeans. The int terms are summed before the string join: with 20 entries in
        // testBeanList, index 4 and allSize 30, it shows 20+4+1 = "25/30".
        tv_num.setText(AccaDoTestActivity.testBeanList.size()
                +AccaDoTestActivity.caseTestBeans.indexOf(AccaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position))+1+"/"+AccaDoTestActivity.allSize);

        if(AccaTestHomeActivity.tiku_status != null){
            // The overlay is visible only when tiku_status is "1" and free_topic is 0. When
            // tiku_status is null, the layout's own visibility is left as it is.
            iv_gaosi.setVisibility(AccaTestHomeActivity.tiku_status.equals("1") && CfaTestHomeActivity.free_topic == 0 ? View.VISIBLE:View.GONE);
        }

        // 网络加载图片大小适配
        Html.ImageGetter imgGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                // Html.fromHtml calls this getter on whichever thread parses, here the worker
                // thread in initData, so the blocking download stays off the UI thread.
                Drawable drawable = loadImageFromNetwork(source);
                if (drawable != null) {
                    // Scales each image to the screen width minus 130 and keeps its aspect ratio
                    // with integer division. For a 1080 px screen and a 400x300 image, the width
                    // is 950 and the height is 950*300/400 = 712.
                    drawable.setBounds(0, 0, ScreenUtils.getScreenWidth()-130, (ScreenUtils.getScreenWidth()-130) * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
                }
                return drawable;
            }
        };

        // The title and the analysis are both parsed before code 200 is sent, so the handler sets
        // both views together.
        new Thread() {
            @Override
            public void run() {
                super.run();
                text = Html.fromHtml(MsgHtmlActivity.getNewContent(AccaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getTitle()), imgGetter, null);
                text_jiexi = Html.fromHtml(MsgHtmlActivity.getNewContent(AccaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getAnalysis()), imgGetter, null);
                Message message = new Message();
                message.what = 200;
                // Only the code 200 reaches the handler; the parsed text travels through the text
                // and text_jiexi fields.
                handler.sendEmptyMessage(200);
            }
        }.start();

        // The collection icon reflects the stored flag at creation time; collectionSuccess updates
        // it later.
        iv_shoucang.setImageDrawable(AccaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).isIs_collection()?getResources().getDrawable(R.mipmap.ic_cfa_sc_yes):getResources().getDrawable(R.mipmap.ic_cfa_sc_no));

        // The video controls are hidden when vod_analysis is null or empty, which keeps the player
        // click from opening a blank URL.
        if(AccaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getVod_analysis() == null || AccaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getVod_analysis().equals("")){
            rl_player.setVisibility(View.GONE);
            tv_player.setVisibility(View.GONE);
            iv_player.setVisibility(View.GONE);
        }else {
            rl_player.setVisibility(View.VISIBLE);
            tv_player.setVisibility(View.VISIBLE);
            iv_player.setVisibility(View.VISIBLE);
        }

        // With no option list, no adapter or click listener is created and adapter_choose stays
        // null, which is why UpType checks it.
        if(AccaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getOp() != null){
            recyclerView_choose.setAdapter(adapter_choose=new CommonAdapter<String>(getContext(),R.layout.item_testchoose,AccaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getOp()) {
                @Override
                public void convert(ViewHolder holder, String s) {
                    // holder.getmPosition() is the zero-based row index. It serves both as the
                    // letter index and as the comparison point for the 1-based stored answers
                    // below.
                    holder.setText(R.id.item_testchoose_tv1,opsTag[holder.getmPosition()]);
                    holder.setText(R.id.item_testchoose_tv2,s);
                    // DoType 1 marks only the user's pick. A user_answer_index of 2 highlights row
                    // 1 (B), while a value of 0 or less leaves every row plain.
                    if(AccaDoTestActivity.DoType==1){
                        if(AccaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getUser_answer_index()>0) {
                            if (AccaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getUser_answer_index()-1 == holder.getmPosition()) {
                                holder.setBackgroundRes(R.id.item_choose_ll, R.color.gray_f5f7f9);
                                holder.setTextColorRes(R.id.item_testchoose_tv1, R.color.white);
                                holder.setBackgroundRes(R.id.item_testchoose_tv1, R.drawable.tb_bg_circle_choose2);
                            } else {
                                holder.setBackgroundRes(R.id.item_choose_ll, R.color.white);
                                holder.setTextColorRes(R.id.item_testchoose_tv1, R.color.gray_66);
                                holder.setBackgroundRes(R.id.item_testchoose_tv1, R.drawable.tb_bg_circle_choose);
                            }
                        }else {
                            holder.setBackgroundRes(R.id.item_choose_ll, R.color.white);
                            holder.setTextColorRes(R.id.item_testchoose_tv1, R.color.gray_66);
                            holder.setBackgroundRes(R.id.item_testchoose_tv1, R.drawable.tb_bg_circle_choose);
                        }
                    }else if(AccaDoTestActivity.DoType==2){
                        // DoType 2 marks the stored correct answer with the choose4 circle. When
                        // the answer is 0 or less, the rows are not restyled at all.
                        if(AccaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getAnswer()>0) {
                            if (AccaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getAnswer()-1 == holder.getmPosition()) {
                                holder.setBackgroundRes(R.id.item_choose_ll, R.color.gray_f5f7f9);
                                holder.setTextColorRes(R.id.item_testchoose_tv1, R.color.white);
                                holder.setBackgroundRes(R.id.item_testchoose_tv1, R.drawable.tb_bg_circle_choose4);
                            } else {
                                holder.setBackgroundRes(R.id.item_choose_ll, R.color.white);
                                holder.setTextColorRes(R.id.item_testchoose_tv1, R.color.gray_66);
                                holder.setBackgroundRes(R.id.item_testchoose_tv1, R.drawable.tb_bg_circle_choose);
                            }
                        }
                    }else {
                        // In every other mode, once answers may be shown, each row bind also fills
                        // the answer card. user_op is parsed as an int, so it must hold digits.
                        if(isshowAnswer) {
                            ll_answer.setVisibility(View.VISIBLE);
                            if(AccaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getUser_op()!=null) {
                                int userop=Integer.parseInt(AccaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getUser_op());
                                // When the pick is correct, only the answer row is highlighted and
                                // the user's letter is shown in green.
                                if (userop==AccaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getAnswer()) {
                                    iv_answer.setImageResource(R.mipmap.ic_right);
                                    tv_youranswer.setText(opsTag[userop-1]);
                                    tv_youranswer.setTextColor(Color.parseColor("#5FD587"));
                                    tv_trueanswer.setText(opsTag[AccaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getAnswer()-1]);
                                    if (AccaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getAnswer()-1 == holder.getmPosition()) {
                                        holder.setBackgroundRes(R.id.item_choose_ll, R.color.gray_f5f7f9);
                                        holder.setTextColorRes(R.id.item_testchoose_tv1, R.color.white);
                                        holder.setBackgroundRes(R.id.item_testchoose_tv1, R.drawable.tb_bg_circle_choose4);
                                    } else {
                                        holder.setBackgroundRes(R.id.item_choose_ll, R.color.white);
                                        holder.setTextColorRes(R.id.item_testchoose_tv1, R.color.gray_66);
                                        holder.setBackgroundRes(R.id.item_testchoose_tv1, R.drawable.tb_bg_circle_choose);
                                    }
                                } else {
                                    iv_answer.setImageResource(R.mipmap.ic_error);
                                    tv_trueanswer.setText(opsTag[AccaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getAnswer()-1]);
                                    // An unselected or non-positive user_op shows the fixed text
                                    // in place of a letter.
                                    if(userop<=0){
                                        tv_youranswer.setText("未选择");
                                    }else {
                                        tv_youranswer.setText(opsTag[userop-1]);
                                    }
                                    // The row is reset to plain first, and then the answer row and
                                    // the user's row are overlaid. With answer 3 and user_op 1,
                                    // row 2 (C) gets choose4, row 0 (A) gets choose3 and every
                                    // other row stays plain.
                                    holder.setBackgroundRes(R.id.item_choose_ll, R.color.white);
                                    holder.setTextColorRes(R.id.item_testchoose_tv1, R.color.gray_66);
                                    holder.setBackgroundRes(R.id.item_testchoose_tv1, R.drawable.tb_bg_circle_choose);
                                    if (AccaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getAnswer()-1 == holder.getmPosition()) {
                                        holder.setBackgroundRes(R.id.item_choose_ll, R.color.gray_f5f7f9);
                                        holder.setTextColorRes(R.id.item_testchoose_tv1, R.color.white);
                                        holder.setBackgroundRes(R.id.item_testchoose_tv1, R.drawable.tb_bg_circle_choose4);
                                    }
                                    if (userop-1 == holder.getmPosition()) {
                                        holder.setBackgroundRes(R.id.item_choose_ll, R.color.gray_f5f7f9);
                                        holder.setTextColorRes(R.id.item_testchoose_tv1, R.color.white);
                                        holder.setBackgroundRes(R.id.item_testchoose_tv1, R.drawable.tb_bg_circle_choose3);
                                    }
                                }
                            }
                        }
                    }
                }
            });
            adapter_choose.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, View view, Object o, int position) {

                    // DoType 3 is review only, so clicks change nothing.
                    if(AccaDoTestActivity.DoType==3){
                        return;
                    }

                    // Stores the pick as a 1-based index, as the same number in string form and as
                    // a letter. setIs_true is called last so it runs after all three fields are
                    // written.
                    AccaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(AccaCaseDetailFragment.this.position).setUser_answer_index(position+1);
                    AccaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(AccaCaseDetailFragment.this.position).setUser_op((position+1)+"");
                    AccaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(AccaCaseDetailFragment.this.position).setUser_answer(opsTag[position]);
                    AccaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(AccaCaseDetailFragment.this.position).setIs_true();
                    // The same choice is mirrored into caseTestBeans at the index found by
                    // indexOf. The sub-question must be present there, or get(-1) throws.
                    AccaDoTestActivity.caseTestBeans.get(AccaDoTestActivity.caseTestBeans.indexOf(AccaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(AccaCaseDetailFragment.this.position))).setUser_answer_index(position+1);
                    AccaDoTestActivity.caseTestBeans.get(AccaDoTestActivity.caseTestBeans.indexOf(AccaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(AccaCaseDetailFragment.this.position))).setUser_op((position+1)+"");
                    AccaDoTestActivity.caseTestBeans.get(AccaDoTestActivity.caseTestBeans.indexOf(AccaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(AccaCaseDetailFragment.this.position))).setUser_answer(opsTag[position]);
                    AccaDoTestActivity.caseTestBeans.get(AccaDoTestActivity.caseTestBeans.indexOf(AccaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(AccaCaseDetailFragment.this.position))).setIs_true();

                    // In DoType 4 the first click reveals the analysis and turns on the answer
                    // summary in convert.
                    if(AccaDoTestActivity.DoType==4){
                        isshowAnswer=true;
                        ll_jiexi.setVisibility(View.VISIBLE);
                    }
                    // Rebinds every row so convert restyles them from the new choice.
                    adapter_choose.notifyDataSetChanged();
                    // Cancelling the previous Timer first means rapid clicks leave only the latest
                    // 300 ms task pending.
                    if(AccaDoTestActivity.DoType==1){
                        if(timer!=null){
                            timer.cancel();
                        }
                        timer=new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                //告诉handler开始干活
                                handler.sendEmptyMessage(100);
                            }
                        },300);
                    }


                }
            });
        }

        // DoTypes other than 1 and 4 show the analysis at once and hide the answer card. Rows are
        // bound after this during layout, so in DoType 3 convert makes the card visible again.
        if((AccaDoTestActivity.DoType!=1 && AccaDoTestActivity.DoType!=4)) {
            ll_jiexi.setVisibility(View.VISIBLE);
            ll_answer.setVisibility(View.GONE);
        }else {
            ll_jiexi.setVisibility(View.GONE);
        }
    }

    // 从网络加载图片并转换为Drawable
    private Drawable loadImageFromNetwork(String imageUrl) {
        new Thread(new Runnable() {
            @Override
            public void run() {

            }
        });

        Drawable drawable = null;
        // The stream is opened and decoded on the calling thread and closed by try-with-resources.
        // A malformed URL is an IOException too, so any failure is logged and null is returned.
        // The image getter then skips setBounds for that image.
        try (InputStream is = new URL(imageUrl).openStream()) {
            drawable = Drawable.createFromStream(is, "image.jpg");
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
        // The null check skips all work when the views are not bound. DoType 1 hides the analysis;
        // any other mode shows it and hides the answer card. The adapter refresh lets convert
        // restyle rows for the new mode.
        if(ll_jiexi!=null){
            if(AccaDoTestActivity.DoType==1){
                ll_jiexi.setVisibility(View.GONE);
                if(adapter_choose!=null) {
                    adapter_choose.notifyDataSetChanged();
                }
            }else {
                if(adapter_choose!=null) {
                    adapter_choose.notifyDataSetChanged();
                }
                ll_jiexi.setVisibility(View.VISIBLE);
                ll_answer.setVisibility(View.GONE);
            }
        }
    }

    private void putPop() {
        if (pop == null) {
            // The first listener resets every grid child to black text on the light background,
            // then highlights the tapped item. It records that item's position+1 as jc_type.
            pop = new RecoveryPopWindow(getActivity(), new RecoveryPopWindow.PopWindowlistener() {
                @Override
                public void onClick(int position, View v, MyGridView gv, EditText et) {
                    for(int i=0;i<gv.getCount();i++){
                        TextView tv=gv.getChildAt(i).findViewById(R.id.item_qv_type_tv);
                        tv.setTextColor(Color.BLACK);
                        tv.setBackgroundColor(Color.parseColor("#F6F7F9"));
                    }
                    TextView tv=v.findViewById(R.id.item_qv_type_tv);
                    tv.setBackground(getResources().getDrawable(R.mipmap.ic_bg_gv_type));
                    tv.setTextColor(getResources().getColor(R.color.main_color));
                    jc_type=position+1;
                    jiucuo_editText=et;
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                     // Submission is refused until a type is picked. Otherwise the presenter
                     // receives the sub-question's tid, the 1-based type and the entered text, and
                     // jiucuoSuccess closes the popup afterwards.
                     if(jc_type==0){
                         ToastUtils.showShort("请选择错误类型");
                     }else {
                         getP().jiucuo(AccaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getTid(), jc_type,jiucuo_editText.getText().toString());
                     }
                }
            });
        }

        // Because the popup is reused, jc_type keeps its last value between showings. The dismiss
        // listener set here does nothing.
        pop.showAtLocation(ll, Gravity.CENTER, 0, 0);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    public void collectionSuccess(int type){
        // Flips the stored flag, but the icon follows type instead: 1 shows the filled icon and
        // any other value shows the empty one.
        AccaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).setIs_collection(!AccaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).isIs_collection());
        iv_shoucang.setImageResource(type==1?R.mipmap.ic_cfa_sc_yes:R.mipmap.ic_cfa_sc_no);
    }

    @Override
    public AccaCaseTestFragmentPresenter newP() {
        return new AccaCaseTestFragmentPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_casedetail;
    }

    /**
     * The annotation lists five raw ids and the switch handles four R.id cases. A click whose id
     * matches no case falls to default and does nothing.
     */
    @OnClick({2131231185, 2131231183, 2131231184, 2131230961, 2131230964})
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.cfatest_tv_jiesuo:
                // Opens the shared tiku_url page in HtmlActivity.
                Router.newIntent(getActivity()).to(HtmlActivity.class).putString("url", AccaTestHomeActivity.tiku_url).launch();
                break;
            case R.id.fragment_cfatest_iv_jiucuo:
                putPop();
                break;
            case R.id.fragment_cfatest_iv_shoucang:
                // Sends cid and tid, plus 0 when the sub-question is already collected and 1 when
                // it is not. The presenter's result is expected back through collectionSuccess.
                getP().shoucang(AccaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getCid(),AccaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getTid(),AccaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).isIs_collection()?0:1);
                break;
            case R.id.cfatest_iv_player:
                // Opens the video analysis URL, which is only reachable when initData showed the
                // player controls.
                Router.newIntent(getActivity()).to(HtmlActivity.class).putString("url", AccaDoTestActivity.caseListBeans.get(fatherPosition).getList().get(position).getVod_analysis()).launch();
                break;
        }
    }

    public void jiucuoSuccess(){
        // pop is only created in putPop, so this requires the popup to have been opened first.
        pop.dismiss();
    }
}
