/*
 * Runs a timed exam, or a review of its answers, as a ViewPager of question pages that a presenter
 * fills. initData reads the intent extras and asks the presenter for either exam data or analysis
 * data. The presenter answers through putExaminationData or putAnalysisData. Each one parses the
 * JSON into static lists that the page fragments read by index, and builds one page per single
 * question, one per case and one per text question. In exam mode a countdown clock runs; when it
 * reaches zero the answers are counted and a popup offers to hand them in. Pausing saves progress.
 * The answer card is opened with request code 1000, and its result codes move the pager to the
 * chosen question.
 */
package com.calrodex.flutter_elvanor2021.jikao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.GsonHelper;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.router.Router;

import com.google.gson.Gson;
import com.calrodex.flutter_elvanor2021.R;
import com.calrodex.flutter_elvanor2021.javabean.testbank.CaseListBean;
import com.calrodex.flutter_elvanor2021.javabean.testbank.CfaTestBean;
import com.calrodex.flutter_elvanor2021.jikao.adapter.JikaoTestPageAdapter;
import com.calrodex.flutter_elvanor2021.jikao.fragment.JikaoCaseTestFragment;
import com.calrodex.flutter_elvanor2021.jikao.fragment.JikaoCfaTextTestFragment;
import com.calrodex.flutter_elvanor2021.jikao.fragment.JikaoTestFragment;
import com.calrodex.flutter_elvanor2021.presenter.testbank.jikao.JikaoDoTestPresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The static lists and counters are shared with the page fragments and the card screen, so they
 * outlive this instance and are cleared before each load.
 */
public class JiKaoDoTestActivity extends XActivity<JikaoDoTestPresenter> {
    @BindView(R.id.cfachronometer)
    Chronometer chronometer;
    @BindView(R.id.cfadotest_viewpager)
    ViewPager viewPager;
    @BindView(R.id.cfadotest_iv_nodata)
    ImageView iv_nodata;
    @BindView(R.id.cfadotest_iv_card)
    ImageView iv_card;
    /**
     * Total exam time in seconds, set to pager_time * 60 when exam data arrives.
     */
    private int zongTime;
    /**
     * Remaining seconds, shown and then decremented on every clock tick.
     */
    private int lastTime = 0;
    /**
     * Read from the intent: 1 or 2 loads exam data, 3 loads analysis data, and any other value
     * loads nothing.
     */
    private int type = 1;
    //刷题类型，3 为解析
    public static int DoType = 1;
    /**
     * Defaults to 690 when absent; passed to the card screen and to saveProgress.
     */
    private int cid;
    /**
     * Counts questions rather than pages: single questions, plus every case sub-question, plus
     * text questions.
     */
    public static int allSize;
    private JikaoTestPageAdapter adapter;
    private int numed;
    private int turnnum;
    private int ai_id;
    private int from;
    //试卷编号
    private String paper_num;
    /**
     * Single-choice questions; JikaoTestFragment(i) shows entry i.
     */
    public static List<CfaTestBean> testBeanList = new ArrayList<>();
    /**
     * One entry per case page; caseTestBeans holds all their sub-questions flattened in page
     * order.
     */
    public static List<CaseListBean> caseListBeans;
    public static List<CfaTestBean> caseTestBeans;
    public static List<CfaTestBean> textTestBeans;


