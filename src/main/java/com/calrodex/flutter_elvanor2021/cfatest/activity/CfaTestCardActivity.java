/*
 * Shows an answer card for a test whose questions live in static lists on CfaDoTestActivity:
 * single-choice items, case items and text items. Each list gets its own six-column grid, and the
 * cells are numbered as one running sequence across all three. Tapping a cell returns to the
 * caller with a result code and the question's position, then closes the screen. The submit button
 * counts answered and correct items into shared fields and asks for confirmation in a full-screen
 * popup. On confirmation it hands JSON answer arrays, counts and elapsed time to the presenter,
 * picking one of three calls by ai_id and ttype, and putData later opens the report screen and
 * closes this one.
 */
package com.calrodex.flutter_elvanor2021.cfatest.activity;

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
import com.calrodex.flutter_elvanor2021.presenter.testbank.CfaTestCardPresenter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unchecked")
public class CfaTestCardActivity extends XActivity<CfaTestCardPresenter> implements View.OnClickListener {

    @BindView(R.id.cfatestcard_but)
    Button button;
    @BindView(R.id.cfatestcard_xrlv)
    XRecyclerView xRecyclerView;
    @BindView(R.id.cfatestcard_xrlv2)
    XRecyclerView xRecyclerView2;
    @BindView(R.id.cfatestcard_xrlv3)
    XRecyclerView xRecyclerView3;
    /**
     * Not bound by annotation; initData looks it up before initToolBar uses it.
     */
    Toolbar toolbar;
    @BindView(R.id.cfatestcard_tv_danxuan)
    TextView tv_tag_danxuan;
    @BindView(R.id.cfatestcard_tv_case)
    TextView tv_tag_case;
    @BindView(R.id.cfatestcard_tv_text)
    TextView tv_tag_text;
    /**
     * Count of answered items judged correct, reset to zero on every submit button click and
     * passed to the presenter.
     */
    private int turnnum;
    /**
     * Count of answered items across all three lists, reset on each click; the popup's remaining
     * count is the total minus this.
     */
    private int numed;
    /**
     * Time text from the launching intent; pareChronometer turns it into an elapsed value, sent as
     * is for practice submits and subtracted from zongTime for exam submits.
     */
    private String time;
    private int cid;
    /**
     * Nonzero selects an exam submit call, zero selects the practice getData call with cid; it
     * also decides the report's "from" code in putData.
     */
    private int ai_id;
    private int zongTime;
    private int model;
    private int ttype;
    /**
     * Each adapter is created only when its list has items, so it stays null otherwise.
     */
    private CommonAdapter adapter;
    private CommonAdapter adapter_case;
    private CommonAdapter adapter_text;
    /**
     * Created anew on each submit click; the continue button and putData dismiss it.
     */
    private PopupWindow popupWindow;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The submit button is hidden unless DoType is 1, so counting and submitting can only
        // start in that mode.
        if (CfaDoTestActivity.DoType != 1) {
            button.setVisibility(View.GONE);
        }
        // Missing int extras default to 0 and a missing time gives null.
        time = getIntent().getStringExtra("time");
        cid = getIntent().getIntExtra("cid", 0);
        ai_id = getIntent().getIntExtra("ai_id", 0);
        zongTime = getIntent().getIntExtra("zongTime", 0);
        model = getIntent().getIntExtra("model", 0);
        ttype = getIntent().getIntExtra("ttype", 0);
        button.setOnClickListener(this);
        toolbar = findViewById(R.id.toolbar);
        initToolBar();

