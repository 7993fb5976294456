/*
 * Shows an answer sheet for the exam held in static lists on JiKaoDoTestActivity. Up to three
 * grids of six columns show testBeanList, caseTestBeans and textTestBeans, numbered consecutively
 * across sections and shaded by whether each item counts as answered. Tapping a cell returns a
 * result intent (code 1000 with a flat position, or 1001 with father and child positions) and pops
 * the screen. When DoType is 1, the submit button counts answered and correct items and shows a
 * confirmation popup. Confirming serializes the three lists to JSON and hands them, with the
 * counts and a time value, to the presenter; putData then opens the report and closes this screen.
 */
package com.calrodex.flutter_elvanor2021.jikao.activity;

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
import com.calrodex.flutter_elvanor2021.presenter.testbank.jikao.JikaoTestCardPresenter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JikaoTestCardActivity extends XActivity<JikaoTestCardPresenter> implements View.OnClickListener {

    @BindView(R.id.cfatestcard_but)
    Button button;
    /**
     * Not bound by annotation; initData assigns it with findViewById before initToolBar uses it.
     */
    Toolbar toolbar;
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
     * Adapters for the case and text sections; they stay null when the matching static list is
     * null or empty.
     */
    private CommonAdapter adapter_case;
    private CommonAdapter adapter_text;

    /**
     * Adapter for the single-choice section; set only when testBeanList is non-empty.
     */
    private CommonAdapter adapter;
    /**
     * Intent extra passed to JiKaoDoTestActivity.pareChronometer at submit; the result is
     * subtracted from zongTime to get the time value sent to the presenter.
     */
    private String time;
    private int ai_id;
    private int zongTime;
    /**
     * Answered and correct counts; onClick resets them to zero and recomputes them on every submit
     * press, and the popup's submit listener reads them when tapped.
     */
    private int numed;
    private int turnnum;

    /**
     * Intent extra, default 0, forwarded unchanged to the presenter and to JikaoReportActivity.
     */
    private int from;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The submit button only appears in DoType 1 mode, so onClick can only run there.
        if (JiKaoDoTestActivity.DoType != 1) {
            button.setVisibility(View.GONE);
        }
        time = getIntent().getStringExtra("time");
        ai_id = getIntent().getIntExtra("ai_id", 0);
        zongTime = getIntent().getIntExtra("zongTime", 0);
        from = getIntent().getIntExtra("from",0);
        // Clicks on the submit button go to this activity's onClick.
        button.setOnClickListener(this);

        toolbar = findViewById(R.id.toolbar);
        initToolBar();
        xRecyclerView.gridLayoutManager(this, 6);
        xRecyclerView.horizontalDivider(R.color.translucent, R.dimen.dp_15);
        xRecyclerView2.gridLayoutManager(this, 6);
        xRecyclerView2.horizontalDivider(R.color.translucent, R.dimen.dp_15);
        xRecyclerView3.gridLayoutManager(this, 6);
        xRecyclerView3.horizontalDivider(R.color.translucent, R.dimen.dp_15);

        // testBeanList is dereferenced without a null check, so it must be non-null here, unlike
        // the case and text lists.
        if (JiKaoDoTestActivity.testBeanList.size() > 0) {
            tv_tag_danxuan.setVisibility(View.VISIBLE);
            xRecyclerView.setVisibility(View.VISIBLE);
            xRecyclerView.setAdapter(adapter = new CommonAdapter<CfaTestBean>(this, R.layout.item_jikaocardgv, JiKaoDoTestActivity.testBeanList) {
                @Override
                public void convert(ViewHolder holder, CfaTestBean cfaTestBean) {
                    // Cell labels are 1-based, so position 0 shows "1".
                    holder.setText(R.id.item_cfacardgv_tv, "" + (holder.getmPosition() + 1));
                    if (JiKaoDoTestActivity.DoType == 1) {
                        // In DoType 1 mode an item counts as answered when its answer index is
                        // positive; otherwise, when user_op is neither "0" nor empty. getUser_op
                        // must be non-null in that branch.
                        holder.setBackgroundRes(R.id.item_cfacardgv_rl, cfaTestBean.getUser_answer_index() > 0 ? R.drawable.bg_jikaocard_blue2 : R.drawable.bg_jikaocard_gray);
                        holder.setTextColorRes(R.id.item_cfacardgv_tv, cfaTestBean.getUser_answer_index() > 0 ? R.color.white : R.color.gray_33);
                    } else {
                        holder.setBackgroundRes(R.id.item_cfacardgv_rl, cfaTestBean.getUser_op().equals("0") || cfaTestBean.getUser_op().equals("") ? R.drawable.bg_jikaocard_gray : R.drawable.bg_jikaocard_blue2);
                        holder.setTextColorRes(R.id.item_cfacardgv_tv, cfaTestBean.getUser_op().equals("0") || cfaTestBean.getUser_op().equals("") ? R.color.gray_33 : R.color.white);
                    }
                }
            });
            adapter.setOnItemClickListener(new OnItemClickListener<CfaTestBean>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, CfaTestBean data, int position) {
                    // Result code 1000 carries the tapped item's index in testBeanList.
                    Intent intent = new Intent();
                    intent.putExtra("position", position);
                    setResult(1000, intent);
                    Router.pop(JikaoTestCardActivity.this);
                }
            });

        }
        if (JiKaoDoTestActivity.caseTestBeans != null && JiKaoDoTestActivity.caseTestBeans.size() > 0) {
            tv_tag_case.setVisibility(View.VISIBLE);
            xRecyclerView2.setVisibility(View.VISIBLE);
            xRecyclerView2.setAdapter(adapter_case = new CommonAdapter<CfaTestBean>(this, R.layout.item_jikaocardgv, JiKaoDoTestActivity.caseTestBeans) {
                @Override
                public void convert(ViewHolder holder, CfaTestBean cfaTestBean) {
                    // Numbering continues after the single-choice section: with 10 single-choice
                    // items, the first case cell shows 11.
                    holder.setText(R.id.item_cfacardgv_tv, "" + (JiKaoDoTestActivity.testBeanList.size() + holder.getmPosition() + 1));
                    // Type 1 items count as answered when the answer index is positive; type 4
                    // items when the answer text is non-blank after trimming.
                    if (cfaTestBean.getT_type() == 1) {
                        holder.setBackgroundRes(R.id.item_cfacardgv_rl, cfaTestBean.getUser_answer_index() > 0 ? R.drawable.bg_jikaocard_blue2 : R.drawable.bg_jikaocard_gray);

                    } else if (cfaTestBean.getT_type() == 4) {
                        holder.setBackgroundRes(R.id.item_cfacardgv_rl, cfaTestBean.getUser_answer() != null && cfaTestBean.getUser_answer().trim().length() > 0 ? R.drawable.bg_jikaocard_blue2 : R.drawable.bg_jikaocard_gray);
                    }
                    // Picks the text color with the same per-type answered rule that set the
                    // background.
                    holder.setTextColorRes(R.id.item_cfacardgv_tv, (cfaTestBean.getT_type() == 4 ? cfaTestBean.getUser_answer() != null && cfaTestBean.getUser_answer().trim().length() > 0 : cfaTestBean.getUser_answer_index() > 0) ? R.color.white : R.color.gray_33);
                }
            });
            adapter_case.setOnItemClickListener(new OnItemClickListener<CfaTestBean>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, CfaTestBean data, int position) {
                    // Result code 1001 carries the item's parent position and its position inside
                    // that case, so the caller can locate a nested question.
                    Intent intent = new Intent();
                    intent.putExtra("fatherposition", data.getFatherposition());
                    intent.putExtra("childposition", data.getCaseposition());
                    setResult(1001, intent);
                    Router.pop(JikaoTestCardActivity.this);
                }
            });
        }
        if (JiKaoDoTestActivity.textTestBeans != null && JiKaoDoTestActivity.textTestBeans.size() > 0) {
            tv_tag_text.setVisibility(View.VISIBLE);
            xRecyclerView3.setVisibility(View.VISIBLE);
            xRecyclerView3.setAdapter(adapter_text = new CommonAdapter<CfaTestBean>(this, R.layout.item_jikaocardgv, JiKaoDoTestActivity.textTestBeans) {
                @Override
                public void convert(ViewHolder holder, CfaTestBean cfaTestBean) {
                    // Numbering starts after both earlier sections: with 10 single-choice and 5
                    // case items, the first text cell shows 16.
                    holder.setText(R.id.item_cfacardgv_tv, (JiKaoDoTestActivity.testBeanList.size() + (JiKaoDoTestActivity.caseTestBeans == null ? 0 : JiKaoDoTestActivity.caseTestBeans.size()) + holder.getmPosition() + 1) + "");
                    //is_true-1 未做 2已做
                    holder.setBackgroundRes(R.id.item_cfacardgv_rl, cfaTestBean.getIs_true() > -1 ? R.drawable.bg_jikaocard_blue2 : R.drawable.bg_jikaocard_gray);
                    holder.setTextColorRes(R.id.item_cfacardgv_tv, cfaTestBean.getUser_answer() != null && cfaTestBean.getUser_answer().trim().length() > 0 ? R.color.white : R.color.gray_33);
                }
            });
            adapter_text.setOnItemClickListener(new OnItemClickListener<CfaTestBean>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, CfaTestBean data, int position) {
                    // Result code 1000 position is offset by testBeanList size plus caseListBeans
                    // size (0 when null).
                    Intent intent = new Intent();
                    intent.putExtra("position", JiKaoDoTestActivity.testBeanList.size() + (JiKaoDoTestActivity.caseListBeans == null ? 0 : JiKaoDoTestActivity.caseListBeans.size()) + position);
                    setResult(1000, intent);
                    Router.pop(JikaoTestCardActivity.this);
                }
            });
        }
    }

    /**
     * Requires toolbar to be assigned first; setSupportActionBar makes getSupportActionBar
     * non-null for the following calls.
     */
    private void initToolBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("答题卡");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_jikaotestcard;
    }

    @Override
    public JikaoTestCardPresenter newP() {
        return new JikaoTestCardPresenter();
    }

    /**
     * Receives the report id after a submission. It launches JikaoReportActivity with report_id
     * and from, sets result 200 before popping so the caller sees it, and dismisses the popup if
     * it is showing.
     */
    public void putData(int report_id) {
        Router.newIntent(this).to(JikaoReportActivity.class).putInt("report_id", report_id).putInt("from",from).launch();
        setResult(200, new Intent());
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        Router.pop(this);
    }

    /**
     * Created anew on each submit press; null until the first press, which is why putData checks
     * it.
     */
    private PopupWindow popupWindow;

    @Override
    @OnClick({R.id.cfatestcard_but})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cfatestcard_but:
                // Counters restart at zero so repeated presses do not accumulate.
                turnnum = 0;
                numed = 0;
                for (CfaTestBean bean : JiKaoDoTestActivity.testBeanList) {
                    // A single-choice item counts as answered for any nonzero index and as correct
                    // when the index equals getAnswer, e.g. index 2 with answer 2 raises both
                    // counts.
                    if (bean.getUser_answer_index()!=0) {
                        numed++;
                        if (bean.getUser_answer_index() == bean.getAnswer())
                            ++turnnum;
                    }
                }

                if (JiKaoDoTestActivity.caseTestBeans != null && JiKaoDoTestActivity.caseTestBeans.size() > 0) {
                    for (CfaTestBean bean : JiKaoDoTestActivity.caseTestBeans) {

                        // Case items of type 1 count as answered when is_true is not -1 and as
                        // correct when it is 1. Type 4 items only add to the answered count; here
                        // the text is not trimmed, so whitespace-only text counts.
                        if (bean.getT_type() == 1 && bean.getIs_true() != -1) {
                            numed++;
                            if (bean.getIs_true() == 1) {
                                ++turnnum;
                            }
                        } else if (bean.getT_type() == 4 && bean.getUser_answer() != null && bean.getUser_answer().length() > 0) {
                            numed++;
                        }
                    }
                }
                if (JiKaoDoTestActivity.textTestBeans != null && JiKaoDoTestActivity.textTestBeans.size() > 0) {
                    for (CfaTestBean bean : JiKaoDoTestActivity.textTestBeans) {
                        // Text items only raise the answered count; they never count as correct.
                        if (bean.getUser_answer() != null && bean.getUser_answer().trim().length() > 0) {
                            numed++;
                        }
                    }
                }
                View view2 = LayoutInflater.from(this).inflate(R.layout.pop_cfatestlx_tip, null);
                TextView tv_title = view2.findViewById(R.id.pop_testlx_tip_tv_title);
                TextView tv_content = view2.findViewById(R.id.pop_testlx_tip_tv_content);
                TextView tv_jiaojuan = view2.findViewById(R.id.pop_testlx_tip_tv_jiaojuan);
                TextView tv_next = view2.findViewById(R.id.pop_testlx_tip_tv_next);
                tv_next.setText("继续答题");
                tv_title.setText("提示");
                // Remaining = total items minus answered, e.g. 20 + 5 + 3 items with 26 answered
                // gives 2, shown as an unanswered count; at 0 or below, a plain confirmation is
                // shown instead.
                if ((JiKaoDoTestActivity.testBeanList.size() + (JiKaoDoTestActivity.caseTestBeans == null ? 0 : JiKaoDoTestActivity.caseTestBeans.size()) + (JiKaoDoTestActivity.textTestBeans == null ? 0 : JiKaoDoTestActivity.textTestBeans.size()) - numed) > 0) {
                    tv_content.setText("本次题目还有" + (JiKaoDoTestActivity.testBeanList.size() + (JiKaoDoTestActivity.caseTestBeans == null ? 0 : JiKaoDoTestActivity.caseTestBeans.size()) + (JiKaoDoTestActivity.textTestBeans == null ? 0 : JiKaoDoTestActivity.textTestBeans.size()) - numed) + "题未作答");
                } else {
                    tv_content.setText("是否交卷？");
                }
                // Submitting builds one JSON array per section from the current bean state, not
                // from the counts taken at press time.
                tv_jiaojuan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JSONArray jsonArray = new JSONArray();
                        for (CfaTestBean bean : JiKaoDoTestActivity.testBeanList) {
                            JSONObject json = new JSONObject();
                            try {
                                json.put("tid", bean.getTid());
                                json.put("is_true", bean.getIs_true());
                                // op is the answer index as a string, e.g. "3"; 0 is sent as "0"
                                // for unanswered items.
                                json.put("op", bean.getUser_answer_index() + "");
                                jsonArray.put(json);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        JSONArray jsonArray2 = new JSONArray();
                        if (JiKaoDoTestActivity.caseTestBeans != null && JiKaoDoTestActivity.caseTestBeans.size() > 0) {
                            for (CfaTestBean bean : JiKaoDoTestActivity.caseTestBeans) {
                                JSONObject json = new JSONObject();
                                try {
                                    json.put("tid", bean.getTid());
                                    // Type 1 entries mirror single-choice entries. Type 4 entries
                                    // get is_true 2 for non-blank text and -1 otherwise, and a
                                    // null answer becomes the string "null" through concatenation.
                                    // Entries of other types carry only tid.
                                    if (bean.getT_type() == 1) {
                                        json.put("is_true", bean.getIs_true());
                                        json.put("op", bean.getUser_answer_index() + "");
                                    } else if (bean.getT_type() == 4) {
                                        json.put("is_true" , bean.getUser_answer() != null && bean.getUser_answer().trim().length() > 0 ? 2 : -1);
                                        json.put("op", bean.getUser_answer() + "");
                                    }
                                    jsonArray2.put(json);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        JSONArray jsonArray3 = new JSONArray();
                        if (JiKaoDoTestActivity.textTestBeans != null && JiKaoDoTestActivity.textTestBeans.size() > 0) {
                            for (CfaTestBean bean : JiKaoDoTestActivity.textTestBeans) {
                                JSONObject json = new JSONObject();
                                try {
                                    json.put("tid", bean.getTid());
                                    // Same answered rule as type 4 case items: 2 for non-blank
                                    // text, -1 otherwise.
                                    json.put("is_true" , bean.getUser_answer() != null && bean.getUser_answer().trim().length() > 0 ? 2 : -1);
                                    json.put("op", bean.getUser_answer() + "");
                                    jsonArray3.put(json);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Arguments in order: ai_id, correct count, answered count, time value,
                        // the three JSON strings, total item count across all sections, paper_num
                        // extra, and from.
                        getP().putExaminationMachineData(ai_id, turnnum, numed, zongTime - JiKaoDoTestActivity.pareChronometer(time), jsonArray.toString(), jsonArray2.toString(), jsonArray3.toString(), JiKaoDoTestActivity.testBeanList.size() + (JiKaoDoTestActivity.caseTestBeans == null ? 0 : JiKaoDoTestActivity.caseTestBeans.size())
                                + (JiKaoDoTestActivity.textTestBeans == null ? 0 : JiKaoDoTestActivity.textTestBeans.size()), getIntent().getStringExtra("paper_num"),from);
                    }
                });
                tv_next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // "Continue" only closes the popup; the counts and lists stay as they are.
                        popupWindow.dismiss();
                    }
                });
                // The popup fills the screen and is focusable. "Continue" only dismisses it;
                // submitting leaves it open until putData dismisses it before popping.
                popupWindow = new PopupWindow(view2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                // Anchored centered on the cfatestcard_rl view, which must exist in
                // activity_jikaotestcard.
                popupWindow.showAtLocation((View) this.findViewById(R.id.cfatestcard_rl), Gravity.CENTER, 0, 0);

                break;
        }
    }
}