    /**
     * The time-out popup, kept in a field so its submit button can dismiss it.
     */
    private PopupWindow popupWindow;
    /**
     * Pages in pager order: all single questions, then one page per case, then the text questions,
     * so a list index equals a pager position.
     */
    private final List<XFragment> mLists = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        fullScreen(this);
        // Static data from an earlier run would otherwise show until the presenter answers.
        testBeanList.clear();
        if (caseListBeans != null) caseListBeans.clear();
        if (caseTestBeans != null) caseTestBeans.clear();
        if (textTestBeans != null) textTestBeans.clear();
        // DoType is static, so it is reset here; a review run left before would otherwise keep it
        // at 3.
        DoType = 1;
        type = getIntent().getIntExtra("type", 1);
        cid = getIntent().getIntExtra("cid", 690);
        from = getIntent().getIntExtra("from", 0);
        // Keeps currentItem in step with swipes, so nextPage advances from the page actually
        // shown.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                currentItem = position;
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        ai_id = getIntent().getIntExtra("ai_id", 0);
        paper_num = getIntent().getStringExtra("paper_num");
        if (type == 1 || type == 2) {
            DoType = 1;
            // is_goon defaults to 1 when the caller does not pass it.
            getP().getExaminationMachineData(ai_id, getIntent().getIntExtra("is_goon", 1), from);
        } else if (type == 3) {//解析
            getP().getExaminationMachineAnalysisData(ai_id, from);
            // DoType 3 marks review mode, which stops onPause from saving progress.
            DoType = 3;
        }
    }

    /* 下一题 */
    private int currentItem;

    /**
     * Moves one page forward. With 5 pages, currentItem 3 becomes 4; at 4 the card opens instead.
     */
    public void nextPage() {

        // Every page counts here (single, case and text); reaching the last one opens the answer
        // card instead of paging.
        if (currentItem < mLists.size() - 1) {
            viewPager.setCurrentItem(++currentItem);
        } else {
            //到最后一页，弹出答题卡
            Router.newIntent(this)
                    .to(JikaoTestCardActivity.class)
                    .putInt("cid", cid)
                    .putInt("ai_id", ai_id)
                    .putInt("zongTime", zongTime)
                    .putInt("from", from)
                    .putString("paper_num", paper_num)
                    .putString("time", chronometer.getText().toString())
                    .requestCode(1000)
                    .launch();
            // The clock is paused while the card is shown; onActivityResult starts it again.
            chronometer.stop();
        }
    }

    /**
     * The card icon opens the same card as reaching the last page. The back icon finishes, and the
     * pause that follows saves progress.
     */
    @OnClick({R.id.cfadotest_iv_card, R.id.cfadotest_iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cfadotest_iv_card:
                Router.newIntent(this)
                        .to(JikaoTestCardActivity.class)
                        .putInt("cid", cid)
                        .putInt("ai_id", ai_id)
                        .putInt("zongTime", zongTime)
                        .putInt("from", from)
                        .putString("paper_num", paper_num)
                        .putString("time", chronometer.getText().toString())
                        .requestCode(1000)
                        .launch();
                chronometer.stop();
                break;
            case R.id.cfadotest_iv_back:
                finish();
                break;

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    /** 交卷成功，跳转到报告页 */
    public void putExaminationDataSuccess(int report_id) {
        // The report screen is opened first; this screen then returns result 200 to its caller and
        // closes.
        Router.newIntent(this)
                .to(JikaoReportActivity.class)
                .putInt("report_id", report_id) //报告id
                .putInt("from", from)
                .launch();
        setResult(200, new Intent());
        Router.pop(this);
    }
    /** 刷题拿到题目数据，完成刷题动作 */
    public void putExaminationData(JSONArray list, int pager_time, int use_time, int position, JSONArray caselist, JSONArray textlist)
            throws JSONException {
        //总时间
        zongTime = pager_time * 60;
        // Pages and lists are cleared so that a second delivery replaces the questions instead of
        // appending to them.
        mLists.clear();
        testBeanList.clear();
        if (caseListBeans != null) caseListBeans.clear();
        if (caseTestBeans != null) caseTestBeans.clear();
        if (textTestBeans != null) textTestBeans.clear();
        // One page per single question; each fragment gets its index into testBeanList.
        for (int i = 0; i < list.length(); i++) {
            testBeanList.add(GsonHelper.getGson().fromJson(list.get(i).toString(), CfaTestBean.class));
            mLists.add(new JikaoTestFragment(i));
        }
        if (caselist != null && caselist.length() > 0) {
            if (caseListBeans == null) caseListBeans = new ArrayList<>();
            if (caseTestBeans == null) caseTestBeans = new ArrayList<>();
            // Each case gets one page, while its sub-questions are added to caseTestBeans so they
            // can be counted and submitted one by one.
            for (int i = 0; i < caselist.length(); i++) {
                caseListBeans.add(GsonHelper.getGson().fromJson(caselist.get(i).toString(), CaseListBean.class));
                mLists.add(new JikaoCaseTestFragment(i));
                for (int j = 0; j < caseListBeans.get(i).getList().size(); j++) {
                    // fatherposition is the pager position of the case page: with 10 single
                    // questions, case i=2 sits at page 12. caseposition is the sub-question's
                    // index inside its case.
                    caseListBeans.get(i).getList().get(j).setFatherposition(testBeanList.size() + i);
                    caseListBeans.get(i).getList().get(j).setCaseposition(j);
                    caseTestBeans.add(caseListBeans.get(i).getList().get(j));
                }
            }
        }
        if (textlist != null && textlist.length() > 0) {
            if (textTestBeans == null) textTestBeans = new ArrayList<>();
            for (int i = 0; i < textlist.length(); i++) {
                textTestBeans.add(GsonHelper.getGson().fromJson(textlist.get(i).toString(), CfaTestBean.class));
                mLists.add(new JikaoCfaTextTestFragment(i));
            }
        }
        // Example: 10 single questions, cases of 3 and 4 sub-questions, and 5 text questions give
        // allSize 22 but 17 pages.
        allSize = testBeanList.size() + (caseTestBeans == null ? 0 : caseTestBeans.size())
                + (textTestBeans == null ? 0 : textTestBeans.size());
        if (mLists.size() > 0) {
            viewPager.setVisibility(View.VISIBLE);
            iv_nodata.setVisibility(View.GONE);
        } else {
            viewPager.setVisibility(View.GONE);
            iv_nodata.setVisibility(View.VISIBLE);
        }
        // Example: pager_time 90 gives zongTime 5400; with use_time 600, 4800 seconds remain.
        lastTime = zongTime - use_time;
        // With no pages the clock is never started and only the message is shown.
        if (mLists.isEmpty()) {
            showDialog("没有相关试题");
        } else {
            chronometer.setBase(SystemClock.elapsedRealtime() - lastTime);
            // The listener writes the text itself from lastTime, so the display counts down rather
            // than up. For example, lastTime 65 shows "01:05".
            chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                @Override
                public void onChronometerTick(Chronometer chronometer) {
                    chronometer.setText(Second2Time(lastTime));
                    lastTime--;
                    // At zero or below the clock stops and the time-out popup opens.
                    if (lastTime <= 0) {
                        chronometer.stop();
                        PopTimeOutTips();
                    }
                }
            });
            chronometer.start();
            adapter = new JikaoTestPageAdapter(getSupportFragmentManager(), mLists.size(), mLists);
            viewPager.setAdapter(adapter);
            // position comes from the presenter and opens the page where the exam is resumed.
            viewPager.setCurrentItem(position);
        }
    }

    /**
     * 秒转时间
     */
    private String Second2Time(int second) {
        String time;
        // Examples: 59 gives "00:59", 125 gives "02:05", 3725 gives "01:02:05".
        if (second < 60) {
            time = String.format("00:%02d", second % 60);
        } else if (second < 3600) {
            time = String.format("%02d:%02d", second / 60, second % 60);
        } else {
            time = String.format("%02d:%02d:%02d", second / 3600, second % 3600 / 60, second % 60);
        }
        return time;
    }

    /* 做题界面-保存进度-退出界面 */
    @Override
    protected void onPause() {
        super.onPause();
        // Saves only when pages were built and the screen is not in review mode; DoType 4 and 5
        // are skipped as well.
        if (mLists.size() > 0) {
            //在非解析考试状态下才需要保存进度
            if (DoType != 3 && DoType != 4 && DoType != 5) {
                // The clock's displayed text is parsed back into seconds, and zongTime minus that
                // value is sent as the time.
                int usetime = pareChronometer(chronometer.getText().toString());
                // Sends the current page, the fixed value 4 and the lists as Gson JSON. A missing
                // case or text list is sent as an empty JSON array.
                getP().saveProgress(cid, viewPager.getCurrentItem(), 4, new Gson().toJson(testBeanList),
                        caseListBeans == null ? new JSONArray().toString() : new Gson().toJson(caseListBeans),
                        textTestBeans == null ? new JSONArray().toString() : new Gson().toJson(textTestBeans),
                        zongTime - usetime, ai_id, from);
            }
        }
    }

    /* 题目解析结果 */
    public void putAnalysisData(JSONArray list, JSONArray caselist, JSONArray textlist) throws JSONException {
        // Review rebuilds the same page layout as the exam, without a clock.
        mLists.clear();
        testBeanList.clear();
        if (caseListBeans != null) caseListBeans.clear();
        if (textTestBeans != null) textTestBeans.clear();
        // Review is untimed, so the clock is hidden.
        chronometer.setVisibility(View.GONE);
        for (int i = 0; i < list.length(); i++) {
            testBeanList.add(GsonHelper.getGson().fromJson(list.get(i).toString(), CfaTestBean.class));
            mLists.add(new JikaoTestFragment(i));
        }
        chronometer.setVisibility(View.GONE);
        if (caselist != null && caselist.length() > 0) {
            if (caseListBeans == null) caseListBeans = new ArrayList<>();
            if (caseTestBeans == null) caseTestBeans = new ArrayList<>();
            for (int i = 0; i < caselist.length(); i++) {
                caseListBeans.add(GsonHelper.getGson().fromJson(caselist.get(i).toString(), CaseListBean.class));
                mLists.add(new JikaoCaseTestFragment(i));
                for (int j = 0; j < caseListBeans.get(i).getList().size(); j++) {
                    caseListBeans.get(i).getList().get(j).setFatherposition(testBeanList.size() + i);
                    caseListBeans.get(i).getList().get(j).setCaseposition(j);
                    caseTestBeans.add(caseListBeans.get(i).getList().get(j));
                }
            }
        }
        if (textlist != null && textlist.length() > 0) {
            if (textTestBeans == null) textTestBeans = new ArrayList<>();
            for (int i = 0; i < textlist.length(); i++) {
                textTestBeans.add(GsonHelper.getGson().fromJson(textlist.get(i).toString(), CfaTestBean.class));
                mLists.add(new JikaoCfaTextTestFragment(i));
            }
        }
        allSize = testBeanList.size() + (caseTestBeans == null ? 0 : caseTestBeans.size())
                + (textTestBeans == null ? 0 : textTestBeans.size());
        if (mLists.size() > 0) {
            viewPager.setVisibility(View.VISIBLE);
            iv_nodata.setVisibility(View.GONE);
            // The adapter is only built when there is at least one page.
            adapter = new JikaoTestPageAdapter(getSupportFragmentManager(), mLists.size(), mLists);
            viewPager.setAdapter(adapter);
            // position is a question index counted over single questions, case sub-questions and
            // text questions in turn; the branches below map it to a page.
            int position = getIntent().getIntExtra("position", 0);
            if (position < testBeanList.size()) {
                viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
            } else if (position >= testBeanList.size() && position < (testBeanList.size() + (caseTestBeans == null ? 0 : caseTestBeans.size()))) {
                //定位到小题所在的案例页
                int pos = position, lengh = 0;
                // Walks the running totals of case sizes. With 10 single questions, cases of 3 and
                // 4, and position 14, the offset is 4: after case 0 the total is 3, after case 1
                // it is 7 and 4 < 7, so the page is 10 + 1 = 11.
                for (int j = 0; j < caseListBeans.size(); j++) {
                    lengh += caseListBeans.get(j).getList().size();
                    if ((position - testBeanList.size()) < lengh) {
                        pos = j;
                        break;
                    } else {
                        pos = j;
                    }
                }
                viewPager.setCurrentItem(pos + testBeanList.size());
            } else if (position >= (testBeanList.size() + (caseTestBeans == null ? 0 : caseTestBeans.size()))
                    && position < (testBeanList.size() + (caseTestBeans == null ? 0 : caseTestBeans.size()) + textTestBeans.size())) {
                // Text pages follow one page per case. With 10 single questions and 7
                // sub-questions in 2 cases, position 18 gives 18 - 7 + 2 = 13, the page of text
                // question 1.
                viewPager.setCurrentItem(position - (caseTestBeans == null ? 0 : caseTestBeans.size())
                        + (caseListBeans == null ? 0 : caseListBeans.size()));
            }
        } else {
            viewPager.setVisibility(View.GONE);
            iv_nodata.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public JikaoDoTestPresenter newP() {
        return new JikaoDoTestPresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Restarts the clock stopped when the card opened, whatever the result.
        chronometer.start();
        // Result 1000 carries a page position, 1001 a case page and a sub-question index, and 1002
        // a text question index mapped as in putAnalysisData.
        if (requestCode == 1000 && resultCode == 1000) {
            currentItem = data.getIntExtra("position", 0);
            viewPager.setCurrentItem(currentItem, true);
        } else if (requestCode == 1000 && resultCode == 1001) {
            currentItem = data.getIntExtra("fatherposition", 0);
            viewPager.setCurrentItem(currentItem, true);
            ((JikaoCaseTestFragment) mLists.get(currentItem)).setPageIndex(data.getIntExtra("childposition", 0));
        } else if (requestCode == 1000 && resultCode == 1002) {
            currentItem = data.getIntExtra("position", 0) - (caseTestBeans == null ? 0 : caseTestBeans.size())
                    + (caseListBeans == null ? 0 : caseListBeans.size());
            viewPager.setCurrentItem(currentItem, true);
        } else if (resultCode == 200) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * A case (text false) or text list in the form the card hands it in: a case choice by its
     * index and mark, a written answer with is_true 2 when given and -1 when blank.
     */
    private static JSONArray answers(List<CfaTestBean> beans, boolean text) {
        // A null list gives an empty array.
        JSONArray array = new JSONArray();
        if (beans == null) return array;
        for (CfaTestBean item : beans) {
            JSONObject itemObject = new JSONObject();
            try {
                itemObject.put("tid", item.getTid());
                // Case choices (t_type 1) send is_true and the chosen index. Text questions and
                // written case questions (t_type 4) send 2 or -1 and the text. Any other type
                // sends only its tid.
                if (!text && item.getT_type() == 1) {
                    itemObject.put("is_true", item.getIs_true());
                    itemObject.put("op", "" + item.getUser_answer_index());
                } else if (text || item.getT_type() == 4) {
                    itemObject.put("is_true", item.getUser_answer() != null && item.getUser_answer().trim().length() > 0 ? 2 : -1);
                    itemObject.put("op", "" + item.getUser_answer());
                }
                array.put(itemObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return array;
    }

    /**
     * Counts answered and correct questions, then shows the time-out popup whose button submits
     * everything.
     */
    private void PopTimeOutTips() {
        // The text pages, and a case's written sub-questions, write what is typed into the beans
        // on pause; the pages still open when time ran out write it here, before the count.
        for (XFragment page : mLists) {
            if (!page.isResumed()) continue;
            page.onPause();
            for (Fragment child : page.getChildFragmentManager().getFragments()) {
                if (child.isResumed()) child.onPause();
            }
        }
        // Counters are rebuilt from scratch on each time-out.
        numed = 0;
        turnnum = 0;
        // Counted as the card does. An answer index of 0 counts as unanswered.
        for (CfaTestBean cftb : testBeanList) {
            if (cftb.getUser_answer_index() != 0) {
                numed++;
                if (cftb.getUser_answer_index() == cftb.getAnswer()) turnnum++;
            }
        }
        if (caseTestBeans != null) {
            for (CfaTestBean cftb : caseTestBeans) {
                // A case choice counts as answered unless is_true is -1, and as correct when it is
                // 1. A written sub-question counts as answered when its text is non-empty, without
                // trimming.
                if (cftb.getT_type() == 1 && cftb.getIs_true() != -1) {
                    numed++;
                    if (cftb.getIs_true() == 1) turnnum++;
                } else if (cftb.getT_type() == 4 && cftb.getUser_answer() != null && cftb.getUser_answer().length() > 0) {
                    numed++;
                }
            }
        }
        if (textTestBeans != null) {
            for (CfaTestBean cftb : textTestBeans) {
                // Text answers count as answered only after trimming and never count as correct.
                if (cftb.getUser_answer() != null && cftb.getUser_answer().trim().length() > 0) numed++;
            }
        }
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_cfatestexamination_timeout_tip, null);
        TextView tv_jiaojuan = contentView.findViewById(R.id.pop_testlx_tip_tv_jiaojuan);
        tv_jiaojuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Single questions are serialized here with their is_true and chosen index; the
                // case and text lists go through answers.
                JSONArray jsonArray = new JSONArray();
                for (CfaTestBean item : testBeanList) {
                    JSONObject itemObject = new JSONObject();
                    try {
                        itemObject.put("tid", item.getTid());
                        itemObject.put("is_true", item.getIs_true());
                        itemObject.put("op", "" + item.getUser_answer_index());
                        jsonArray.put(itemObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // zongTime is sent as the time used, together with the counts and allSize.
                getP().putExaminationData(ai_id, turnnum, numed, zongTime, jsonArray.toString(), answers(caseTestBeans, false).toString(), answers(textTestBeans, true).toString(), allSize, paper_num,from);
            }
        });
        // Full-screen and focusable, so it covers the exam page until submit dismisses it.
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.showAtLocation((View) findViewById(R.id.cfadotest_ll), Gravity.CENTER, 0, 0);
    }

    /**
     * Turns the clock text back into seconds: "02:05" (shorter than 7 characters) gives 125, and
     * "01:02:05" gives 3725. Text that is not numeric throws NumberFormatException.
     */
    public static int pareChronometer(String time) {
        int last;
        int others;
        if (time.length() < 7) {
            last = Integer.parseInt(time.split(":")[0]) * 60;
            others = Integer.parseInt(time.split(":")[1]);
        } else {
            last = Integer.parseInt(time.split(":")[0]) * 60 * 60 + Integer.parseInt(time.split(":")[1]) * 60;
            others = Integer.parseInt(time.split(":")[2]);
        }
        return last + others;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_jikaodotest;
    }
}
