/*
 * Shows a paged set of test questions, loads them by launch type, and keeps answers, timing and
 * saved progress in step. initData picks a presenter call from the "type" extra. The put methods
 * take the loaded JSON arrays, rebuild the static bean lists and the page fragments, and attach a
 * fresh adapter. The static lists and DoType are state shared across the whole screen. The
 * chronometer counts up for putData loads and down for putExaminationData loads. Leaving the
 * screen saves progress, the answer card returns the page to jump to, and a time-out popup submits
 * every answer.
 */
package com.calrodex.flutter_elvanor2021.cfatest.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.calrodex.flutter_elvanor2021.cfatest.adapter.AccaTestPageAdapter;
import com.calrodex.flutter_elvanor2021.cfatest.fragment.AccaCaseTestFragment;
import com.calrodex.flutter_elvanor2021.cfatest.fragment.AccaDanTestFragment;
import com.calrodex.flutter_elvanor2021.cfatest.fragment.MultipleTestFragment;
import com.calrodex.flutter_elvanor2021.cfatest.fragment.TiankongTestFragment;
import com.calrodex.flutter_elvanor2021.cfatest.fragment.WenBenTestFragment;
import com.calrodex.flutter_elvanor2021.javabean.testbank.AccaTestBean;
import com.calrodex.flutter_elvanor2021.javabean.testbank.CaseListBean;
import com.calrodex.flutter_elvanor2021.javabean.testbank.CfaTestBean;
import com.calrodex.flutter_elvanor2021.presenter.testbank.acca.AccaDoTestPresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pages are built from testBeanList and the case lists, one fragment per page, and the presenter
 * supplies the data through the public put methods.
 */
public class AccaDoTestActivity extends XActivity<AccaDoTestPresenter> {

    @BindView(R.id.cfadotest_viewpager)
    ViewPager viewPager;

    /**
     * Answer mode shared with the pages. It is 1 or 2 from the tabs, 3 for analysis and 4 for
     * launch types 4 and 5. It is static, so only the most recent value is visible.
     */
    public static int DoType = 1;
    /**
     * Like the two lists below, this is static and is cleared and refilled in place on each load,
     * never replaced once created.
     */
    public static List<CaseListBean> caseListBeans;
    /**
     * Flat list of every sub-question inside the cases, in case order, so cases can be scored and
     * submitted like plain questions.
     */
    public static List<CfaTestBean> caseTestBeans;

    /**
     * Plain (non-case) questions in server order; a fragment built with index i reads entry i.
     */
    public static List<AccaTestBean> testBeanList = new ArrayList<>();

    @BindView(R.id.cfachronometer)
    Chronometer chronometer;
    private AccaTestPageAdapter adapter;
    /**
     * Questions plus case sub-questions, not pages. For 10 questions and 2 cases of 3 and 4
     * sub-questions it is 17, while mLists holds 12 pages.
     */
    public static int allSize = 0;
    /**
     * Page the user is on, kept in step by the page listener and by results from the answer card.
     */
    private int currentItem;
    private int cid;  //试卷ID
    private int ai_id;  //记录列表ID
    /**
     * Total exam time in seconds (duration minutes × 60), set only by putExaminationData.
     */
    private int zongTime;
    /**
     * Launch mode from the "type" extra; it decides the load call, the saveProgress mode and the
     * model sent to the card and the report.
     */
    private int type = 1;
    private String paper_num;


    @BindView(R.id.examination_tv_left)
    TextView tv_left;
    @BindView(R.id.examination_tv_right)
    TextView tv_right;

    @BindView(R.id.detail_ll)
    LinearLayout ll_top;

    public static String title = "";
    @BindView(R.id.cfadotest_iv_nodata)
    ImageView iv_nodata;

    /**
     * Page fragments in ViewPager order: plain questions first, then one page per case.
     */
    private final List<XFragment> mLists = new ArrayList<>();

    @BindView(R.id.cfadotest_iv_card)
    ImageView iv_card;


