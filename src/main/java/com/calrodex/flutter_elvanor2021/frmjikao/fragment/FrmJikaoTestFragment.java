/*
 * Shows one multiple-choice question, the entry of the shared static testBeanList at this
 * fragment's index, in a mode chosen by the static DoType. The title and analysis HTML are parsed
 * on a background thread, because image tags trigger network reads, and are put on screen through
 * the handler with message 200. The option list's adapter colours rows from the answer stored in
 * the shared bean. A tap writes the choice back to that bean. In DoType 1 a tap starts a 300 ms
 * timer that posts message 100 so the host activity moves to the next page; in DoType 4 the answer
 * and analysis are revealed at once.
 */
package com.calrodex.flutter_elvanor2021.frmjikao.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.recyclerview.CommonAdapter;
import cn.droidlover.xdroidmvp.recyclerview.ViewHolder;
import cn.droidlover.xdroidmvp.recyclerview.click.OnItemClickListener;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.calrodex.flutter_elvanor2021.R;
import com.calrodex.flutter_elvanor2021.frmjikao.activity.FrmJiKaoDoTestActivity;
import com.calrodex.flutter_elvanor2021.widget.RecoveryPopWindow;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

import static com.calrodex.flutter_elvanor2021.frmjikao.activity.FrmJiKaoDoTestActivity.DoType;
import static com.calrodex.flutter_elvanor2021.frmjikao.activity.FrmJiKaoDoTestActivity.testBeanList;
import static com.calrodex.flutter_elvanor2021.retail.MsgHtmlActivity.getNewContent;

/**
 * The lint suppression covers the constructor taking the question index directly instead of a
 * no-argument constructor.
 */
@SuppressLint("ValidFragment")
public class FrmJikaoTestFragment extends XFragment {
    @BindView(R.id.cfadotest_tv_num)
    TextView tv_num;
    @BindView(R.id.fragment_cfatest_tv_title)
    TextView tv_title;

    @BindView(R.id.fragment_cfatest_xlv_choose)
    XRecyclerView recyclerView_choose;

    @BindView(R.id.jikaotest_ll_jiexi)
    LinearLayout ll_jiexi;
    @BindView(R.id.fragment_tv_analysis)
    TextView tv_analysis;

    @BindView(R.id.jikaotest_ll_answer)
    LinearLayout ll_answer;
    @BindView(R.id.fragment_tv_youranswer)
    TextView tv_youranswer;
    @BindView(R.id.fragment_tv_answer)
    TextView tv_trueanswer;

    /**
     * Written on the parsing thread and read by the handler when message 200 arrives.
     */
    private Spanned text;
    private Spanned text_jiexi;
    private final int position;
    private final int jc_type;//试题类型
    private RecoveryPopWindow pop;
    private CommonAdapter adapter_choose;
    /**
     * When true, the option adapter paints the user's and the correct answers and shows the answer
     * row. It is set at start for DoType 3 and after a tap for DoType 4.
     */
    private boolean isshowAnswer=false;
    private EditText jiucuo_editText;
    @BindView(R.id.fragment_cfatest_ll)
    LinearLayout ll;
    /**
     * Pending auto-advance after a tap in DoType 1. It is replaced on each tap and cleared by the
     * handler once it fires.
     */
    private Timer timer;
    /**
     * Letter for each zero-based option index, so option lists and 1-based answer numbers must
     * stay within seven.
     */
    private final String[] opsTag={"A","B","C","D","E","F","G"};



    /**
     * position is the zero-based index into testBeanList and stays fixed for this fragment.
     */
    public FrmJikaoTestFragment(int position) {
        this.jc_type=0;
        this.position=position;
    }



