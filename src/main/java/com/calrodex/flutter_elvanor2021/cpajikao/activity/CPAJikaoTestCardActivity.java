/*
 * Shows the answer card for an exam: a numbered grid of cells, one per question, coloured by
 * whether each has an answer. It reads the questions from shared static lists and flags on
 * CPAJiKaoDoTestActivity (testBeanList, caseTestBeans, DoType). Tapping a cell sets result 1000 or
 * 1001 with the question's position and closes the screen. The submit button counts answered and
 * correct questions and shows a confirmation popup; confirming turns both lists into JSON and
 * passes them to the presenter's putExaminationMachineData. putData then opens the report screen,
 * sets result 200, dismisses the popup and closes this screen.
 */
package com.calrodex.flutter_elvanor2021.cpajikao.activity;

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
import com.calrodex.flutter_elvanor2021.javabean.testbank.AccaTestBean;
import com.calrodex.flutter_elvanor2021.javabean.testbank.CfaTestBean;
import com.calrodex.flutter_elvanor2021.presenter.testbank.frmjikao.CPAJikaoTestCardPresenter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CPAJikaoTestCardActivity extends XActivity<CPAJikaoTestCardPresenter> implements View.OnClickListener {

    @BindView(R.id.cfatestcard_but)
    Button button;
    @BindView(R.id.cfatestcard_xrlv)
    XRecyclerView xRecyclerView;
    @BindView(R.id.cfatestcard_xrlv2)
    XRecyclerView xRecyclerView2;
    @BindView(R.id.cfatestcard_xrlv3)
    XRecyclerView xRecyclerView3;
    @BindView(R.id.cfatestcard_tv_danxuan)
    TextView tv_tag_danxuan;
    @BindView(R.id.cfatestcard_tv_case)
    TextView tv_tag_case;
    @BindView(R.id.cfatestcard_tv_text)
    TextView tv_tag_text;


    /**
     * adapter serves the objective-question grid and adapter_case the case-analysis grid; each is
     * assigned only when its list is non-empty.
     */
    private CommonAdapter adapter, adapter_case;
    Toolbar toolbar;
    /**
     * Chronometer text passed in by the caller; on submit it goes to
     * CPAJiKaoDoTestActivity.pareChronometer to work out the time value that is sent.
     */
    private String time;
    private int zongTime;


    /**
     * Kept in a field so the "continue" button and putData can dismiss the popup that onClick
     * creates.
     */
    private PopupWindow popupWindow;
    // 额外参数
    private int turnnum, numed, ai_id, from;

    @Override
    public int getLayoutId() {
        return R.layout.activity_jikaotestcard;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Any DoType other than 1 hides the submit button, so the card can then only be used to
        // jump to a question.
        if (CPAJiKaoDoTestActivity.DoType == 1) {
            //做题
        } else {
            //查看
            button.setVisibility(View.GONE);
        }
        time = getIntent().getStringExtra("time");
        // Missing int extras default to 0, so without them the submission sends ai_id 0 and time
        // zongTime minus the parsed chronometer value.
        ai_id = getIntent().getIntExtra("ai_id", 0);
        zongTime = getIntent().getIntExtra("zongTime", 0);
        from = getIntent().getIntExtra("from", 0);
        button.setOnClickListener(this);
        // The toolbar has to be looked up before initToolBar, which passes it to
        // setSupportActionBar.
        toolbar = findViewById(R.id.toolbar);
        initToolBar();


        // All three grids get the same six-column layout and a translucent 15dp divider.
        xRecyclerView.gridLayoutManager(this, 6); // 设置为一个6列的纵向网格布局
        xRecyclerView.horizontalDivider(R.color.translucent, R.dimen.dp_15);

        xRecyclerView2.gridLayoutManager(this, 6); // 设置为一个6列的纵向网格布局
        xRecyclerView2.horizontalDivider(R.color.translucent, R.dimen.dp_15);

        xRecyclerView3.gridLayoutManager(this, 6); // 设置为一个6列的纵向网格布局
        xRecyclerView3.horizontalDivider(R.color.translucent, R.dimen.dp_15);

        // testBeanList is read without a null check, so it must be non-null here; the heading and
        // grid are shown only when it has items.
        if (CPAJiKaoDoTestActivity.testBeanList.size() > 0) {
            tv_tag_danxuan.setVisibility(View.VISIBLE);
            xRecyclerView.setVisibility(View.VISIBLE);
            xRecyclerView.setAdapter(adapter = new CommonAdapter<AccaTestBean>(this, R.layout.item_jikaocardgv, CPAJiKaoDoTestActivity.testBeanList) {
                @Override
                public void convert(ViewHolder holder, AccaTestBean accaTestBean) {
                    // Cells are numbered from 1 by adapter position.
                    holder.setText(R.id.item_cfacardgv_tv, "" + (holder.getmPosition() + 1));
                    // Type 1 counts as answered when user_answer_index is non-null, type 2 when
                    // user_multiple_index is non-empty, and any other type when is_true is not -1.
                    if (accaTestBean.getType() == 1) {
                        //单选
                        holder.setBackgroundRes(R.id.item_cfacardgv_rl, accaTestBean.getUser_answer_index() == null ? R.drawable.bg_jikaocard_gray : R.drawable.bg_jikaocard_blue2);
                        holder.setTextColorRes(R.id.item_cfacardgv_tv, accaTestBean.getUser_answer_index() == null ? R.color.gray_33 : R.color.white);
                    } else if (accaTestBean.getType() == 2) {
                        //多选
                        holder.setBackgroundRes(R.id.item_cfacardgv_rl, accaTestBean.getUser_multiple_index().isEmpty() ? R.drawable.bg_jikaocard_gray : R.drawable.bg_jikaocard_blue2);
                        holder.setTextColorRes(R.id.item_cfacardgv_tv, accaTestBean.getUser_multiple_index().isEmpty() ? R.color.gray_33 : R.color.white);
                    } else {
                        //文本
                        holder.setBackgroundRes(R.id.item_cfacardgv_rl, accaTestBean.getIs_true() == -1 ? R.drawable.bg_jikaocard_gray : R.drawable.bg_jikaocard_blue2);
                        holder.setTextColorRes(R.id.item_cfacardgv_tv, accaTestBean.getIs_true() == -1 ? R.color.gray_33 : R.color.white);
                    }
                }
            });
            // The tapped position goes back under result code 1000 so the caller can jump to that
            // objective question.
            adapter.setOnItemClickListener(new OnItemClickListener<AccaTestBean>() {
                @Override
                public void onItemClick(ViewGroup viewGroup, View itemView, AccaTestBean accaTestBean, int position) {
                    Intent intent = new Intent();
                    intent.putExtra("position", position);
                    setResult(1000, intent);
                    Router.pop(CPAJikaoTestCardActivity.this);

                }
            });

        }

        if (CPAJiKaoDoTestActivity.caseTestBeans != null && CPAJiKaoDoTestActivity.caseTestBeans.size() > 0) {//案例分析
            tv_tag_case.setVisibility(View.VISIBLE);
            xRecyclerView2.setVisibility(View.VISIBLE);
            xRecyclerView2.setAdapter(adapter_case = new CommonAdapter<CfaTestBean>(this, R.layout.item_jikaocardgv, CPAJiKaoDoTestActivity.caseTestBeans) {
                @Override
                public void convert(ViewHolder holder, CfaTestBean cfaTestBean) {
                    // Numbering continues after the objective questions: with 10 of them, the
                    // first case cell reads 11.
                    holder.setText(R.id.item_cfacardgv_tv, "" + (holder.getmPosition() + 1 + CPAJiKaoDoTestActivity.testBeanList.size()));
                    // A t_type of 1 counts as answered when user_answer_index is above 0, and 4
                    // when user_answer is non-null and not blank after trimming; other t_type
                    // values get no background set in this call.
                    if (cfaTestBean.getT_type() == 1) {
                        //单选
                        holder.setBackgroundRes(R.id.item_cfacardgv_rl, cfaTestBean.getUser_answer_index() > 0 ? R.drawable.bg_jikaocard_blue2 : R.drawable.bg_jikaocard_gray);
                    } else  if (cfaTestBean.getT_type() == 4) {
                        //文本
                        holder.setBackgroundRes(R.id.item_cfacardgv_rl, cfaTestBean.getUser_answer()==null||cfaTestBean.getUser_answer().trim().length()<=0 ? R.drawable.bg_jikaocard_gray : R.drawable.bg_jikaocard_blue2);
                    }
                    // The text colour uses the same tests, except that any t_type other than 4
                    // falls back to the user_answer_index > 0 test.
                    holder.setTextColorRes(R.id.item_cfacardgv_tv, (cfaTestBean.getT_type() == 4 ? !(cfaTestBean.getUser_answer()==null||cfaTestBean.getUser_answer().trim().length()<=0) : cfaTestBean.getUser_answer_index() > 0) ? R.color.white : R.color.gray_33);
                }
            });
            // Result code 1001 carries two indexes, the parent case question and the sub-question
            // inside it, because case cells map to nested positions.
            adapter_case.setOnItemClickListener(new OnItemClickListener<CfaTestBean>() {
                @Override
                public void onItemClick(ViewGroup viewGroup, View itemView, CfaTestBean cfaTestBean, int position) {
                    Intent intent = new Intent();
                    //第几题第几道
                    intent.putExtra("fatherposition", cfaTestBean.getFatherposition());
                    //主观题里具体小题的第几道
                    intent.putExtra("childposition", cfaTestBean.getCaseposition());
                    setResult(1001, intent);
                    Router.pop(CPAJikaoTestCardActivity.this);

                }
            });

        }
    }

    private void initToolBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("答题卡");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//设置返回键示图
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
    }

    @Override
    public CPAJikaoTestCardPresenter newP() {
        return new CPAJikaoTestCardPresenter();
    }

    /**
     * Opens the report screen with machine_id as report_id. setResult(200) comes before Router.pop
     * so the previous screen gets the result when this one closes. The popup is dismissed only if
     * it exists and is showing.
     */
    public void putData(int machine_id) {
        Router.newIntent(this).to(CPAJikaoReportActivity.class).putInt("report_id", machine_id).launch();
        setResult(200, new Intent());
        if (popupWindow != null && popupWindow.isShowing()) popupWindow.dismiss();
        Router.pop(CPAJikaoTestCardActivity.this);
    }

    @OnClick({R.id.cfatestcard_but,})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cfatestcard_but:
                //交卷
                turnnum = 0;
                numed = 0;
                for (AccaTestBean testBean : CPAJiKaoDoTestActivity.testBeanList) {
                    // An objective question counts as answered when is_true is not -1 and as
                    // correct when is_true is 1. For example, is_true values 1, 0 and -1 give
                    // numed 2 and turnnum 1.
                    if (testBean.getIs_true() != -1) {
                        numed++;
                    } else {
                        continue;
                    }
                    if (testBean.getIs_true() == 1) {
                        //答对
                        turnnum++;
                    }
                }

                if (CPAJiKaoDoTestActivity.caseTestBeans != null && CPAJiKaoDoTestActivity.caseTestBeans.size() > 0) {
                    for (CfaTestBean caseTestBean : CPAJiKaoDoTestActivity.caseTestBeans) {
                        // A case question counts as answered when user_answer_index is not 0 and
                        // as correct when it equals getAnswer().
                        if (caseTestBean.getUser_answer_index() != 0) {
                            numed++;
                        } else {
                            continue;
                        }
                        if (caseTestBean.getUser_answer_index() == caseTestBean.getAnswer()) {
                            turnnum++;
                        }
                    }
                }

                //显示对话框，让它自己跳到页面
                View view = LayoutInflater.from(this).inflate(R.layout.pop_cfatestlx_tip, null);
                TextView tv_title = view.findViewById(R.id.pop_testlx_tip_tv_title);
                TextView tv_content = view.findViewById(R.id.pop_testlx_tip_tv_content);
                TextView tv_jiaojuan = view.findViewById(R.id.pop_testlx_tip_tv_jiaojuan);
                TextView tv_next = view.findViewById(R.id.pop_testlx_tip_tv_next);
                tv_next.setText("继续答题");
                tv_title.setText("提示");
                // Unanswered count = total questions − numed. For example, 10 objective + 5 case
                // with numed 12 shows "3题未作答"; with none left it asks whether to submit.
                if (CPAJiKaoDoTestActivity.testBeanList.size() + (CPAJiKaoDoTestActivity.caseTestBeans == null ? 0 : CPAJiKaoDoTestActivity.caseTestBeans.size()) - numed > 0) {
                    tv_content.setText("本次题目还有" + (CPAJiKaoDoTestActivity.testBeanList.size() + (CPAJiKaoDoTestActivity.caseTestBeans == null ? 0 : CPAJiKaoDoTestActivity.caseTestBeans.size()) - numed) + "题未作答");
                } else {
                    tv_content.setText("是否交卷？");
                }
                // Confirming builds two JSON arrays and hands them to the presenter together with
                // the counts.
                tv_jiaojuan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //交卷
                        JSONArray array = new JSONArray();
                        for (AccaTestBean accaTestBean : CPAJiKaoDoTestActivity.testBeanList) {
                            //tid i_true 、 op 、   type
                            JSONObject object = new JSONObject();
                            try {
                                object.put("tid", accaTestBean.getTid());
                                object.put("is_true", accaTestBean.getIs_true());
                                object.put("type", accaTestBean.getType());
                                // How op is encoded depends on type: type 1 sends the single
                                // answer index or "", type 2 the list's toString() or "" when null
                                // or empty, type 3 the text answer, and type 4 user_op. Any other
                                // type sends no op key.
                                if (accaTestBean.getType() == 1) {
                                    object.put("op", accaTestBean.getUser_answer_index() == null ? "" : accaTestBean.getUser_answer_index());
                                } else if (accaTestBean.getType() == 2) {
                                    object.put("op", accaTestBean.getUser_multiple_index() == null || accaTestBean.getUser_multiple_index().size() == 0 ? "" : accaTestBean.getUser_multiple_index().toString());
                                } else if (accaTestBean.getType() == 3) {//文本
                                    object.put("op", accaTestBean.getUser_wenben_answer() + "");
                                } else if (accaTestBean.getType() == 4) {//案例
                                    object.put("op", accaTestBean.getUser_op() + "");
                                }
                                array.put(object);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // When there are no case questions, arrayCase stays empty and is sent as
                        // "[]".
                        JSONArray arrayCase = new JSONArray();
                        if (CPAJiKaoDoTestActivity.caseTestBeans != null && CPAJiKaoDoTestActivity.caseTestBeans.size() > 0) {
                            for (CfaTestBean caseTestBean : CPAJiKaoDoTestActivity.caseTestBeans) {
                                JSONObject object = new JSONObject();
                                try {
                                    //tid，is true，op，type
                                    object.put("tid", caseTestBean.getTid());
                                    object.put("is_true", caseTestBean.getIs_true());
                                    object.put("op", caseTestBean.getUser_answer_index() + "");
                                    // Here type is sent as a string, while the objective array
                                    // stores it as a number.
                                    object.put("type", caseTestBean.getType() + "");
                                    arrayCase.put(object);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // The time argument is zongTime minus what pareChronometer returns for the
                        // time extra; for example, 5400 − 1800 sends 3600.
                        getP().putExaminationMachineData(ai_id, turnnum, numed, zongTime - CPAJiKaoDoTestActivity.pareChronometer(time), array.toString(), arrayCase.toString(), CPAJiKaoDoTestActivity.allSize, getIntent().getStringExtra("paper_num"));
                    }
                });
                // "继续答题" only closes the popup; the counts and answers are left as they are.
                tv_next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                    }
                });

                // A full-screen, focusable popup, so touches go to the popup and not to the card
                // behind it while it is open.
                popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                // It is anchored to the root layout view cfatestcard_rl and centred.
                popupWindow.showAtLocation((View) findViewById(R.id.cfatestcard_rl), Gravity.CENTER, 0, 0);
                break;
            default:
                break;
        }
    }


}
