/*
 * Shows a paged set of CFA questions and runs one test session, picked by the "type" extra:
 * practice or mock, analysis, collected or wrong questions, exam details, or machine exam.
 * initData asks the presenter for data, and the put methods then refill the public static question
 * lists and build one fragment per page: plain questions first, then one page per case group, then
 * text questions. The chronometer counts up from used time in putData and down from remaining time
 * in putExaminationData. onPause saves progress, the answer card returns its choice through
 * request 1000, and a timeout submits all answers.
 */
package com.calrodex.flutter_elvanor2021.cfatest.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.GsonHelper;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.router.Router;

import com.google.gson.Gson;
import com.calrodex.flutter_elvanor2021.R;
import com.calrodex.flutter_elvanor2021.cfatest.adapter.CfaTestPageAdapter;
import com.calrodex.flutter_elvanor2021.cfatest.fragment.CaseTestFragment;
import com.calrodex.flutter_elvanor2021.cfatest.fragment.CfaTestFragment;
import com.calrodex.flutter_elvanor2021.cfatest.fragment.CfaTextTestFragment;
import com.calrodex.flutter_elvanor2021.javabean.testbank.CaseListBean;
import com.calrodex.flutter_elvanor2021.javabean.testbank.CfaTestBean;
import com.calrodex.flutter_elvanor2021.presenter.testbank.CfaDoTestPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most shared state is static and outlives any one instance, so every load clears the lists before
 * refilling them, and onDestroy resets allSize.
 */
public class CfaDoTestActivity extends XActivity<CfaDoTestPresenter> {