    /**
     * isshowAnswer is set before the adapter exists, so the first bind of the rows already sees
     * the review state.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        if (DoType==3){
            isshowAnswer=true;
        }
        recyclerView_choose.verticalLayoutManager(getActivity());
        // The counter is 1-based: position 0 of 20 questions shows 1/20.
        tv_num.setText((position+1)+"/"+ testBeanList.size());

        Html.ImageGetter imgGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable drawable = null;
                drawable = loadImageFromNetwork(source);
                if(drawable!=null) {
                    // Scales each image to the screen width minus 130 px, keeping its aspect
                    // ratio. For example, a 400x200 image on a 1080 px screen gets bounds 950 x
                    // 475.
                    drawable.setBounds(0, 0, ScreenUtils.getScreenWidth() - 130, (ScreenUtils.getScreenWidth() - 130) * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
                }
                return drawable;
            }
        };
        // The image getter reads network streams synchronously, so parsing cannot run on the main
        // thread; the results are handed back by message rather than set on the views here.
        new Thread(){
            public void run() {
                super.run();
                text = Html.fromHtml(getNewContent(testBeanList.get(position).getTitle()), imgGetter, null);
                text_jiexi = Html.fromHtml(getNewContent(testBeanList.get(position).getAnalysis()), imgGetter, null);

                Message msg = new Message();
                msg.what=200;
                handler.sendEmptyMessage(200);
            }
        }.start();


        // Without options the list stays empty and no tap can record an answer.
        if (testBeanList.get(position).getOp()!=null){
            recyclerView_choose.setAdapter(adapter_choose= new CommonAdapter<String>(getContext(),R.layout.item_jikaotestchoose, testBeanList.get(position).getOp()) {
                @Override
                public void convert(ViewHolder holder, final String s) {
                    holder.setText(R.id.item_testchoose_tv1,opsTag[holder.getmPosition()]);
                    holder.setText(R.id.item_testchoose_tv2,s);

                    // Answer mode highlights only the chosen row. user_answer_index is 1-based
                    // with 0 meaning none, so a value of 2 highlights row 1, labelled B.
                    if (DoType==1){//正常做题
                        if (testBeanList.get(position).getUser_answer_index()>0){//如果用户选过
                            if ((testBeanList.get(position).getUser_answer_index()-1)==holder.getmPosition()){
                                holder.setBackgroundRes(R.id.item_choose_ll,R.color.gray_f5f7f9);
                                holder.setTextColorRes(R.id.item_testchoose_tv1,R.color.white);
                                holder.setBackgroundRes(R.id.item_testchoose_tv1,R.drawable.bg_jikaocard_blue2);
                            }else{
                                holder.setBackgroundRes(R.id.item_choose_ll,R.color.white);
                                holder.setTextColorRes(R.id.item_testchoose_tv1,R.color.gray_66);
                                holder.setBackgroundRes(R.id.item_testchoose_tv1,R.drawable.tb_bg_circle_choose);
                            }
                        }else{//如果用户没有选过
                            holder.setBackgroundRes(R.id.item_choose_ll,R.color.white);
                            holder.setTextColorRes(R.id.item_testchoose_tv1,R.color.gray_66);
                            holder.setBackgroundRes(R.id.item_testchoose_tv1,R.drawable.tb_bg_circle_choose);
                        }
                    }else{//做完了再看的
                        // Review rows stay plain until isshowAnswer is set. The answer row's texts
                        // are rewritten on every row bind, with the same values each time.
                        if (isshowAnswer){
                            ll_answer.setVisibility(View.VISIBLE);

                            if (testBeanList.get(position).getUser_op()!=null&&!testBeanList.get(position).getUser_op().equals("")){
                                // user_op holds the 1-based chosen option as text, so "3" means C,
                                // and it is compared with getAnswer as the same 1-based number.
                                int useranswer=Integer.parseInt(testBeanList.get(position).getUser_op());
                                if (useranswer==testBeanList.get(position).getAnswer()){
                                    tv_youranswer.setText(opsTag[useranswer-1]);
                                    tv_youranswer.setTextColor(Color.parseColor("#5FD587"));
                                    tv_trueanswer.setText(opsTag[testBeanList.get(position).getAnswer()-1]);
                                    if (testBeanList.get(position).getAnswer()-1==holder.getmPosition()){//如果当前是正确答案
                                        holder.setBackgroundRes(R.id.item_choose_ll,R.color.gray_f5f7f9);
                                        holder.setTextColorRes(R.id.item_testchoose_tv1,R.color.white);
                                        holder.setBackgroundRes(R.id.item_testchoose_tv1,R.drawable.tb_bg_circle_choose4);
                                    }else{
                                        holder.setBackgroundRes(R.id.item_choose_ll,R.color.white);
                                        holder.setTextColorRes(R.id.item_testchoose_tv1,R.color.gray_66);
                                        holder.setBackgroundRes(R.id.item_testchoose_tv1,R.drawable.tb_bg_circle_choose);
                                    }
                                }else{//用户答错了

                                    tv_trueanswer.setText(opsTag[testBeanList.get(position).getAnswer()-1]);
                                    // A chosen value of 0 or less is shown as not chosen.
                                    if (useranswer>0){
                                        tv_youranswer.setText(opsTag[useranswer-1]);
                                    }else{
                                        tv_youranswer.setText("未选择");
                                    }
                                    // Each row is reset first. Then the correct row gets the
                                    // choose4 style and the user's row gets choose3; the two never
                                    // coincide here because the answers differ.
                                    holder.setBackgroundRes(R.id.item_choose_ll,R.color.white);
                                    holder.setTextColorRes(R.id.item_testchoose_tv1,R.color.gray_66);
                                    holder.setBackgroundRes(R.id.item_testchoose_tv1,R.drawable.tb_bg_circle_choose);
                                    if (testBeanList.get(position).getAnswer()-1==holder.getmPosition()){//如果当前是正确答案
                                        holder.setBackgroundRes(R.id.item_choose_ll,R.color.gray_f5f7f9);
                                        holder.setTextColorRes(R.id.item_testchoose_tv1,R.color.white);
                                        holder.setBackgroundRes(R.id.item_testchoose_tv1,R.drawable.tb_bg_circle_choose4);
                                    }
                                    if ((useranswer-1)==holder.getmPosition()){//如果当前是用户答案
                                        holder.setBackgroundRes(R.id.item_choose_ll,R.color.gray_f5f7f9);
                                        holder.setTextColorRes(R.id.item_testchoose_tv1,R.color.white);
                                        holder.setBackgroundRes(R.id.item_testchoose_tv1,R.drawable.tb_bg_circle_choose3);
                                    }
                                }
                            }
                        }
                    }
                }
            });
            adapter_choose.setOnItemClickListener(new OnItemClickListener<String>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, final String o, final int position1) {
                    // Review mode is read-only.
                    if (DoType==3){
                        return;
                    }
                    // The zero-based row is stored three ways: row 1 gives index 2, op "2" and
                    // answer "B". setIs_true runs only after these are set.
                    testBeanList.get(position).setUser_answer_index(position1+1);
                    testBeanList.get(position).setUser_op((position1+1)+"");
                    testBeanList.get(position).setUser_answer(opsTag[position1]);
                    testBeanList.get(position).setIs_true();
                    if (DoType==4){
                        isshowAnswer=true;
                        ll_jiexi.setVisibility(View.VISIBLE);
                    }
                    // Rebinds every row so the new highlight, or the revealed answer colours in
                    // DoType 4, appear.
                    adapter_choose.notifyDataSetChanged();

                    if (DoType==1){
                        // Cancelling the earlier timer means rapid taps advance only once, 300 ms
                        // after the last tap.
                        if (timer != null) timer.cancel();
                        timer = new Timer();
                        timer.schedule(new TimerTask() {
                            public void run() {
                                handler.sendEmptyMessage(100);
                            }
                        }, 300);
                    }
                }
            });
        }

        // The analysis stays hidden while answering. Other modes show it, but the answer row
        // starts hidden until convert reveals it when isshowAnswer is set.
        if (DoType==1||DoType==4){//直接做题
            ll_jiexi.setVisibility(View.GONE);
        }else{
            ll_jiexi.setVisibility(View.VISIBLE);
            ll_answer.setVisibility(View.GONE);
        }

    }


    // 根据url从网络读取图片
    private Drawable loadImageFromNetwork(final String imageUrl)
    {
        new Thread(new Runnable() {
            @Override
            public void run() {

                }
        });

        // Runs on the caller's thread, here the parsing thread. An IOException is logged and null
        // is returned, and getDrawable then skips sizing the image.
        Drawable drawable = null;
        InputStream is = null;
        try
        {
            is = new URL(imageUrl).openStream();
            drawable = Drawable.createFromStream( is,  "image.jpg");
        }
        catch (IOException e)
        {
            Log.d("test", e.getMessage());
        }
        finally
        {
            // The stream is closed in finally so it is released on failure too; errors while
            // closing are ignored.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }

        if (drawable == null)
        {
            Log.d("test", "null drawable");
            return null;
        }
        else
        {
            Log.d("test", "not null drawable");
        }

        return drawable ;
    }




    /**
     * Returning null means no presenter is attached, so the fragment does its own work.
     */
    @Override
    public XPresent newP() {
        return null;
    }


    /**
     * Layout in which the bound view ids are looked up.
     */
    public int getLayoutId() {
        return R.layout.fragment_jikaotest;
    }


    /**
     * The no-argument Handler uses the looper of the thread that constructs the fragment, so both
     * messages are handled there.
     */
    private final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 100 is the tap timer's auto-advance. The timer is dropped so a later tap
            // makes a new one, and paging is skipped once the fragment is detached from its
            // activity.
            if (msg.what==100){
                timer.cancel();//停止
                timer = null;
                if (getActivity() != null) {
                    ((FrmJiKaoDoTestActivity)getActivity()).nextPage();
                }
            }else if (msg.what==200){
                // Message 200 means the parsed texts are ready. tv_title is null after the views
                // are unbound, so late results are dropped.
                if (tv_title != null) {
                    tv_title.setText(text);
                    tv_analysis.setText(text_jiexi);
                }
            }
        }
    };

}