    @Override
    public void initData(Bundle savedInstanceState) {
        // The lists are static, so entries from an earlier session are dropped before anything
        // loads.
        testBeanList.clear();
        DoType = 1;
        type = getIntent().getIntExtra("type", 1);
        cid = getIntent().getIntExtra("cid", 690);
        // AccaTestHomeActivity.from equal to 1 selects the CPA title; any other value selects
        // ACCA.
        title = AccaTestHomeActivity.from == 1 ? "CPA题库" : "ACCA题库";

        // Swipes update currentItem so that nextPage and the answer card continue from the page
        // actually shown.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                AccaDoTestActivity.this.currentItem = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Only types 1 to 7 start a load; any other type leaves the screen empty.
        switch (type) {
            case 1:
            case 2:
                DoType = 1;
                getP().getListData(cid, type);
                break;
            case 3:  //解析
                // ai_id 0 loads analysis by paper id. Otherwise it loads by record id with the
                // "model" extra, default 2.
                ai_id = getIntent().getIntExtra("ai_id", 0);
                DoType = 3;
                ll_top.setVisibility(View.GONE);
                if (ai_id == 0) {
                    getP().getAnalysisData(cid);
                } else {
                    getP().getExaminationAnalysisData(ai_id, getIntent().getIntExtra("model", 2));
                }
                break;
            case 4:
                DoType = 4;
                getP().getWorCData(cid, 1);
                break;
            case 5:
                DoType = 4;
                getP().getWorCData(cid, 2);
                break;
            case 6:
                ai_id = getIntent().getIntExtra("ai_id", 0);
                // Types 6 and 7 take DoType from the caller and differ only in the mode passed as
                // the second argument, 1 or 2.
                DoType = getIntent().getIntExtra("dotype", 1);
                ll_top.setVisibility(View.GONE);
                getP().getExaminationData(ai_id, 1, getIntent().getIntExtra("is_goon", 1));
                break;
            case 7:
                ai_id = getIntent().getIntExtra("ai_id", 0);
                DoType = getIntent().getIntExtra("dotype", 1);
                ll_top.setVisibility(View.GONE);
                getP().getExaminationData(ai_id, 2, getIntent().getIntExtra("is_goon", 1));
                break;
        }
    }


    /**
     * Advances through every page in mLists, case pages included. Past the last page this opens
     * the answer card instead of paging.
     */
    public void nextPage() {
        if (currentItem < mLists.size() - 1) {
            currentItem++;
            viewPager.setCurrentItem(currentItem);
        } else {
            // Model 1 for type 6 and 2 otherwise, matching the submit call. The clock is stopped
            // while the card is open and onActivityResult restarts it.
            Router.newIntent(this)
                    .to(AccaTestCardActivity.class)
                    .putInt("cid", cid)
                    .putInt("ai_id", ai_id)
                    .putInt("zongTime", zongTime)
                    .putInt("model", type == 6 ? 1 : 2)
                    .putString("paper_num", paper_num)
                    .putString("time", chronometer.getText().toString())
                    .requestCode(1000)
                    .launch();
            chronometer.stop();
        }
    }


