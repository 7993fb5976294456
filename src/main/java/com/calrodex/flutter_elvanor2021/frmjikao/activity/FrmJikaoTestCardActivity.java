/*
 * Shows the answer card for the exam in FrmJiKaoDoTestActivity, reading that class's static
 * testBeanList and DoType. A cell tap returns its position to the caller with result code 1000 and
 * closes the card. When DoType is 1, the submit button counts answered and correct questions,
 * opens a confirm popup and, on confirm, sends the answers to the presenter. putData then opens
 * FrmJikaoReportActivity for the saved report, returns result 200 and closes.
 */
package com.calrodex.flutter_elvanor2021.frmjikao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.recyclerview.CommonAdapter;
import cn.droidlover.xdroidmvp.recyclerview.ViewHolder;
import cn.droidlover.xdroidmvp.recyclerview.click.OnItemClickListener;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calrodex.flutter_elvanor2021.R;
import com.calrodex.flutter_elvanor2021.javabean.testbank.CfaTestBean;
import com.calrodex.flutter_elvanor2021.presenter.testbank.frmjikao.FrmJikaoTestCardPresenter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FrmJikaoTestCardActivity extends XActivity<FrmJikaoTestCardPresenter> implements View.OnClickListener {
    /**
     * The raw time extra, passed to FrmJiKaoDoTestActivity.pareChronometer when submitting.
     */
    private String time;
    private int ai_id;
    /**
     * From the zongTime extra; it is 0 when the extra is absent.
     */
    private int zongTime;
    /**
     * Kept as a field so the item click listener can be attached after setAdapter.
     */
    private CommonAdapter adapter;
    @BindView(R.id.cfatestcard_but)
    Button button;
    @BindView(R.id.cfatestcard_xrlv)
    XRecyclerView xRecyclerView;
    /**
     * Not bound by annotation; initData looks it up with findViewById before initToolBar uses it.
     */
    Toolbar toolbar;

    private int turnnum;//正确题目数量
    private int numed;//已答题目数量

    private PopupWindow popupWindow;

    @Override
    public void initData(Bundle savedInstanceState) {

        // Only DoType 1 can submit; in other modes the button is hidden and the card is only used
        // to jump to a question.
        if(FrmJiKaoDoTestActivity.DoType!=1){
            button.setVisibility(View.GONE);
        }

        time=getIntent().getStringExtra("time");
        ai_id=getIntent().getIntExtra("ai_id",0);
        zongTime= getIntent().getIntExtra("zongTime",0);
        // Replaces the debouncing listener attached at binding with the activity itself.
        button.setOnClickListener(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolBar();

        xRecyclerView.gridLayoutManager(this,6);

        xRecyclerView.horizontalDivider(R.color.translucent, R.dimen.dp_15);

        xRecyclerView.setAdapter(adapter=new CommonAdapter<CfaTestBean>(this,R.layout.item_jikaocardgv, FrmJiKaoDoTestActivity.testBeanList) {
            @Override
            public void convert(ViewHolder holder, CfaTestBean cfaTestBean) {
                holder.setText(R.id.item_cfacardgv_tv,""+(holder.getmPosition()+1));
                if(FrmJiKaoDoTestActivity.DoType==1){
                    // In DoType 1, a user_answer_index of 0 or below counts as unanswered and
                    // shows gray; otherwise the cell is blue with white text.
                    holder.setBackgroundRes(R.id.item_cfacardgv_rl,cfaTestBean.getUser_answer_index()<=0?R.drawable.bg_jikaocard_gray:R.drawable.bg_jikaocard_blue2);
                    holder.setTextColorRes(R.id.item_cfacardgv_tv,cfaTestBean.getUser_answer_index()<=0?R.color.gray_33:R.color.white);
                }else{
                    // In other modes, getUser_op of "0" or an empty string counts as unanswered.
                    holder.setBackgroundRes(R.id.item_cfacardgv_rl,cfaTestBean.getUser_op().equals("0")||cfaTestBean.getUser_op().equals("")?R.drawable.bg_jikaocard_gray:R.drawable.bg_jikaocard_blue2);
                    holder.setTextColorRes(R.id.item_cfacardgv_tv,cfaTestBean.getUser_op().equals("0")||cfaTestBean.getUser_op().equals("")?R.color.gray_33:R.color.white);
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener<CfaTestBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, CfaTestBean data, int position) {
                //携带数据返回，关闭界面
                Intent intent=new Intent();
                intent.putExtra("position",position);
                // The caller receives the tapped index in the position extra under result code
                // 1000.
                setResult(1000,intent);
                Router.pop(FrmJikaoTestCardActivity.this);
            }
        });
    }    private void initToolBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("答题卡");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
    }
    @Override
    public FrmJikaoTestCardPresenter newP() {
        return new FrmJikaoTestCardPresenter();
    }

    /**
     * Receives the id of the saved report. It opens the report, dismisses the popup if one exists
     * and sets result 200, which lets the caller tell a submission from a card tap, then closes.
     */
    public void putData(int report_id) {
        Router.newIntent(this).to(FrmJikaoReportActivity.class)
                .putInt("report_id",report_id)
                .launch();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        setResult(200,new Intent());
        Router.pop(FrmJikaoTestCardActivity.this);
    }
    @OnClick({R.id.cfatestcard_but})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cfatestcard_but:
                // Both counts are reset on each tap so that repeated taps don't add up.
                turnnum=0;
                numed=0;
                for (CfaTestBean testBean: FrmJiKaoDoTestActivity.testBeanList){
                    // A question counts as answered when user_answer_index is nonzero, and as
                    // correct when that index also equals getAnswer. With 10 questions, 7 answered
                    // and 5 matching, numed is 7, turnnum is 5 and the popup reports 3 unanswered.
                    if(testBean.getUser_answer_index()!=0){
                        numed+=1;

                        if(testBean.getUser_answer_index()==testBean.getAnswer()){
                            turnnum+=1;
                        }
                    }
                }
                //交卷，并跳转
                View popView= LayoutInflater.from(this).inflate(R.layout.pop_cfatestlx_tip,null);
                TextView tv_title=(TextView) popView.findViewById(R.id.pop_testlx_tip_tv_title);
                TextView tv_content=(TextView) popView.findViewById(R.id.pop_testlx_tip_tv_content);
                TextView tv_jiaojuan=(TextView) popView.findViewById(R.id.pop_testlx_tip_tv_jiaojuan);
                TextView tv_next=(TextView) popView.findViewById(R.id.pop_testlx_tip_tv_next);

                tv_next.setText("继续答题");
                tv_title.setText("提示");
                if(FrmJiKaoDoTestActivity.testBeanList.size()-numed>0){
                    tv_content.setText("本次题目还有"+(FrmJiKaoDoTestActivity.testBeanList.size()-numed)+"题未作答");
                }else {
                    tv_content.setText("是否交卷？");
                }
                // The confirm handler sends turnnum and numed as they were counted when the popup
                // opened.
                tv_jiaojuan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Builds one object per question holding tid, is_true and the answer index
                        // as a string. The presenter call also gets zongTime minus
                        // pareChronometer(time), the question count and the paper_num extra.
                        JSONArray jsonArray= new JSONArray();
                        for(CfaTestBean testBean:FrmJiKaoDoTestActivity.testBeanList){
                            JSONObject jsonObject=new JSONObject();
                            // If a put throws, that question's object is left out of the array and
                            // the loop goes on.
                            try {
                                jsonObject.put("tid",testBean.getTid());
                                jsonObject.put("is_true",testBean.getIs_true());
                                jsonObject.put("op",""+testBean.getUser_answer_index());
                                jsonArray.put(jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        //保存记录
                        getP().putExaminationMachineData(ai_id,turnnum,numed,zongTime-FrmJiKaoDoTestActivity.pareChronometer(time),jsonArray.toString(), FrmJiKaoDoTestActivity.testBeanList.size(),getIntent().getStringExtra("paper_num"));

                    }
                });
                tv_next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes only the popup, so the user stays on the card.
                        popupWindow.dismiss();
                    }
                });
                // A size of -1 for width and height is MATCH_PARENT, so the popup covers the
                // window; true makes it focusable.
                popupWindow=new PopupWindow(popView,-1,-1,true);

                popupWindow.showAtLocation((View) findViewById(R.id.cfatestcard_rl), Gravity.CENTER,0,0);

                break;
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_jikaotestcard;
    }
}