    @BindView(R.id.cfadotest_viewpager)
    ViewPager viewPager;
    private CfaTestPageAdapter adapter;
    @BindView(R.id.cfadotest_iv_card)
    ImageView iv_card;
    @BindView(R.id.detail_ll)
    LinearLayout ll_top;
    @BindView(R.id.cfadotest_iv_nodata)
    ImageView iv_nodata;
    @BindView(R.id.cfachronometer)
    Chronometer chronometer;
    @BindView(R.id.examination_tv_left)
    TextView tv_left;
    @BindView(R.id.examination_tv_right)
    TextView tv_right;
    /**
     * Exam record id from the intent. A value of 0 marks an online test in
     * putExaminationDataSuccess and picks the chapter analysis call for type 3.
     */
    private int ai_id;
    /**
     * Set only for type 3 with a nonzero ai_id, where 8 selects the machine analysis call.
     * nextPage and onClick use their own local model instead.
     */
    private int model;
    /**
     * Shared mode. 1 and 2 are the recite and answer tabs, 3 is analysis, and 4 is collected or
     * wrong questions. onPause saves progress only when the mode is not 3, 4 or 5.
     */
    public static int DoType = 1;//1 背题  2 答题
    /**
     * Plain questions, one page each. Its size is the only thing onPause checks before saving.
     */
    public static List<CfaTestBean> testBeanList = new ArrayList<>();
    /**
     * Sub-questions of every case group, flattened in order. Each is tagged with its group's page
     * index and its index inside the group.
     */
    public static List<CfaTestBean> caseTestBeans;
    /**
     * Case groups, one page each. Page totals count these, while allSize counts the flattened
     * sub-questions instead.
     */
    public static List<CaseListBean> caseListBeans;
    /**
     * Text questions, one page each, placed after the case pages.
     */
    public static List<CfaTestBean> textTestBeans;
    /**
     * Question count with each case sub-question counted on its own. For example, 10 plain, case
     * groups of 3 and 4, and 3 text give allSize 20 but only 15 pages.
     */
    public static int allSize;
    /**
     * Page index, kept current by the pager listener and advanced by nextPage.
     */
    private int currentItem;
    private int type = 1;
    private int cid;
    /**
     * Seconds left in a timed exam. The tick listener shows it and then lowers it by one.
     */
    private int lastTime = 0;
    /**
     * Set only for type 8; for every other type null is passed on to the answer card.
     */
    private String paper_num;
    private int ttype;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cfadotest;
    }

    /**
     * Reads the launch extras and starts the load that matches type; types outside 1 to 8 load
     * nothing. testBeanList and DoType are reset first because they are static and keep values
     * from an earlier session. The case and text lists are emptied later, when data arrives.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        testBeanList.clear();
        DoType = 1;
        type = getIntent().getIntExtra("type", 1);//1练习 2模考
        cid = getIntent().getIntExtra("cid", 690);//章节
        ttype = getIntent().getIntExtra("ttype", 1);
        // Keeps currentItem in step with swipes, so nextPage advances from the page actually
        // shown.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                //滑动事件
                currentItem = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Practice and mock keep DoType 1. ll_top is hidden when CfaTestHomeActivity.tiku_status
        // is "1" and shown for any other value.
        if (type == 1 || type == 2) {//1练习 2模考
            DoType = 1;
            getP().getListData(cid, type, ttype);
            ll_top.setVisibility(CfaTestHomeActivity.tiku_status.equals("1") ? View.GONE : View.VISIBLE);//1不可以 0 可以
        } else if (type == 3) {
            ai_id = getIntent().getIntExtra("ai_id", 0);
            DoType = 3;
            ll_top.setVisibility(View.GONE);
            if (ai_id == 0) {
                getP().getAnalysisData(cid, ttype);
            } else {
                model = getIntent().getIntExtra("model", 0);
                if (model == 8) {
                    getP().getExaminationMachineAnalysisData(ai_id);
                } else {
                    getP().getExaminationAnalysisData(ai_id, model, ttype);
                }
            }
        } else if (type == 4) {//收藏
            DoType = 4;
            getP().getWorCData(cid, 1, ttype);//1收藏 2错题
        } else if (type == 5) {//错题
            DoType = 4;
            getP().getWorCData(cid, 2, ttype);//1收藏 2错题
        } else if (type == 6) {//考试详情--练习
            ai_id = getIntent().getIntExtra("ai_id", 0);
            DoType = getIntent().getIntExtra("dotype", 1);
            ll_top.setVisibility(View.GONE);
            getP().getExaminationData(ai_id, 1, getIntent().getIntExtra("is_goon", 1), ttype);
        } else if (type == 7) {//考试详情--模考
            ai_id = getIntent().getIntExtra("ai_id", 0);
            DoType = getIntent().getIntExtra("dotype", 1);
            ll_top.setVisibility(View.GONE);
            getP().getExaminationData(ai_id, 2, getIntent().getIntExtra("is_goon", 1), ttype);
        } else if (type == 8) { //机考详情
            ai_id = getIntent().getIntExtra("ai_id", 0);
            paper_num = getIntent().getStringExtra("paper_num");
            DoType = getIntent().getIntExtra("dotype", 1);
            ll_top.setVisibility(View.GONE);
            getP().getExaminationMachineData(ai_id, getIntent().getIntExtra("is_goon", 1));//否是继续（1 继续，0 重新开始）
        }
    }

    /**
     * Moves to the next page. On the last page it instead opens the answer card for request 1000
     * and stops the clock, which onActivityResult restarts.
     */
    public void nextPage() {
        // Page count is plain questions plus case groups plus text questions. For example, 10, 2
        // and 3 give 15 pages, so index 14 is the last.
        if (currentItem < testBeanList.size() + (caseListBeans == null ? 0 : caseListBeans.size()) + (textTestBeans == null ? 0 : textTestBeans.size()) - 1) {//未到最后一题
            viewPager.setCurrentItem(++currentItem);
        } else {//最后一题
            int model;
            // Card model is 1 for exam-details practice and 2 for every other type; a machine exam
            // sends ttype 4.
            if (type == 6) model = 1;//考试详情
            else model = 2;
            Router.newIntent(this).to(CfaTestCardActivity.class)
                    .putInt("cid", cid)
                    .putInt("ai_id", ai_id)
                    .putInt("zongTime", zongTime)
                    .putInt("model", model)
                    .putInt("ttype", type == 8 ? 4 : ttype)
                    .putString("paper_num", paper_num)
                    .putString("time", chronometer.getText().toString())
                    .requestCode(1000)
                    .launch();
            chronometer.stop();
        }
    }

    /**
     * Back closes the screen, and the card icon opens the answer card the same way nextPage does
     * on the last page. The two tabs set DoType to recite (1) or answer (2), restyle themselves,
     * then call UpType on every fragment in mLists.
     */
    @OnClick({R.id.cfadotest_iv_back, R.id.cfadotest_iv_card, R.id.examination_tv_left, R.id.examination_tv_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cfadotest_iv_back:
                finish();
                break;
            case R.id.cfadotest_iv_card:
                int model;
                if (type == 6) model = 1;//考试详情
                else model = 2;
                Router.newIntent(this).to(CfaTestCardActivity.class)
                        .putInt("cid", cid)
                        .putInt("ai_id", ai_id)
                        .putInt("zongTime", zongTime)
                        .putInt("model", model)
                        .putInt("ttype", type == 8 ? 4 : ttype)
                        .putString("paper_num", paper_num)
                        .putString("time", chronometer.getText().toString())
                        .requestCode(1000)
                        .launch();
                chronometer.stop();
                break;
            case R.id.examination_tv_left:
                tv_left.setBackground(getResources().getDrawable(R.drawable.shap_examination_tv_left_bg));
                tv_right.setBackground(null);
                tv_left.setTextColor(getResources().getColor(R.color.main_color));
                tv_right.setTextColor(getResources().getColor(R.color.white));
                DoType = 1;//1 背题  2 答题
                if (mLists.size() > 0) {
                    for (int i = 0; i < mLists.size(); i++) {
                        mLists.get(i).UpType();
                    }
                }
                break;
            case R.id.examination_tv_right:
                tv_left.setBackground(null);
                tv_right.setBackground(getResources().getDrawable(R.drawable.shap_examination_tv_right_bg));
                tv_left.setTextColor(getResources().getColor(R.color.white));
                tv_right.setTextColor(getResources().getColor(R.color.main_color));
                DoType = 2;//1 背题  2 答题
                if (mLists.size() > 0) {
                    for (int i = 0; i < mLists.size(); i++) {
                        mLists.get(i).UpType();
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Opens the report for report_id with from 0 for an online test (ai_id 0), 1 for exam-details
     * practice and 2 otherwise, sending ttype 3 for machine exams. It sets result 200 before
     * popping, the same code this activity's own onActivityResult answers by finishing.
     */
    public void putExaminationDataSuccess(int report_id) {
        int from;
        if (ai_id == 0) {//在线测试
            from = 0;
        } else {
            if (type == 6) {//考试详情 练习
                from = 1;
            } else {//考试详情 模考
                from = 2;
            }
        }
        Router.newIntent(this).to(CfaReportActivity.class)
                .putInt("report_id", report_id)
                .putInt("from", from)
                .putInt("ttype", type == 8 ? 3 : ttype)
                .launch();
        setResult(200, new Intent());
        Router.pop(this);
    }

    /**
     * One fragment per page, in pager order: plain, case groups, text.
     */
    private List<XFragment> mLists = new ArrayList<>();
    /**
     * Exam length in seconds, set to testTime times 60; for example, 90 gives 5400.
     */
    private int zongTime;

    /**
     * 考试详情--获取试题(CFA四科数据处理)
     *
     * @param data
     * @param testTime
     */
    public void putExaminationData(JSONArray data, int testTime, int use_time, int topIndex, JSONArray caseData, JSONArray textData) throws JSONException {
        // Builds the exam pages and starts a countdown from the time not yet used. topIndex is the
        // page to open on.
        this.zongTime = (testTime * 60);
        mLists.clear();
        testBeanList.clear();
        if (caseListBeans != null) caseListBeans.clear();
        if (caseTestBeans != null) caseTestBeans.clear();
        if (textTestBeans != null) textTestBeans.clear();

        // Plain question i becomes CfaTestFragment i, so within this block the page index equals
        // the list index.
        for (int i = 0; i < data.length(); i++) {
            testBeanList.add(GsonHelper.getGson().fromJson(data.get(i).toString(), CfaTestBean.class));
            mLists.add(new CfaTestFragment(i, ttype));
        }

        // Case groups follow the plain pages, so group i sits at page testBeanList.size() + i.
        // Each sub-question stores that page as fatherposition, which onActivityResult later uses
        // to reach the CaseTestFragment.
        if (caseData != null && caseData.length() > 0) {
            if (caseListBeans == null) caseListBeans = new ArrayList<>();
            if (caseTestBeans == null) caseTestBeans = new ArrayList<>();
            for (int i = 0; i < caseData.length(); i++) {
                caseListBeans.add(GsonHelper.getGson().fromJson(caseData.get(i).toString(), CaseListBean.class));
                mLists.add(new CaseTestFragment(i));

                for (int i1 = 0; i1 < caseListBeans.get(i).getList().size(); i1++) {
                    caseListBeans.get(i).getList().get(i1).setFatherposition(testBeanList.size() + i);
                    caseListBeans.get(i).getList().get(i1).setCaseposition(i1);
                    caseTestBeans.add(caseListBeans.get(i).getList().get(i1));
                }
            }
        }

        // Text pages come last, after every case page.
        if (textData != null && textData.length() > 0) {
            if (textTestBeans == null) textTestBeans = new ArrayList<>();
            for (int i = 0; i < textData.length(); i++) {
                textTestBeans.add(GsonHelper.getGson().fromJson(textData.get(i).toString(), CfaTestBean.class));
                mLists.add(new CfaTextTestFragment(i));
            }
        }

        allSize = testBeanList.size() + (caseTestBeans == null ? 0 : caseTestBeans.size()) + (textTestBeans == null ? 0 : textTestBeans.size());

        // Both the pager visibility and the timer start depend on the page count, not on allSize.
        if (testBeanList.size() + (caseListBeans == null ? 0 : caseListBeans.size()) + (textTestBeans == null ? 0 : textTestBeans.size()) > 0) {
            viewPager.setVisibility(View.VISIBLE);
            iv_nodata.setVisibility(View.GONE);
        } else {
            viewPager.setVisibility(View.GONE);
            iv_nodata.setVisibility(View.VISIBLE);
        }

        // Clamped at 0. For example, 5400 total with 600 used leaves 4800, while 600 total with
        // 900 used leaves 0, so the first tick shows "00:00" and times out at once.
        this.lastTime = Math.max(zongTime - use_time, 0);
        if (testBeanList.size() + (caseListBeans == null ? 0 : caseListBeans.size()) + (textTestBeans == null ? 0 : textTestBeans.size()) <= 0) {
            CfaDoTestActivity.this.showDialog("没有相关试题");
        } else {
            chronometer.setBase(SystemClock.elapsedRealtime() - this.lastTime);//这里设置时间，单位是毫秒。
            chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {//设置每次秒针跳动的操作
                @Override
                public void onChronometerTick(Chronometer chronometer) {
                    // Every tick replaces the text with the countdown; for example, 4800 shows
                    // "01:20:00" and is then lowered to 4799.
                    chronometer.setText(Second2Time(lastTime));
                    lastTime--;
                    // Fires once the count reaches 0 or below.
                    if (lastTime <= 0) {//考试时间结束
                        // Stopping first ends the ticks, so the timeout popup is not opened again.
                        chronometer.stop();
                        PopTimeOutTips();
                    }
                }
            });
            chronometer.start();
            // The adapter is built only when there is at least one page.
            adapter = new CfaTestPageAdapter(getSupportFragmentManager(), mLists.size(), mLists);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(topIndex);
        }
    }

    /**
     * Formats seconds as "00:SS" under a minute, MM:SS under an hour, and HH:MM:SS otherwise. For
     * example, 45 gives "00:45", 125 gives "02:05" and 3725 gives "01:02:05".
     */
    private String Second2Time(int second) {
        if (second < 60) {
            return String.format("00:%02d", second % 60);
        } else if (second < 3600) {
            return String.format("%02d:%02d", second / 60, second % 60);
        } else {
            return String.format("%02d:%02d:%02d", second / 3600, second % 3600 / 60, second % 60);
        }
    }


    @Override
    public CfaDoTestPresenter newP() {
        return new CfaDoTestPresenter();
    }

    /**
     * Saves progress each time the screen is paused. It sends the current page, all three lists as
     * JSON and the used time in seconds.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (testBeanList.size() > 0) {
            if (DoType != 3 && DoType != 4 && DoType != 5) {
                // In exams the chronometer shows time left, so used time is zongTime minus the
                // shown value; for example, 5400 minus 4800 gives 600.
                int testTime = pareChronometer(chronometer.getText().toString());
                // Exam details save with mode 3 for practice and 4 for mock.
                if (type == 6 || type == 7) {//考试详情 练习 模考
                    testTime = zongTime - testTime;
                    getP().saveProgress(cid, viewPager.getCurrentItem(
                    ), type == 6 ? 3 : 4, new Gson().toJson(testBeanList), new Gson().toJson(caseListBeans), new Gson().toJson(textTestBeans), testTime, ai_id, ttype);
                } else if (type == 8) {
                    // Type 8 also shows time remaining, so it saves the total minus that, with mode 4.
                    testTime = zongTime - testTime;
                    getP().saveProgress(cid, viewPager.getCurrentItem(), 4, new Gson().toJson(testBeanList), new Gson().toJson(caseListBeans), new Gson().toJson(textTestBeans), testTime, ai_id, ttype);
                } else {
                    // Other types count up from used time, so the shown value is saved as it is,
                    // with the current DoType as the mode.
                    getP().saveProgress(cid, viewPager.getCurrentItem(
                    ), DoType, new Gson().toJson(testBeanList), new Gson().toJson(caseListBeans), new Gson().toJson(textTestBeans), testTime, ai_id, ttype);
                }
            }
        }
    }

    /**
     * The clock restarts on every return, because opening the answer card stopped it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        chronometer.start();
        // Result 1000 jumps straight to a plain or text page by position.
        if (requestCode == 1000 && resultCode == 1000) {
            currentItem = data.getIntExtra("position", 0);
            viewPager.setCurrentItem(currentItem, true);
        } else if (requestCode == 1000 && resultCode == 1001) {
            // Result 1001 jumps to a case page and selects its sub-question. The cast holds
            // because fatherposition was set to that case group's index in mLists.
            currentItem = data.getIntExtra("fatherposition", 0);
            viewPager.setCurrentItem(currentItem, true);
            ((CaseTestFragment) mLists.get(currentItem)).setPageIndex(data.getIntExtra("childposition", 0));
        } else if (resultCode == 200) {
            // Result 200 from a child closes this screen as well.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only allSize is reset here; the static lists stay filled until the next load clears
        // them.
        allSize = 0;
    }

    /**
     * Runs when the countdown ends. It counts answered and correct questions once, then shows a
     * full-screen popup whose submit button sends every answer.
     */
    private void PopTimeOutTips() {
        numed = 0;
        turnnum = 0;
        // Counted as on the answer card: a plain question by its answer index (0 means
        // unanswered), a case or text question by is_true (-1 means unanswered).
        for (CfaTestBean bean : testBeanList) {
            if (bean.getUser_answer_index() != 0) {
                numed++;
                if (bean.getUser_answer_index() == bean.getAnswer()) {
                    turnnum++;
                }
            }
        }
        for (List<CfaTestBean> list : Arrays.asList(caseTestBeans, textTestBeans)) {
            if (list == null) continue;
            for (CfaTestBean bean : list) {
                if (bean.getIs_true() != -1) {
                    numed++;
                    if (bean.getIs_true() == 1) turnnum++;
                }
            }
        }
        View view = LayoutInflater.from(this).inflate(R.layout.pop_cfatestexamination_timeout_tip, null);
        ((TextView) view.findViewById(R.id.pop_testlx_tip_tv_jiaojuan)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the popup first, then builds the plain answers with the answer index
                // as op.
                popupWindow.dismiss();
                JSONArray jsonArray = new JSONArray();
                for (CfaTestBean bean : testBeanList) {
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
                // The case and text answers go as on the answer card.
                JSONArray caseArray = new JSONArray();
                JSONArray textArray = new JSONArray();
                if (caseTestBeans != null) for (CfaTestBean bean : caseTestBeans) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("tid", bean.getTid());
                        jsonObject.put("is_true", bean.getIs_true());
                        // For case questions, op is the answer index when t_type is 1 and the user
                        // answer when t_type is 4. Any other t_type is sent without op.
                        if (bean.getT_type() == 1) jsonObject.put("op", bean.getUser_answer_index() + "");
                        else if (bean.getT_type() == 4) jsonObject.put("op", bean.getUser_answer() + "");
                        caseArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (textTestBeans != null) for (CfaTestBean bean : textTestBeans) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("tid", bean.getTid());
                        jsonObject.put("is_true", bean.getIs_true());
                        jsonObject.put("op", bean.getUser_answer() + "");
                        textArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Sends the counts taken at timeout, the full exam length in seconds and allSize.
                // It also sends 1 for type 6 and 2 otherwise, plus ttype 4 for machine exams.
                getP().putExaminationData(ai_id, turnnum, numed, zongTime, jsonArray.toString(), caseArray.toString(), textArray.toString(), allSize, type == 6 ? 1 : 2, type == 8 ? 4 : ttype);
            }
        });
        // A focusable, full-screen window, so it covers the test while shown.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.showAtLocation((View) findViewById(R.id.cfadotest_ll), Gravity.CENTER, 0, 0);
    }

    /**
     * Parses chronometer text back to seconds, reading MM:SS under 7 characters and H:MM:SS
     * otherwise. For example, "02:05" gives 125 and "01:02:05" gives 3725. A part that is not a
     * number makes Integer.parseInt throw.
     */
    public static int pareChronometer(String time) {
        int length = time.length();
        int all;
        if (length < 7) {
            int min = !(time.split(":")[0].equals("00")) ? Integer.parseInt(time.split(":")[0]) : 0;
            int sec = !(time.split(":")[1].equals("00")) ? Integer.parseInt(time.split(":")[1]) : 0;
            all = min * 60 + sec;
        } else {
            int hour = !(time.split(":")[0].equals("00")) ? Integer.parseInt(time.split(":")[0]) : 0;
            int min = !(time.split(":")[1].equals("00")) ? Integer.parseInt(time.split(":")[1]) : 0;
            int sec = !(time.split(":")[2].equals("00")) ? Integer.parseInt(time.split(":")[2]) : 0;
            all = hour * 60 * 60 + min * 60 + sec;
        }
        return all;
    }

    /**
     * Correct and answered counts, filled by PopTimeOutTips before the submit button can send
     * them.
     */
    private int turnnum;
    private int numed;
    private PopupWindow popupWindow;

    /**
     * Builds pages for reviewing answers, with no timer. The chronometer is hidden, and the pager
     * opens at the "position" extra.
     */
    public void putAnalysisData(JSONArray data, JSONArray caseData, JSONArray textData) throws JSONException {
        mLists.clear();
        testBeanList.clear();
        if (caseTestBeans != null) caseTestBeans.clear();
        if (caseListBeans != null) caseListBeans.clear();
        if (textTestBeans != null) textTestBeans.clear();
        chronometer.setVisibility(View.GONE);
        for (int i = 0; i < data.length(); i++) {
            testBeanList.add(GsonHelper.getGson().fromJson(data.get(i).toString(), CfaTestBean.class));
            mLists.add(new CfaTestFragment(i, ttype));
        }
        chronometer.setVisibility(View.GONE);

        // Case and text pages are laid out as in putExaminationData, so fatherposition again
        // equals the case page index.
        if (caseData != null && caseData.length() > 0) {
            if (caseListBeans == null) caseListBeans = new ArrayList<>();
            if (caseTestBeans == null) caseTestBeans = new ArrayList<>();
            for (int i = 0; i < caseData.length(); i++) {
                caseListBeans.add(GsonHelper.getGson().fromJson(caseData.get(i).toString(), CaseListBean.class));
                mLists.add(new CaseTestFragment(i));

                for (int i1 = 0; i1 < caseListBeans.get(i).getList().size(); i1++) {
                    caseListBeans.get(i).getList().get(i1).setFatherposition(testBeanList.size() + i);
                    caseListBeans.get(i).getList().get(i1).setCaseposition(i1);
                    caseTestBeans.add(caseListBeans.get(i).getList().get(i1));
                }
            }
        }

        if (textData != null && textData.length() > 0) {
            if (textTestBeans == null) textTestBeans = new ArrayList<>();
            for (int i = 0; i < textData.length(); i++) {
                textTestBeans.add(GsonHelper.getGson().fromJson(textData.get(i).toString(), CfaTestBean.class));
                mLists.add(new CfaTextTestFragment(i));
            }
        }

        allSize = testBeanList.size() + (caseTestBeans == null ? 0 : caseTestBeans.size()) + (textTestBeans == null ? 0 : textTestBeans.size());

        // With no pages, only the empty image shows and no adapter is set.
        if (testBeanList.size() + (caseListBeans == null ? 0 : caseListBeans.size()) + (textTestBeans == null ? 0 : textTestBeans.size()) > 0) {
            viewPager.setVisibility(View.VISIBLE);
            iv_nodata.setVisibility(View.GONE);

            adapter = new CfaTestPageAdapter(getSupportFragmentManager(), mLists.size(), mLists);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
        } else {
            viewPager.setVisibility(View.GONE);
            iv_nodata.setVisibility(View.VISIBLE);
        }
    }

    public void putTestSuccess() {

    }

    /**
     * 继续练习,试题列表赋值
     *
     * @param data
     * @param use_time
     */
    public void putData(JSONArray data, int modle, int pageIndex, int use_time, JSONArray caseData, JSONArray textData) throws JSONException {
        // Restores a practice session, with the clock counting up from use_time seconds. The value
        // is multiplied by 1000 because the base is in milliseconds; for example, 125 shows
        // "02:05".
        mLists.clear();
        chronometer.setBase(SystemClock.elapsedRealtime() - (use_time * 1000));//这里设置时间，单位是毫秒。
        testBeanList.clear();
        if (caseListBeans != null) caseListBeans.clear();
        if (caseTestBeans != null) caseTestBeans.clear();
        if (textTestBeans != null) textTestBeans.clear();

        for (int i = 0; i < data.length(); i++) {
            testBeanList.add(GsonHelper.getGson().fromJson(data.get(i).toString(), CfaTestBean.class));
            mLists.add(new CfaTestFragment(i, ttype));
        }

        if (caseData != null && caseData.length() > 0) {
            if (caseListBeans == null) caseListBeans = new ArrayList<>();
            if (caseTestBeans == null) caseTestBeans = new ArrayList<>();
            for (int i = 0; i < caseData.length(); i++) {
                caseListBeans.add(GsonHelper.getGson().fromJson(caseData.get(i).toString(), CaseListBean.class));
                mLists.add(new CaseTestFragment(i));

                for (int i1 = 0; i1 < caseListBeans.get(i).getList().size(); i1++) {
                    caseListBeans.get(i).getList().get(i1).setFatherposition(testBeanList.size() + i);
                    caseListBeans.get(i).getList().get(i1).setCaseposition(i1);
                    caseTestBeans.add(caseListBeans.get(i).getList().get(i1));
                }
            }
        }

        if (textData != null && textData.length() > 0) {
            if (textTestBeans == null) textTestBeans = new ArrayList<>();
            for (int i = 0; i < textData.length(); i++) {
                textTestBeans.add(GsonHelper.getGson().fromJson(textData.get(i).toString(), CfaTestBean.class));
                mLists.add(new CfaTextTestFragment(i));
            }
        }

        allSize = testBeanList.size() + (caseTestBeans == null ? 0 : caseTestBeans.size()) + (textTestBeans == null ? 0 : textTestBeans.size());

        if (testBeanList.size() + (caseListBeans == null ? 0 : caseListBeans.size()) + (textTestBeans == null ? 0 : textTestBeans.size()) > 0) {
            viewPager.setVisibility(View.VISIBLE);
            iv_nodata.setVisibility(View.GONE);
            // The clock runs only when there are pages to show.
            chronometer.start();
            // A nonzero modle restores the saved DoType and restyles the tabs to match; 0 keeps
            // the DoType that initData set.
            if (modle != 0) {
                DoType = modle;
                if (modle == 1) {
                    tv_left.setBackground(getResources().getDrawable(R.drawable.shap_examination_tv_left_bg));
                    tv_right.setBackground(null);
                    tv_left.setTextColor(getResources().getColor(R.color.main_color));
                    tv_right.setTextColor(getResources().getColor(R.color.white));
                } else if (modle == 2) {
                    tv_left.setBackground(null);
                    tv_right.setBackground(getResources().getDrawable(R.drawable.shap_examination_tv_right_bg));
                    tv_left.setTextColor(getResources().getColor(R.color.white));
                    tv_right.setTextColor(getResources().getColor(R.color.main_color));
                }
            }
            adapter = new CfaTestPageAdapter(getSupportFragmentManager(), mLists.size(), mLists);
            viewPager.setAdapter(adapter);
            // Resumes at the saved page index.
            viewPager.setCurrentItem(pageIndex);
        } else {
            viewPager.setVisibility(View.GONE);
            iv_nodata.setVisibility(View.VISIBLE);
        }
    }

}