    @OnClick({R.id.cfadotest_iv_back, R.id.cfadotest_iv_card, R.id.examination_tv_left, R.id.examination_tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cfadotest_iv_back:
                finish();
                break;
            case R.id.cfadotest_iv_card:
                Router.newIntent(this)
                        .to(AccaTestCardActivity.class)
                        .putInt("cid", cid)
                        .putInt("ai_id", ai_id)
                        .putInt("zongTime", zongTime)
                        .putInt("model", type == 6 ? 1 : 2)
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
                // Each page's UpType runs after DoType changes, so the pages can switch mode with
                // the tab.
                DoType = 1;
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
                DoType = 2;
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
     * Opens the report and closes this screen. The report's "from" is 0 when there is no record
     * id, else 1 for type 6 and 2 for others.
     */
    public void putExaminationDataSuccess(int report_id) {
        Router.newIntent(this)
                .to(AccaReportActivity.class)
                .putInt("report_id", report_id)
                .putInt("from", ai_id == 0 ? 0 : type == 6 ? 1 : 2)
                .launch();
        // Result 200 is the code this screen itself treats as "finish", as in onActivityResult.
        setResult(200, new Intent());
        Router.pop(this);
    }

    /**
     * Remaining seconds in a timed exam, decremented on each chronometer tick.
     */
    private int lastTime = 0;


    public void putExaminationData(JSONArray list, JSONArray caselist, int duration, int use_time, int position) throws JSONException {
        // For example, a duration of 90 gives 5400 seconds, used later to turn the countdown text
        // back into time used.
        this.zongTime = duration * 60;
        // Every load rebuilds from scratch, so pages and beans from a previous load cannot mix
        // with new ones.
        mLists.clear();
        testBeanList.clear();
        if (caseListBeans != null) {
            caseListBeans.clear();
        }
        if (caseTestBeans != null) {
            caseTestBeans.clear();
        }
        for (int i = 0; i < list.length(); i++) {
            testBeanList.add(GsonHelper.getGson().fromJson(list.get(i).toString(), AccaTestBean.class));
            // A type outside 1 to 4 gets no fragment here.
            if (testBeanList.get(i).getType() == 1) {
                mLists.add(new AccaDanTestFragment(i));
            } else if (testBeanList.get(i).getType() == 2) {
                mLists.add(new MultipleTestFragment(i));
            } else if (testBeanList.get(i).getType() == 3) {
                mLists.add(new WenBenTestFragment(i));
            } else if (testBeanList.get(i).getType() == 4) {
                mLists.add(new TiankongTestFragment(i));
            }
        }

        // Case pages are appended after all plain question pages.
        if (caselist != null && caselist.length() > 0) {
            if (caseListBeans == null) {
                caseListBeans = new ArrayList<>();
            }
            if (caseTestBeans == null) {
                caseTestBeans = new ArrayList<>();
            }
            for (int i = 0; i < caselist.length(); i++) {
                caseListBeans.add(GsonHelper.getGson().fromJson(caselist.get(i).toString(), CaseListBean.class));
                mLists.add(new AccaCaseTestFragment(i));
                for (int j = 0; j < caseListBeans.get(i).getList().size(); j++) {
                    // fatherposition is the case's page index: with 10 plain questions, case 0
                    // sits on page 10 and case 1 on page 11. The answer card sends it back to jump
                    // there.
                    caseListBeans.get(i).getList().get(j).setFatherposition(testBeanList.size() + i);
                    caseListBeans.get(i).getList().get(j).setCaseposition(j);
                    caseTestBeans.add(caseListBeans.get(i).getList().get(j));
                }
            }
        }

        // An empty paper shows the no-data image instead of the pager.
        allSize = testBeanList.size() + (caseTestBeans == null ? 0 : caseTestBeans.size());
        if (allSize > 0) {
            viewPager.setVisibility(View.VISIBLE);
            iv_nodata.setVisibility(View.GONE);
        } else {
            viewPager.setVisibility(View.GONE);
            iv_nodata.setVisibility(View.VISIBLE);
        }
        // Remaining time is total minus what was already used. For example, 5400 − 1200 leaves
        // 4200 seconds.
        lastTime = duration * 60 - use_time;
        if (allSize > 0) {
            chronometer.setBase(SystemClock.elapsedRealtime() - lastTime);
            // The tick listener overrides the chronometer's own text with the remaining seconds
            // and counts down by one per tick. The time-out prompt fires once the count reaches
            // zero or below.
            chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                @Override
                public void onChronometerTick(Chronometer chronometer) {
                    chronometer.setText(Second2Time(lastTime));
                    lastTime--;
                    if (lastTime <= 0) {
                        chronometer.stop();
                        PopTimeOutTips();
                    }
                }
            });
            // The timer starts only when there is something to answer, so an empty paper never
            // reaches the time-out popup.
            chronometer.start();

            // A new adapter is built each load because mLists was refilled.
            adapter = new AccaTestPageAdapter(getSupportFragmentManager(), mLists.size(), mLists);
            viewPager.setAdapter(adapter);
            // position resumes the page where the saved attempt stopped.
            viewPager.setCurrentItem(position);
        } else {
            showDialog("没有相关试题");
        }
    }


