/*
 * Shows an answer card for the test whose questions are held in AccaDoTestActivity's static
 * testBeanList and caseTestBeans lists, which it reads but never changes. Each list fills its own
 * six-column grid of numbered cells, with a marker on answered questions. Tapping a cell returns
 * result 1000 or 1001 with the question's position and closes the screen. On the submit button it
 * counts answered and correct questions and shows a confirm popup. On confirm it turns both lists
 * into JSON and hands them to the presenter; putData then opens the report screen and closes this
 * one.
 */
package com.calrodex.flutter_elvanor2021.cfatest.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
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
import com.calrodex.flutter_elvanor2021.javabean.testbank.AccaTestBean;
import com.calrodex.flutter_elvanor2021.javabean.testbank.CfaTestBean;
import com.calrodex.flutter_elvanor2021.presenter.testbank.acca.AccaTestCardPresenter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so it can be registered as the submit button's listener in
 * initData and called by the view binding.
 */
public class AccaTestCardActivity extends XActivity<AccaTestCardPresenter> implements View.OnClickListener {
    @BindView(R.id.cfatestcard_xrlv)
    XRecyclerView xRecyclerView;
    @BindView(R.id.cfatestcard_xrlv2)
    XRecyclerView xRecyclerView2;

    @BindView(R.id.cfatestcard_tv_case)
    TextView tv_tag_case;
    @BindView(R.id.cfatestcard_tv_danxuan)
    TextView tv_tag_danxuan;
    @BindView(R.id.cfatestcard_but)
    Button button;
    /**
     * adapter drives the regular-question grid and adapter_case the case-question grid; each is
     * created only when its list has items, otherwise it stays null.
     */
    private CommonAdapter adapter, adapter_case;

    Toolbar toolbar;
    private PopupWindow popupWindow;

    /**
     * turnnum (correct) and numed (answered) are fields because the confirm listener reads them
     * after onClick has counted them.
     */
    private int turnnum;
    private int numed;
    private int zongTime;
    /**
     * Intent extras default to 0 when absent; a non-zero ai_id selects the exam submission path
     * and the report's "from" value.
     */
    private int cid;
    private int ai_id;
    private int model;
    private String time;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only DoType 1 keeps the submit button, so in other modes the card can only be used to
        // jump to a question.
        if (AccaDoTestActivity.DoType != 1)
            button.setVisibility(View.GONE);
        time = getIntent().getStringExtra("time");
        cid = getIntent().getIntExtra("cid", 0);
        ai_id = getIntent().getIntExtra("ai_id", 0);
        zongTime = getIntent().getIntExtra("zongTime", 0);
        model=getIntent().getIntExtra("model",0);
        button.setOnClickListener(this);

        toolbar = findViewById(R.id.toolbar);
        initToolBar();

        xRecyclerView.gridLayoutManager(this, 6);
        xRecyclerView2.gridLayoutManager(this, 6);

        xRecyclerView2.horizontalDivider(R.color.translucent, R.dimen.dp_15);
        xRecyclerView.horizontalDivider(R.color.translucent, R.dimen.dp_15);

