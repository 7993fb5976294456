/*
 * Runs either a timed exam or a read-only review of answers. initData reads "type" from the intent
 * and asks the presenter for exam or analysis data, and the presenter's data is handled by
 * putExaminationData or putAnalysisData. These parse the JSON into question beans held in public
 * static lists. They build one page fragment per plain question and then one per case group, each
 * given its index, and hand the pages to the ViewPager. In exam mode a Chronometer shows a
 * countdown, onPause saves progress, the answer card returns a result code that picks the page to
 * show, and a timeout popup submits the answers.
 */
package com.calrodex.flutter_elvanor2021.cpajikao.activity;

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
import com.calrodex.flutter_elvanor2021.cpajikao.fragment.CPAJikaoCaseTestFragment;
import com.calrodex.flutter_elvanor2021.cpajikao.fragment.CPAJikaoDanTestFragment;
import com.calrodex.flutter_elvanor2021.cpajikao.fragment.CPAJikaoMultipleTestFragment;
import com.calrodex.flutter_elvanor2021.cpajikao.fragment.CPAJikaoTiankongTestFragment;
import com.calrodex.flutter_elvanor2021.cpajikao.fragment.CPAJikaoWenBenTestFragment;
import com.calrodex.flutter_elvanor2021.javabean.testbank.AccaTestBean;
import com.calrodex.flutter_elvanor2021.javabean.testbank.CaseListBean;
import com.calrodex.flutter_elvanor2021.javabean.testbank.CfaTestBean;
import com.calrodex.flutter_elvanor2021.presenter.testbank.cpajikao.CPAExaminationDoTestPresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CPAJiKaoDoTestActivity extends XActivity<CPAExaminationDoTestPresenter> {

    /**
     * Flattened sub-questions of every case in order, filled alongside caseListBeans; null until
     * some data holds at least one case.
     */
    public static List<CfaTestBean> caseTestBeans;
    /**
     * Static, so it outlives one activity instance; initData and both data callbacks clear it
     * before refilling.
     */
    public static List<AccaTestBean> testBeanList = new ArrayList<>();
    private int currentItem;
    private AccaTestPageAdapter adapter;

    /**
     * 1 or 2 loads exam data and 3 loads analysis data; any other value loads nothing.
     */
    private int type = 1;
    private PopupWindow popupWindow;
    /**
     * Total allowed time in seconds, the exam's minutes times 60.
     */
    private int zongTime;
    /**
     * Remaining seconds for the countdown, lowered by one on each chronometer tick.
     */
    private int lastTime = 0;

    @BindView(R.id.cfachronometer)
    Chronometer chronometer;
    @BindView(R.id.cfadotest_viewpager)
    ViewPager viewPager;
    @BindView(R.id.cfadotest_iv_nodata)
    ImageView iv_nodata;
    @BindView(R.id.cfadotest_iv_card)
    ImageView iv_card;

    /**
     * Static mode flag; onPause saves nothing when it is 3, 4 or 5.
     */
    public static int DoType = 1;
    private int cid;
    private int ai_id;
    /**
     * Counts answerable questions, not pages: 10 plain questions plus 2 cases of 3 sub-questions
     * give 16, while mLists holds 12 pages.
     */
    public static int allSize;
    private int numed;
    private int turnnum;
    private String paper_num;

    /**
     * Pages in pager order: plain questions first, then one page per case.
     */
    private final List<XFragment> mLists = new ArrayList<>();
    public static List<CaseListBean> caseListBeans;

    @Override
    public int getLayoutId() {
        return R.layout.activity_jikaodotest;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        fullScreen(this);
        // The static lists still hold the previous session's beans, so they are emptied before any
        // new data arrives.
        testBeanList.clear();
        if (caseListBeans!=null)
            caseListBeans.clear();
        if (caseTestBeans!=null)
            caseTestBeans.clear();
        DoType = 1;
        type = getIntent().getIntExtra("type", 1);
        // cid falls back to 690 when the intent does not carry it.
        cid = getIntent().getIntExtra("cid", 690);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the visible page so nextPage can step from it and the card results can
                // overwrite it.
                currentItem = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        ai_id = getIntent().getIntExtra("ai_id", 0);
        paper_num = getIntent().getStringExtra("paper_num");
        // is_goon is passed through to the presenter with a default of 1; only type 3 sets DoType
        // to 3, which stops onPause from saving.
        if (type == 1 || type == 2) {
            DoType = 1;
            getP().getExaminationMachineData(ai_id, getIntent().getIntExtra("is_goon", 1));
        } else if (type == 3) {
            getP().getExaminationMachineAnalysisData(ai_id);
            DoType = 3;
        }


    }

    @OnClick({R.id.cfadotest_iv_back, R.id.cfadotest_iv_card})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cfadotest_iv_back:
                finish();
                break;
            case R.id.cfadotest_iv_card:
                // Passes the displayed countdown text to the card, and uses request code 1000 so
                // onActivityResult handles the reply; the clock stops here and onActivityResult
                // restarts it.
                Router.newIntent(this).to(CPAJikaoTestCardActivity.class).putInt("cid", cid).putInt("ai_id", ai_id).putInt("zongTime", zongTime).putString("paper_num", paper_num)
                        .putString("time", chronometer.getText().toString()).requestCode(1000).launch();
                chronometer.stop();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Moves one page forward; on the last page it opens the answer card exactly as the card button
     * does.
     */
    public void nextPage() {
        if (currentItem < mLists.size() - 1) {
            viewPager.setCurrentItem(++currentItem);
        } else {
            Router.newIntent(this).to(CPAJikaoTestCardActivity.class).putInt("cid", cid).putInt("ai_id", ai_id).putInt("zongTime", zongTime).putString("paper_num", paper_num)
                    .putString("time", chronometer.getText().toString()).requestCode(1000).launch();
            chronometer.stop();
        }
    }

    /**
     * After a submit, opens the report, returns result 200 to whoever started this screen, and
     * closes this screen.
     */
    public void putExaminationDataSuccess(int report_id) {
        Router.newIntent(this).to(CPAJikaoReportActivity.class).putInt("report_id", report_id).launch();
        setResult(200, new Intent());
        Router.pop(this);
    }

    /**
     * time is in minutes and lastTime is the number of seconds already used; position is the page
     * to reopen.
     */
    public void putExaminationData(JSONArray list, int time, int lastTime, int position, JSONArray caselist) throws JSONException {
        this.zongTime = time * 60;
        this.mLists.clear();
        this.testBeanList.clear();
        if (this.caseListBeans != null)
            this.caseListBeans.clear();
        if (this.caseTestBeans != null)
            this.caseTestBeans.clear();

        // Only types 1 to 4 get a page; a bean of any other type still enters testBeanList, so
        // page indices then fall behind bean indices.
        for (int i = 0; i < list.length(); i++) {
            testBeanList.add(GsonHelper.getGson().fromJson(list.get(i).toString(), AccaTestBean.class));
            if (testBeanList.get(i).getType() == 1) {
                this.mLists.add(new CPAJikaoDanTestFragment(i));
            } else if (testBeanList.get(i).getType() == 2) {
                this.mLists.add(new CPAJikaoMultipleTestFragment(i));
            } else if (testBeanList.get(i).getType() == 3) {
                this.mLists.add(new CPAJikaoWenBenTestFragment(i));
            } else if (testBeanList.get(i).getType() == 4) {
                this.mLists.add(new CPAJikaoTiankongTestFragment(i));
            }
        }

        if (caselist != null && caselist.length() > 0) {
            if (this.caseListBeans == null)
                this.caseListBeans = new ArrayList<>();
            if (this.caseTestBeans == null)
                this.caseTestBeans = new ArrayList<>();
            for (int i = 0; i < caselist.length(); i++) {
                this.caseListBeans.add(GsonHelper.getGson().fromJson(caselist.get(i).toString(), CaseListBean.class));
                this.mLists.add(new CPAJikaoCaseTestFragment(i));
                for (int j = 0; j < this.caseListBeans.get(i).getList().size(); j++) {
                    // Stores the pager index of the case page, which comes after every plain page:
                    // with 10 plain questions, case 0 sits at page 10.
                    this.caseListBeans.get(i).getList().get(j).setFatherposition(this.testBeanList.size() + i);
                    // Index of the sub-question inside its case, the value the card later sends
                    // back as childposition.
                    this.caseListBeans.get(i).getList().get(j).setCaseposition(j);
                    this.caseTestBeans.add(this.caseListBeans.get(i).getList().get(j));
                }
            }
        }


        this.allSize = this.testBeanList.size() + (caseTestBeans == null ? 0 : caseTestBeans.size());
        if (this.allSize > 0) {
            viewPager.setVisibility(View.VISIBLE);
            iv_nodata.setVisibility(View.GONE);
        } else {
            viewPager.setVisibility(View.GONE);
            iv_nodata.setVisibility(View.VISIBLE);
        }

        // Remaining seconds: with 90 minutes (5400 s) and 600 already used, the countdown starts
        // at 4800.
        this.lastTime = this.zongTime - lastTime;
        if (this.allSize > 0) {
            // The tick listener replaces the chronometer's text on every tick, so the visible
            // value comes from lastTime and not from the base.
            chronometer.setBase(SystemClock.elapsedRealtime() - this.lastTime);
            chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {

                @Override
                public void onChronometerTick(Chronometer chronometer) {
                    Chronometer ch = (Chronometer) chronometer;
                    // Shows the remaining seconds, then decrements them. Reaching 0 or below stops
                    // the clock and opens the timeout popup.
                    ch.setText(Second2Time(CPAJiKaoDoTestActivity.this.lastTime));
                    CPAJiKaoDoTestActivity.this.lastTime--;
                    if (CPAJiKaoDoTestActivity.this.lastTime <= 0) {
                        ch.stop();
                        PopTimeOutTips();
                    }

                }
            });

            this.chronometer.start();
            // The adapter gets the page count and the fragment list, so the pages must be fully
            // built before this point.
            this.adapter = new AccaTestPageAdapter(getSupportFragmentManager(), this.mLists.size(), this.mLists);
            viewPager.setAdapter(this.adapter);
            // Reopens the saved page when a session is resumed.
            viewPager.setCurrentItem(position);
        } else {
            // The dialog text says there are no matching questions.
            showDialog("没有相关试题");
        }


    }

    /**
     * Formats seconds as "SS", "MM:SS" or "HH:MM:SS" with two-digit fields: 45 gives "00:45", 125
     * gives "02:05" and 3725 gives "01:02:05".
     */
    private String Second2Time(int sec) {
        String hourstr, minutestr, secstr;
        if (sec < 60) {
            secstr = String.format("00:%02d", sec % 60);
            return secstr;
        } else if (sec < 60 * 60) {
            minutestr = String.format("%02d:%02d", sec / 60, sec % 60);
            return minutestr;
        } else {
            hourstr = String.format("%02d:%02d:%02d", sec / (60 * 60), (sec % (60 * 60)) / 60, sec % 60);
            return hourstr;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Nothing is loaded yet, so there is no progress to save.
        if (mLists.isEmpty()) return;
        if (DoType == 3 || DoType == 4 || DoType == 5) return;
        // The display shows remaining seconds, so zongTime - uses is the elapsed time, the same
        // value putExaminationData later subtracts from the total: 5400 total and "01:20:00"
        // (4800) saves 600.
        int uses = pareChronometer(chronometer.getText().toString());
        // The current page and both bean lists are saved as JSON; when there are no cases an empty
        // JSON array string is sent.
        getP().saveProgress(cid, viewPager.getCurrentItem(), 4, new Gson().toJson(testBeanList), caseListBeans == null ? new JSONArray().toString() : new Gson().toJson(caseListBeans), zongTime - uses, ai_id);
    }

    @Override
    public CPAExaminationDoTestPresenter newP() {
        return new CPAExaminationDoTestPresenter();
    }

    /**
     * Builds the same page layout as putExaminationData, but hides the chronometer and opens the
     * page given by the intent's "position" extra.
     */
    public void putAnalysisData(JSONArray datas, JSONArray casedatas) throws JSONException {
        mLists.clear();
        if (this.caseListBeans != null)
            this.caseListBeans.clear();
        if (this.caseTestBeans != null)
            this.caseTestBeans.clear();
        testBeanList.clear();
        chronometer.setVisibility(View.GONE);
        for (int i = 0; i < datas.length(); i++) {
            testBeanList.add(GsonHelper.getGson().fromJson(datas.get(i).toString(), AccaTestBean.class));
            if (testBeanList.get(i).getType() == 1) {
                mLists.add(new CPAJikaoDanTestFragment(i));
            } else if (testBeanList.get(i).getType() == 2) {
                mLists.add(new CPAJikaoMultipleTestFragment(i));
            } else if (testBeanList.get(i).getType() == 3) {
                this.mLists.add(new CPAJikaoWenBenTestFragment(i));
            } else if (testBeanList.get(i).getType() == 4) {
                this.mLists.add(new CPAJikaoTiankongTestFragment(i));
            }
        }


        if (casedatas != null && casedatas.length() > 0) {
            if (this.caseListBeans == null)
                this.caseListBeans = new ArrayList<>();
            if (this.caseTestBeans == null)
                this.caseTestBeans = new ArrayList<>();
            for (int i = 0; i < casedatas.length(); i++) {
                this.caseListBeans.add(GsonHelper.getGson().fromJson(casedatas.get(i).toString(), CaseListBean.class));
                this.mLists.add(new CPAJikaoCaseTestFragment(i));
                for (int j = 0; j < this.caseListBeans.get(i).getList().size(); j++) {
                    this.caseListBeans.get(i).getList().get(j).setFatherposition(this.testBeanList.size() + i);
                    this.caseListBeans.get(i).getList().get(j).setCaseposition(j);
                    this.caseTestBeans.add(this.caseListBeans.get(i).getList().get(j));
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
            viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
        } else {
            viewPager.setVisibility(View.GONE);
            iv_nodata.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The card launch stopped the clock, so it is restarted whatever the result.
        chronometer.start();
        // Code 1000 chooses a plain-question page directly by its position.
        if (requestCode == 1000 && resultCode == 1000) {
            currentItem = data.getIntExtra("position", 0);
            viewPager.setCurrentItem(currentItem, true);
        } else if (requestCode == 1000 && resultCode == 1001) {
            currentItem = data.getIntExtra("fatherposition", 0);
            viewPager.setCurrentItem(currentItem, true);
            ((CPAJikaoCaseTestFragment) mLists.get(currentItem)).setPageIndex(data.getIntExtra("childposition", 0));
        } else if (requestCode == 1000 && resultCode == 1002) {
            // Turns the card's position into a pager index by removing the sub-question slots and
            // adding one slot per case: 2 cases with 6 sub-questions turn position 8 into page 8 -
            // 6 + 2 = 4.
            currentItem = data.getIntExtra("position", 0) - (caseTestBeans == null ? 0 : caseTestBeans.size()) + caseListBeans.size();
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
     * Counts answered and correct questions for the submit: a plain bean counts as answered when
     * is_true is not -1 and as correct when it is 1. A case sub-question counts as answered when
     * its answer index is not 0 and as correct when that index equals getAnswer().
     */
    private void PopTimeOutTips() {
        turnnum = 0;
        numed = 0;
        for (AccaTestBean bean : testBeanList) {
            if (bean.getIs_true() != -1) {
                this.numed++;
                if (bean.getIs_true() == 1) {
                    this.turnnum++;
                }
            }
        }
        if (caseTestBeans != null && caseTestBeans.size() > 0) {
            for (CfaTestBean bean : caseTestBeans) {
                if (bean.getUser_answer_index() != 0) {
                    this.numed++;
                    if (bean.getUser_answer_index() == bean.getAnswer()) {
                        this.turnnum++;
                    }
                }
            }
        }

        View view = LayoutInflater.from(this).inflate(R.layout.pop_cfatestexamination_timeout_tip, null);
        TextView tv_tijiao = view.findViewById(R.id.pop_testlx_tip_tv_jiaojuan);
        tv_tijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // The essay and fill-in pages write their typed answers into the beans on pause, as
                // when the card opens; the pages still open when time ran out write them here.
                for (XFragment fragment : mLists) {
                    if (fragment.isResumed()) fragment.onPause();
                }
                JSONArray jsonArray = new JSONArray();
                for (AccaTestBean bean : testBeanList) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("tid", bean.getTid());
                        jsonObject.put("is_true", bean.getIs_true());
                        jsonObject.put("type", bean.getType());
                        // The answer text "op" depends on the type: the single answer index, the
                        // multiple-choice list's toString, the essay text or the fill-in text; an
                        // empty choice becomes "".
                        if (bean.getType() == 1) {
                            jsonObject.put("op", bean.getUser_answer_index() == null ? "" : bean.getUser_answer_index());
                        } else if (bean.getType() == 2) {
                            jsonObject.put("op", bean.getUser_multiple_index().size() == 0 ? "" : bean.getUser_multiple_index().toString());
                        } else if (bean.getType() == 3) {
                            jsonObject.put("op", "" + bean.getUser_wenben_answer());
                        } else if (bean.getType() == 4) {
                            jsonObject.put("op", "" + bean.getUser_op());
                        }
                        jsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                JSONArray caseJsonArray = new JSONArray();
                if (caseTestBeans != null && caseListBeans.size() > 0) {
                    for (CfaTestBean bean : caseTestBeans) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("tid", bean.getTid());
                            jsonObject.put("is_true", bean.getIs_true());
                            jsonObject.put("op", "" + bean.getUser_answer_index());
                            // Case entries send "type" as a string, while plain entries send it as
                            // a number.
                            jsonObject.put("type", bean.getType() + "");
                            caseJsonArray.put(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Sends the full allowed time zongTime, not the time used, together with the
                // counts from above and allSize.
                getP().putExaminationMachineData(ai_id, turnnum, numed, zongTime, jsonArray.toString(), caseJsonArray.toString(), allSize, paper_num);
            }
        });

        // The popup fills the screen and is focusable; only the submit text has a listener.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.showAtLocation((View) findViewById(R.id.cfadotest_ll), Gravity.CENTER, 0, 0);

    }

    /**
     * Parses "MM:SS" (5 chars) or "HH:MM:SS" (8 chars) into seconds, with length 7 as the cutoff:
     * "12:34" gives 754 and "01:20:00" gives 4800.
     */
    public static int pareChronometer(String time) {
        int uses;
        if (time.length() < 7) {
            uses = Integer.parseInt(time.split(":")[0]) * 60;
            uses += Integer.parseInt(time.split(":")[1]);
        } else {
            uses = Integer.parseInt(time.split(":")[0]) * 60 * 60;
            uses += Integer.parseInt(time.split(":")[1]) * 60;
            uses += Integer.parseInt(time.split(":")[2]);
        }
        return uses;
    }

}