    //秒数转为 mm:ss 或 HH:mm:ss
    private String Second2Time(int second) {
        String result;
        // Worked values: 45 gives "00:45", 75 gives "01:15", 3725 gives "01:02:05". In the
        // countdown, the last text shown is "00:01", because the popup fires as the count reaches
        // 0.
        if (second < 60) {
            result = String.format("00:%02d", second % 60);
        } else if (second < 3600) {
            result = String.format("%02d:%02d", second / 60, second % 60);
        } else {
            result = String.format("%02d:%02d:%02d", second / 3600, second % 3600 / 60, second % 60);
        }
        return result;
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (allSize > 0) {
            if (DoType != 3 && DoType != 4 && DoType != 5) {
                // pareChronometer reads the visible text. In a countdown that is time remaining,
                // otherwise time elapsed.
                int a = pareChronometer(chronometer.getText().toString());
                // Types 6 and 7 count down, so used time is total minus remaining: with zongTime
                // 5400 and text "30:00", a is 1800 and b is 3600.
                if(type==6 || type==7){
                    int b = zongTime - a;
                    getP().saveProgress(cid, viewPager.getCurrentItem(), type == 6 ? 3 : 4, new Gson().toJson(testBeanList), new Gson().toJson(caseListBeans), b, ai_id);
                }else{
                    // Type 8 saves under mode 4. Other types save under the current DoType, 1 or
                    // 2.
                    if(type==8){
                        getP().saveProgress(cid, viewPager.getCurrentItem(), 4, new Gson().toJson(testBeanList), new Gson().toJson(caseListBeans), a, ai_id);
                    }else{
                        // This runs on every pause, including when the answer card opens, so
                        // progress is saved before leaving. Analysis modes 3 to 5 are skipped
                        // above.
                        getP().saveProgress(cid, viewPager.getCurrentItem(), DoType, new Gson().toJson(testBeanList), new Gson().toJson(caseListBeans), a, ai_id);
                    }
                }
            }
        }
    }

    public void putTestSuccess() {

    }

    public void putAnalysisData(JSONArray list, JSONArray caselist) throws JSONException {
        mLists.clear();
        if (caseListBeans != null) {
            caseListBeans.clear();
        }
        if (caseTestBeans != null) {
            caseTestBeans.clear();
        }
        testBeanList.clear();
        // Analysis shows answers only, so the timer is hidden and never started.
        chronometer.setVisibility(View.GONE);
        for (int i = 0; i < list.length(); i++) {
            testBeanList.add(GsonHelper.getGson().fromJson(list.get(i).toString(), AccaTestBean.class));
            if (testBeanList.get(i).getType() == 1) {
                mLists.add(new AccaDanTestFragment(i));
            } else if (testBeanList.get(i).getType() == 2) {
                mLists.add(new MultipleTestFragment(i));
            } else if (testBeanList.get(i).getType() == 3) {
                mLists.add(new WenBenTestFragment(i));
            } else if (testBeanList.get(i).getType() == 4) {
                mLists.add(new TiankongTestFragment(i));
            }
        }

        if (caselist != null && caselist.length() > 0) {
            if (caseListBeans == null) {
                caseListBeans = new ArrayList<>();
            }
            if (caseTestBeans == null) {
                caseTestBeans = new ArrayList<>();
            }
            for (int i = 0; i < caselist.length(); i++) {
                caseListBeans.add(GsonHelper.getGson().fromJson(caselist.get(i).toString(), CaseListBean.class));
                mLists.add(new AccaCaseTestFragment(i));
                for (int j = 0; j < caseListBeans.get(i).getList().size(); j++) {
                    caseListBeans.get(i).getList().get(j).setFatherposition(testBeanList.size() + i);
                    caseListBeans.get(i).getList().get(j).setCaseposition(j);
                    caseTestBeans.add(caseListBeans.get(i).getList().get(j));
                }
            }
        }

        allSize = testBeanList.size() + (caseTestBeans == null ? 0 : caseTestBeans.size());
        chronometer.setVisibility(View.GONE);
        if (allSize > 0) {
            viewPager.setVisibility(View.VISIBLE);
            iv_nodata.setVisibility(View.GONE);
            adapter = new AccaTestPageAdapter(getSupportFragmentManager(), mLists.size(), mLists);
            viewPager.setAdapter(adapter);
            // The starting page comes from the "position" extra, default 0.
            viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
        } else {
            viewPager.setVisibility(View.GONE);
            iv_nodata.setVisibility(View.VISIBLE);
        }
    }