        // testBeanList is read without a null check, while caseTestBeans is null-checked before
        // use.
        if (AccaDoTestActivity.testBeanList.size() > 0) {
            tv_tag_danxuan.setVisibility(View.VISIBLE);
            xRecyclerView.setVisibility(View.VISIBLE);
            adapter = new CommonAdapter<AccaTestBean>(this, R.layout.item_cfacardgv, AccaDoTestActivity.testBeanList) {
                @Override
                public void convert(ViewHolder holder, AccaTestBean item) {
                    // Cells are labelled 1-based: adapter position 0 shows "1".
                    int getmPosition = holder.getmPosition();
                    holder.setText(R.id.item_cfacardgv_tv, getmPosition + 1 + "");
                    // "Answered" depends on the type: type 1 needs a non-null single answer, type
                    // 2 a non-empty multiple-answer list, and every other type an is_true other
                    // than -1.
                    if (item.getType() == 1) {
                        holder.setVisible(R.id.item_cfacardgv_tag, item.getUser_answer_index() != null);
                    } else if (item.getType() == 2) {
                        holder.setVisible(R.id.item_cfacardgv_tag, !item.getUser_multiple_index().isEmpty());
                    } else {
                        holder.setVisible(R.id.item_cfacardgv_tag, item.getIs_true() == -1 ? false : true);
                    }
                }
            };
            xRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener<AccaTestBean>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, AccaTestBean data, int position) {
                    // Returns the tapped grid index with result code 1000 and pops this screen so
                    // the caller can scroll to it.
                    Intent intent = new Intent();
                    intent.putExtra("position", position);
                    setResult(1000, intent);
                    Router.pop(AccaTestCardActivity.this);
                }
            });
        }
        //案例题目
        if (AccaDoTestActivity.caseTestBeans != null && AccaDoTestActivity.caseTestBeans.size() > 0) {
            tv_tag_case.setVisibility(View.VISIBLE);
            xRecyclerView2.setVisibility(View.VISIBLE);
            adapter_case = new CommonAdapter<CfaTestBean>(this, R.layout.item_cfacardgv, AccaDoTestActivity.caseTestBeans) {
                @Override
                public void convert(ViewHolder holder, CfaTestBean item) {
                    // Case cells continue the numbering after the regular questions: with 20
                    // regular questions, case position 0 shows 21.
                    holder.setText(R.id.item_cfacardgv_tv, AccaDoTestActivity.testBeanList.size() + holder.getmPosition() + 1 + "");
                    holder.setVisible(R.id.item_cfacardgv_tag, item.getUser_answer_index() > 0);
                }
            };
            xRecyclerView2.setAdapter(adapter_case);
            adapter_case.setOnItemClickListener(new OnItemClickListener<CfaTestBean>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, CfaTestBean data, int position) {
                    // Result 1001 carries the case's parent and child positions read from the
                    // bean, not the cell index in this grid.
                    Intent intent = new Intent();
                    intent.putExtra("fatherposition",
                            data.getFatherposition());
                    intent.putExtra("childposition",
                            data.getCaseposition());
                    setResult(1001, intent);
                    Router.pop(AccaTestCardActivity.this);
                }
            });
        }


    }


    private void initToolBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("答题卡");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_cfatestcard;
    }

    @Override
    public AccaTestCardPresenter newP() {
        return new AccaTestCardPresenter();
    }

    /**
     * Opens the report for report_id, passing from = 0 when ai_id is 0 and model otherwise. It
     * then sets result 200 and pops this screen.
     */
    public void putData(int report_id) {
        Router.newIntent(this).to(AccaReportActivity.class).putInt("report_id", report_id).putInt("from", ai_id == 0 ? 0 : model).launch();

        setResult(200, new Intent());

        Router.pop(AccaTestCardActivity.this);
    }

    @Override
    @OnClick(R.id.cfatestcard_but)
    public void onClick(View v) {
        if (v.getId() == R.id.cfatestcard_but) {
            // The counters are reset on every tap so repeated taps do not add to the previous
            // totals.
            turnnum = 0;
            numed = 0;
            for (AccaTestBean bean : AccaDoTestActivity.testBeanList) {
                // A regular question counts as answered when is_true is not -1, and as correct
                // when it is 1.
                if (bean.getIs_true() != -1) {
                    numed++;
                    if (bean.getIs_true() == 1) {
                        turnnum++;
                    }
                }
            }
            if (AccaDoTestActivity.caseTestBeans != null && AccaDoTestActivity.caseTestBeans.size() > 0) {
                for (CfaTestBean bean : AccaDoTestActivity.caseTestBeans) {
                    // A case question counts as answered when user_answer_index is non-zero, and
                    // as correct when it equals getAnswer().
                    if (bean.getUser_answer_index() != 0) {
                        numed++;
                        if (bean.getUser_answer_index() == bean.getAnswer())
                            turnnum++;
                    }
                }
            }
            View inflate = LayoutInflater.from(this).inflate(R.layout.pop_cfatestlx_tip, null);
            TextView tv_title = inflate.findViewById(R.id.pop_testlx_tip_tv_title);
            TextView tv_content = inflate.findViewById(R.id.pop_testlx_tip_tv_content);
            TextView tv_jiaojuan = inflate.findViewById(R.id.pop_testlx_tip_tv_jiaojuan);
            TextView tv_next = inflate.findViewById(R.id.pop_testlx_tip_tv_next);
            tv_next.setText("继续答题");
            tv_title.setText("提示");
            // Unanswered = regular + case count − numed. For example, with 10 + 5 questions and 12
            // answered, the prompt reports 3 unanswered; at 0 it asks whether to hand in.
            if ((AccaDoTestActivity.testBeanList.size() + (AccaDoTestActivity.caseTestBeans == null ? 0 : AccaDoTestActivity.caseTestBeans.size())
                    - numed) > 0) {
                tv_content.setText("本次题目还有" + (AccaDoTestActivity.testBeanList.size() + (AccaDoTestActivity.caseTestBeans == null ? 0 : AccaDoTestActivity.caseTestBeans.size()) - numed) + "题未作答");
            } else
                tv_content.setText("是否交卷？");
            tv_jiaojuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is dismissed before the payload is built and sent.
                    popupWindow.dismiss();
                    JSONArray jsonArray = new JSONArray();
                    for (AccaTestBean bean : AccaDoTestActivity.testBeanList) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("tid", bean.getTid());
                            jsonObject.put("is_true", bean.getIs_true());
                            jsonObject.put("type",bean.getType());
                            // op is encoded by type: type 1 is the single answer or "" when null,
                            // and type 2 is the list's toString() or "" when empty. Types 3 and 4
                            // are concatenated onto "", and any other type gets no op key.
                            if(bean.getType()== 1)
                                jsonObject.put("op",bean.getUser_answer_index()!=null?bean.getUser_answer_index():"");
                            else if(bean.getType()== 2)
                                jsonObject.put("op",bean.getUser_multiple_index().size()!=0?bean.getUser_multiple_index().toString():"");
                            else if(bean.getType()== 3)
                                jsonObject.put("op",""+bean.getUser_wenben_answer());
                            else if(bean.getType()== 4)
                                jsonObject.put("op",""+bean.getUser_op());
                            // The put is inside the try, so a bean whose fields throw
                            // JSONException is left out of the array.
                            jsonArray.put(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Without case questions this array is sent as "[]".
                    JSONArray jsonArray1 = new JSONArray();
                    if (AccaDoTestActivity.caseTestBeans != null && AccaDoTestActivity.caseTestBeans.size() > 0) {
                        for (CfaTestBean bean : AccaDoTestActivity.caseTestBeans) {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("tid", bean.getTid());
                                jsonObject.put("is_true", bean.getIs_true());
                                jsonObject.put("op", "" + bean.getUser_answer_index());
                                jsonObject.put("type", "" + bean.getType());
                                jsonArray1.put(jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Exam mode (ai_id non-zero) sends zongTime minus the parsed time plus model.
                    // Otherwise the parsed time is sent as it is, under cid.
                    if(ai_id!=0){
                        getP().putExaminationData(ai_id,turnnum,numed,zongTime-AccaDoTestActivity.pareChronometer(time),jsonArray.toString(),jsonArray1.toString(),AccaDoTestActivity.allSize,model);
                    }else {
                        getP().getData(cid, turnnum, numed, AccaDoTestActivity.pareChronometer(time), jsonArray.toString(), jsonArray1.toString(), AccaDoTestActivity.allSize);
                    }

                }
            });
            tv_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            // The listeners above read popupWindow when they are clicked, which is after this
            // assignment. The window fills the screen and is focusable.
            popupWindow = new PopupWindow(inflate,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, true);
            // Shown centered over the root layout cfatestcard_rl.
            popupWindow.showAtLocation((View) findViewById(R.id.cfatestcard_rl),
                    Gravity.CENTER, 0, 0);

        }
    }
}