        xRecyclerView.gridLayoutManager(this, 6);
        xRecyclerView2.gridLayoutManager(this, 6);
        xRecyclerView3.gridLayoutManager(this, 6);
        xRecyclerView.horizontalDivider(R.color.translucent, R.dimen.dp_15);
        xRecyclerView2.horizontalDivider(R.color.translucent, R.dimen.dp_15);
        xRecyclerView3.horizontalDivider(R.color.translucent, R.dimen.dp_15);
        // testBeanList is read without a null check here and in onClick, so it must be set before
        // this screen starts; when it is empty, its grid and label keep the visibility the layout
        // gives them.
        if (CfaDoTestActivity.testBeanList.size() > 0) {
            tv_tag_danxuan.setVisibility(View.VISIBLE);
            xRecyclerView.setVisibility(View.VISIBLE);
            adapter = new CommonAdapter<CfaTestBean>(this, R.layout.item_cfacardgv, CfaDoTestActivity.testBeanList) {
                @Override
                public void convert(ViewHolder holder, CfaTestBean bean) {
                    // getmPosition is zero-based, so single-choice cells read 1 to n.
                    holder.setText(R.id.item_cfacardgv_tv, holder.getmPosition() + 1 + "");
                    //是否已作答
                    holder.setVisible(R.id.item_cfacardgv_tag, bean.getUser_answer_index() > 0);
                }
            };
            // Only a positive user_answer_index shows the answered mark.
            xRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener<CfaTestBean>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, CfaTestBean data, int position) {
                    Intent intent = new Intent();
                    intent.putExtra("position", position);
                    // Result code 1000 carries a flat index into the question sequence for the
                    // caller's result handler.
                    CfaTestCardActivity.this.setResult(1000, intent);
                    Router.pop(CfaTestCardActivity.this);
                }
            });
        }
        if (null != CfaDoTestActivity.caseTestBeans && CfaDoTestActivity.caseTestBeans.size() > 0) {
            tv_tag_case.setVisibility(View.VISIBLE);
            xRecyclerView2.setVisibility(View.VISIBLE);
            // Case cells continue the numbering after single-choice: with 10 single-choice items
            // the first case cell reads 11.
            adapter_case = new CommonAdapter<CfaTestBean>(this, R.layout.item_cfacardgv, CfaDoTestActivity.caseTestBeans) {
                @Override
                public void convert(ViewHolder holder, CfaTestBean casebean) {
                    holder.setText(R.id.item_cfacardgv_tv, (CfaDoTestActivity.testBeanList.size() + holder.getmPosition() + 1) + "");
                    //是否已作答
                    holder.setVisible(R.id.item_cfacardgv_tag, casebean.getIs_true() > -1);
                }
            };
            xRecyclerView2.setAdapter(adapter_case);
            adapter_case.setOnItemClickListener(new OnItemClickListener<CfaTestBean>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, CfaTestBean data, int position) {
                    Intent intent = new Intent();
                    // Result code 1001 sends the parent case index and child index stored on the
                    // bean instead of the grid position, since case items are addressed inside
                    // their parent.
                    intent.putExtra("fatherposition", data.getFatherposition());
                    intent.putExtra("childposition", data.getCaseposition());
                    CfaTestCardActivity.this.setResult(1001, intent);
                    Router.pop(CfaTestCardActivity.this);
                }
            });
        }
        if (null != CfaDoTestActivity.textTestBeans && CfaDoTestActivity.textTestBeans.size() > 0) {
            tv_tag_text.setVisibility(View.VISIBLE);
            xRecyclerView3.setVisibility(View.VISIBLE);
            adapter_text = new CommonAdapter<CfaTestBean>(this, R.layout.item_cfacardgv, CfaDoTestActivity.textTestBeans) {
                @Override
                public void convert(ViewHolder holder, CfaTestBean textBean) {
                    // Text cells follow both earlier lists: with 10 single-choice and 4 case
                    // items, the text cell at position 2 reads 10 + 4 + 2 + 1 = 17. A null case
                    // list adds 0.
                    holder.setText(R.id.item_cfacardgv_tv, CfaDoTestActivity.testBeanList.size() +
                            (null == CfaDoTestActivity.caseTestBeans ? 0 : CfaDoTestActivity.caseTestBeans.size()) + holder.getmPosition() + 1 + "");
                    //是否已作答
                    holder.setVisible(R.id.item_cfacardgv_tag, textBean.getIs_true() > -1);
                }
            };
            xRecyclerView3.setAdapter(adapter_text);
            adapter_text.setOnItemClickListener(new OnItemClickListener<CfaTestBean>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, CfaTestBean data, int position) {
                    Intent intent = new Intent();
                    // The flat position adds the testBeanList size, the caseListBeans size (0 when
                    // null) and the grid position, and reuses result code 1000.
                    intent.putExtra("position", CfaDoTestActivity.testBeanList.size() +
                            (null == CfaDoTestActivity.caseListBeans ? 0 : CfaDoTestActivity.caseListBeans.size()) + position);
                    CfaTestCardActivity.this.setResult(1000, intent);
                    Router.pop(CfaTestCardActivity.this);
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
    public CfaTestCardPresenter newP() {
        return new CfaTestCardPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cfatestcard;
    }


    /**
     * Opens the report for report_id with a "from" code: 0 when ai_id is 0, else 8 when ttype is
     * 4, else model. For example, ai_id 5, ttype 2 and model 3 give 3. It then sets result 200,
     * dismisses a showing popup and closes, so the caller receives 200.
     */
    public void putData(int report_id) {
        Router.newIntent(this).to(CfaReportActivity.class)
                .putInt("report_id",report_id).putInt("from", ai_id == 0 ? 0 : ttype == 4 ? 8 : model)
                .putInt("ttype", ttype).launch();
        setResult(200, new Intent());
        if (popupWindow != null && popupWindow.isShowing()) popupWindow.dismiss();
        Router.pop(this);
    }

    @OnClick(R.id.cfatestcard_but)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cfatestcard_but:
                // Both counters start from zero so repeated clicks don't add to earlier totals.
                turnnum = 0;
                numed = 0;
                //单选
                for (CfaTestBean b : CfaDoTestActivity.testBeanList) {
                    // Any nonzero user_answer_index counts as answered, and the answer is correct
                    // when it equals getAnswer; 3 answered with 2 matching gives numed 3 and
                    // turnnum 2.
                    if (b.getUser_answer_index() != 0) {
                        numed++;
                        if (b.getUser_answer_index() == b.getAnswer())
                            turnnum++;
                    }
                }
                //如果有案例
                if (null != CfaDoTestActivity.caseTestBeans && CfaDoTestActivity.caseTestBeans.size() > 0)
                    for (CfaTestBean c : CfaDoTestActivity.caseTestBeans) {
                        // Case and text items count as answered when is_true is not -1, and as
                        // correct only when is_true is exactly 1.
                        if (c.getIs_true() != -1) {
                            numed++;
                            if (c.getIs_true() == 1) {
                                turnnum++;
                            }
                        }
                    }
                //如果有组合题
                if (null != CfaDoTestActivity.textTestBeans && CfaDoTestActivity.textTestBeans.size() > 0)
                    for (CfaTestBean c : CfaDoTestActivity.textTestBeans) {
                        if (c.getIs_true() != -1) {
                            numed++;
                            if (c.getIs_true() == 1) {
                                turnnum++;
                            }
                        }
                    }
                View view = LayoutInflater.from(this).inflate(R.layout.pop_cfatestlx_tip, null);
                TextView tv_title = view.findViewById(R.id.pop_testlx_tip_tv_title);
                TextView tv_content = view.findViewById(R.id.pop_testlx_tip_tv_content);
                TextView tv_jiaojuan = view.findViewById(R.id.pop_testlx_tip_tv_jiaojuan);
                TextView tv_next = view.findViewById(R.id.pop_testlx_tip_tv_next);
                tv_next.setText("继续答题");
                tv_title.setText("提示");
                // Remaining = single-choice + case + text count - numed (numed counts all three).
                // At zero or below it asks whether to submit.
                if ((CfaDoTestActivity.testBeanList.size() + (null == CfaDoTestActivity.caseTestBeans ? 0 : CfaDoTestActivity.caseTestBeans.size()) + (null == CfaDoTestActivity.textTestBeans ? 0 : CfaDoTestActivity.textTestBeans.size())) - numed > 0)
                    tv_content.setText("本次题目还有" + ((CfaDoTestActivity.testBeanList.size() + (null == CfaDoTestActivity.caseTestBeans ? 0 : CfaDoTestActivity.caseTestBeans.size()) + (null == CfaDoTestActivity.textTestBeans ? 0 : CfaDoTestActivity.textTestBeans.size())) - numed) + "题未作答");
                else tv_content.setText("是否交卷？");
                // Builds one JSON array per list, each element holding tid, is_true and op as a
                // string. A JSONException skips only that item, and an empty or null list gives an
                // empty array.
                tv_jiaojuan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //存放答案数据
                        JSONArray jsonArray = new JSONArray();
                        for (CfaTestBean bean : CfaDoTestActivity.testBeanList) {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("tid", bean.getTid());
                                jsonObject.put("is_true", bean.getIs_true());
                                jsonObject.put("op", bean.getUser_answer_index() + "");
                                jsonArray.put(jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        //存放案例答案
                        JSONArray jsonArraycase = new JSONArray();
                        if (null != CfaDoTestActivity.caseTestBeans && CfaDoTestActivity.caseTestBeans.size() > 0) {
                            for (CfaTestBean bean : CfaDoTestActivity.caseTestBeans) {
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("tid", bean.getTid());
                                    jsonObject.put("is_true", bean.getIs_true());
                                    // Case op comes from user_answer_index for t_type 1 and from
                                    // user_answer for t_type 4; any other t_type sends no op key.
                                    if (bean.getT_type() == 1) jsonObject.put("op", bean.getUser_answer_index() + "");
                                    else if (bean.getT_type() == 4) jsonObject.put("op", bean.getUser_answer() + "");

                                    jsonArraycase.put(jsonObject);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                        //如果有组合题，以数组的形式传值给后台
                        JSONArray jsonArray2 = new JSONArray();
                        if (null != CfaDoTestActivity.textTestBeans && CfaDoTestActivity.textTestBeans.size() > 0) {
                            for (CfaTestBean bean : CfaDoTestActivity.textTestBeans) {
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("tid", bean.getTid());
                                    jsonObject.put("is_true", bean.getIs_true());
                                    // Text items always send user_answer as op.
                                    jsonObject.put("op", bean.getUser_answer() + "");
                                    jsonArray2.put(jsonObject);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Exam paths (ai_id nonzero) send all three arrays and the total of all
                        // three lists too. Their elapsed time is zongTime minus the parsed time.
                        // ttype 4 also passes the "paper_num" extra.
                        if (ai_id != 0) {
                            if (ttype == 4)
                                getP().putExaminationMachineData(ai_id, turnnum, numed, zongTime - CfaDoTestActivity.pareChronometer(time), jsonArray.toString(), jsonArraycase.toString(), jsonArray2.toString(), CfaDoTestActivity.allSize, getIntent().getStringExtra("paper_num"));
                            else
                                getP().putExaminationData(ai_id, turnnum, numed, zongTime - CfaDoTestActivity.pareChronometer(time), jsonArray.toString(), jsonArraycase.toString(), jsonArray2.toString(), CfaDoTestActivity.allSize, model, ttype);
                        } else {
                            // Practice path: the elapsed time is pareChronometer(time) unchanged,
                            // and the total is the three list sizes added with null lists as 0,
                            // for example 10 + 4 + 3 = 17.
                            getP().getData(cid, turnnum, numed, CfaDoTestActivity.pareChronometer(time), jsonArray.toString(), jsonArraycase.toString(), jsonArray2.toString(), CfaDoTestActivity.testBeanList.size() + (null == CfaDoTestActivity.caseTestBeans ? 0 : CfaDoTestActivity.caseTestBeans.size()) + (null == CfaDoTestActivity.textTestBeans ? 0 : CfaDoTestActivity.textTestBeans.size()), ttype);
                        }
                    }
                });
                tv_next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Continue closes only the popup; the next submit click recounts
                        // everything.
                        popupWindow.dismiss();
                    }
                });
                // Full-screen and focusable, centred over the root layout cfatestcard_rl.
                popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                popupWindow.showAtLocation((View) findViewById(R.id.cfatestcard_rl), Gravity.CENTER, 0, 0);
                break;
        }
    }
}