    public void putData(JSONArray list, JSONArray caselist, int modle, int position, int use_time) throws JSONException {
        mLists.clear();
        if (caseListBeans != null) {
            caseListBeans.clear();
        }
        if (caseTestBeans != null) {
            caseTestBeans.clear();
        }
        // Counting up resumes from the time already used: with use_time 300, the clock starts at
        // 05:00.
        chronometer.setBase(SystemClock.elapsedRealtime() - use_time * 1000);
        testBeanList.clear();
        for (int i = 0; i < list.length(); i++) {
            testBeanList.add(GsonHelper.getGson().fromJson(list.get(i).toString(), AccaTestBean.class));
            if (testBeanList.get(i).getType() == 1) {
                mLists.add(new AccaDanTestFragment(i));
            } else if (testBeanList.get(i).getType() == 2) {
                mLists.add(new MultipleTestFragment(i));
            } else if (testBeanList.get(i).getType() == 3) {
                mLists.add(new WenBenTestFragment(i));
            } else if (testBeanList.get(i).getType() == 4) {
                mLists.add(new TiankongTestFragment(i));
            }
        }

        if (caselist != null && caselist.length() > 0) {
            if (caseListBeans == null) {
                caseListBeans = new ArrayList<>();
            }
            if (caseTestBeans == null) {
                caseTestBeans = new ArrayList<>();
            }
            for (int i = 0; i < caselist.length(); i++) {
                caseListBeans.add(GsonHelper.getGson().fromJson(caselist.get(i).toString(), CaseListBean.class));
                mLists.add(new AccaCaseTestFragment(i));
                for (int j = 0; j < caseListBeans.get(i).getList().size(); j++) {
                    caseListBeans.get(i).getList().get(j).setFatherposition(testBeanList.size() + i);
                    caseListBeans.get(i).getList().get(j).setCaseposition(j);
                    caseTestBeans.add(caseListBeans.get(i).getList().get(j));
                }
            }
        }

        allSize = testBeanList.size() + (caseTestBeans == null ? 0 : caseTestBeans.size());
        if (allSize > 0) {
            viewPager.setVisibility(View.VISIBLE);
            iv_nodata.setVisibility(View.GONE);
            chronometer.start();
            // A modle of 0 keeps the current DoType. 1 or 2 sets DoType and restyles the tabs to
            // match, as a tap on that tab would.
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
            adapter = new AccaTestPageAdapter(getSupportFragmentManager(), mLists.size(), mLists);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(position);
        } else {
            viewPager.setVisibility(View.GONE);
            iv_nodata.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_cfadotest;
    }

    @Override
    public AccaDoTestPresenter newP() {
        return new AccaDoTestPresenter();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Restarts the clock stopped when the card opened, whatever the result.
        chronometer.start();
        // Result 1000 jumps to a plain question page. Result 1001 jumps to a case page and then to
        // the sub-question inside it.
        if (requestCode == 1000 && resultCode == 1000) {
            currentItem = data.getIntExtra("position", 0);
            viewPager.setCurrentItem(currentItem, true);
        } else if (requestCode == 1000 && resultCode == 1001) {
            currentItem = data.getIntExtra("fatherposition", 0);
            // The page at fatherposition is a case page, and setPageIndex moves it to the chosen
            // sub-question.
            viewPager.setCurrentItem(currentItem, true);
            ((AccaCaseTestFragment) mLists.get(currentItem)).setPageIndex(data.getIntExtra("childposition", 0));
        } else if (resultCode == 200) {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    private PopupWindow popupWindow;
    /**
     * Answered count and correct count sent with the submission.
     */
    private int numed;
    private int turnnum;

    private void PopTimeOutTips() {
        // The counters are reset here because this method may run again. They count as the
        // answer card does: is_true of -1 means unanswered and only 1 counts as correct; a case
        // question counts when its index is non-zero.
        numed = 0;
        turnnum = 0;
        for (AccaTestBean bean : testBeanList) {
            // For plain questions, is_true of −1 means unanswered and 1 means correct.
            if (bean.getIs_true() != -1) {
                numed++;
                if (bean.getIs_true() == 1) {
                    turnnum++;
                }
            }
        }
        if (caseTestBeans != null) {
            for (CfaTestBean bean : caseTestBeans) {
                // A case question is correct when the chosen index equals its answer.
                if (bean.getUser_answer_index() != 0) {
                    numed++;
                    if (bean.getUser_answer_index() == bean.getAnswer()) turnnum++;
                }
            }
        }

        View view = LayoutInflater.from(AccaDoTestActivity.this).inflate(R.layout.pop_cfatestexamination_timeout_tip, null);
        TextView jiaojuan = view.findViewById(R.id.pop_testlx_tip_tv_jiaojuan);
        jiaojuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                // The essay and fill-in pages write their typed answers into the beans on pause;
                // the pages still open when time ran out write them here.
                for (XFragment fragment : mLists) {
                    if (fragment.isResumed()) fragment.onPause();
                }
                JSONArray jsonArray = new JSONArray();
                for (AccaTestBean bean : testBeanList) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("tid", bean.getTid());
                        object.put("is_true", bean.getIs_true());
                        object.put("type", bean.getType());
                        // op depends on the question type: the single choice, or "" if none; the
                        // multiple-choice list as text, or "" if empty; otherwise the typed text
                        // joined to "".
                        if (bean.getType() == 1) {
                            object.put("op", bean.getUser_answer_index() == null ? "" : bean.getUser_answer_index());
                        } else if (bean.getType() == 2) {
                            object.put("op", bean.getUser_multiple_index().size() == 0 ? "" : bean.getUser_multiple_index().toString());
                        } else if (bean.getType() == 3) {
                            object.put("op", "" + bean.getUser_wenben_answer());
                        } else if (bean.getType() == 4) {
                            object.put("op", "" + bean.getUser_op());
                        }
                        jsonArray.put(object);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The case questions go as on the answer card.
                JSONArray caseArray = new JSONArray();
                if (caseTestBeans != null) {
                    for (CfaTestBean bean : caseTestBeans) {
                        JSONObject object = new JSONObject();
                        try {
                            object.put("tid", bean.getTid());
                            object.put("is_true", bean.getIs_true());
                            // For case questions, op and type are sent as strings.
                            object.put("op", "" + bean.getUser_answer_index());
                            object.put("type", "" + bean.getType());
                            caseArray.put(object);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Sends the counts, total time and both arrays, with model 1 for type 6 and 2
                // otherwise; putExaminationDataSuccess handles the report that follows.
                getP().putExaminationData(ai_id, turnnum, numed, zongTime, jsonArray.toString(), caseArray.toString(), allSize, type == 6 ? 1 : 2);
            }
        });
        // The popup fills the screen and takes focus, so the paper cannot be used once time is up.
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        popupWindow.showAtLocation((View) findViewById(R.id.cfadotest_ll), Gravity.CENTER, 0, 0);
    }


    public static int pareChronometer(String string) {
        int midescond = 0;
        // Texts shorter than 7 characters are read as mm:ss, so "01:15" gives 75. Longer texts are
        // read as HH:mm:ss, so "01:02:05" gives 3725.
        if (string.length() < 7) {
            midescond = Integer.parseInt(string.split(":")[0]) * 60 + Integer.parseInt(string.split(":")[1]);
        } else {
            midescond = Integer.parseInt(string.split(":")[0]) * 60 * 60 + Integer.parseInt(string.split(":")[1]) * 60 + Integer.parseInt(string.split(":")[2]);
        }
        return midescond;
    }
}
