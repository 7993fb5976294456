/*
 * Runs one timed exam paper or shows its answer analysis, one question per ViewPager page.
 * initData picks the mode from the "type" extra and asks the presenter for data. The data returns
 * through putExaminationData (answering, with a countdown) or putAnalysisData (review, no timer).
 * Questions sit in the static testBeanList with one FrmJikaoTestFragment each. The countdown ends
 * in a hand-in popup, and onPause saves page, answers and used time while answering.
 */
package com.calrodex.flutter_elvanor2021.frmjikao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.GsonHelper;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.google.gson.Gson;
import com.calrodex.flutter_elvanor2021.R;
import com.calrodex.flutter_elvanor2021.frmjikao.adapter.FrmJikaoTestPageAdapter;
import com.calrodex.flutter_elvanor2021.frmjikao.fragment.FrmJikaoTestFragment;
import com.calrodex.flutter_elvanor2021.javabean.testbank.CfaTestBean;
import com.calrodex.flutter_elvanor2021.presenter.testbank.frmjikao.FrmJikaoDoTestPresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FrmJiKaoDoTestActivity extends XActivity<FrmJikaoDoTestPresenter> {

    /**
     * Seconds of exam time still left. Each chronometer tick shows it and then counts it down.
     */
    private int lastTime = 0;
    /**
     * Total exam time in seconds, the duration in minutes times 60.
     */
    private int zongTime;
    /**
     * Page on screen, kept in step with the pager by onPageSelected, nextPage and
     * onActivityResult.
     */
    private int currentItem;
    @BindView(R.id.cfachronometer)
    Chronometer chronometer;
    @BindView(R.id.cfadotest_viewpager)
    ViewPager viewPager;
    @BindView(R.id.cfadotest_iv_nodata)
    ImageView iv_nodata;
    @BindView(R.id.cfadotest_iv_card)
    ImageView iv_card;

    private int cid;
    private int ai_id;
    private int turnnum;
    private int numed;
    private String paper_num;
    private FrmJikaoTestPageAdapter adapter;
    private PopupWindow popupWindow;
    private int type = 1;
    /**
     * Public static mode flag, 1 while answering and 3 in analysis. onPause skips saving for 3, 4
     * and 5.
     */
    public static int DoType = 1;
    private final List<FrmJikaoTestFragment> mLists = new ArrayList<>();
    /**
     * Public static, and cleared at the start of initData and of each load, so it holds only the
     * current paper's questions.
     */
    public static List<CfaTestBean> testBeanList = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        fullScreen(this);
        testBeanList.clear();
        DoType = 1;
        type = getIntent().getIntExtra("type", 1);
        // cid and type fall back to defaults when the extras are missing. FRMMachineActivity sends
        // no type, so it opens this screen for answering.
        cid = getIntent().getIntExtra("cid", 690);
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
        // Types 1 and 2 both load the paper for answering and pass the is_goon extra through,
        // default 1. Type 3 loads the analysis, and any other type loads nothing.
        switch (type) {
            case 1://做题
            case 2:
                DoType = 1;
                getP().getExaminationMachineData(ai_id, getIntent().getIntExtra("is_goon",1));
                break;
            case 3://答案解析
                getP().getExaminationMachineAnalysisData(ai_id);
                DoType = 3;
                break;
        }
    }

    public void nextPage() {
        // Moves one page forward until the last question. On the last one it opens the answer card
        // instead and stops the chronometer until onActivityResult restarts it.
        if (currentItem < testBeanList.size() - 1) {
            viewPager.setCurrentItem(++currentItem);
        } else {
            Router.newIntent(this).to(FrmJikaoTestCardActivity.class)
                    .putInt("cid", cid).putInt("ai_id", ai_id).putInt("zongTime", zongTime)
                    .putString("paper_num", paper_num)
                    .putString("time", chronometer.getText().toString())
                    .requestCode(1000).launch();
            chronometer.stop();
        }
    }

    @OnClick({R.id.cfadotest_iv_back, R.id.cfadotest_iv_card})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cfadotest_iv_back:
                finish();
                break;
            // Opening the card mid-test stops the chronometer; onActivityResult starts it again.
            case R.id.cfadotest_iv_card:
                Router.newIntent(this).to(FrmJikaoTestCardActivity.class)
                        .putInt("cid", cid).putInt("ai_id", ai_id).putInt("zongTime", zongTime)
                        .putString("paper_num", paper_num)
                        .putString("time", chronometer.getText().toString())
                        .requestCode(1000).launch();
                chronometer.stop();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Called after a hand-in succeeds. It opens the report for report_id, returns result 200 to
     * the caller and closes this screen, which makes FRMMachineActivity reload its list.
     */
    public void putExaminationDataSuccess( int report_id) {
        Router.newIntent(FrmJiKaoDoTestActivity.this).to(FrmJikaoReportActivity.class)
                .putInt("report_id", report_id)
                .launch();
        setResult(200, new Intent());
        Router.pop(this);
    }

    public void putExaminationData(JSONArray list, int duration, int use_time,int position) throws JSONException {
        // duration comes in minutes; for example 90 becomes 5400 seconds.
        this.zongTime=duration*60;
        mLists.clear();
        testBeanList.clear();
        for (int i = 0; i < list.length(); i++) {
            CfaTestBean cfaTestBean = GsonHelper.getGson().fromJson(list.get(i).toString(), CfaTestBean.class);
            testBeanList.add(cfaTestBean);
            // Each fragment is built with its position i, matching the question just added.
            mLists.add(new FrmJikaoTestFragment(i));
        }
        if (testBeanList.size() > 0) {
            viewPager.setVisibility(View.VISIBLE);
            iv_nodata.setVisibility(View.GONE);
        } else {
            viewPager.setVisibility(View.GONE);
            iv_nodata.setVisibility(View.VISIBLE);
        }
        // Remaining seconds: duration 90 and use_time 600 give 5400 - 600 = 4800.
        lastTime= (duration*60)-use_time;
        if (testBeanList.size() > 0) {
            chronometer.setBase(SystemClock.elapsedRealtime() - lastTime);

            chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                @Override
                public void onChronometerTick(Chronometer chronometer) {
                    // The text is set before the decrement, so 4800 shows as 01:20:00 and the next
                    // tick shows 01:19:59.
                    chronometer.setText(Second2Time(lastTime));
                    lastTime--;
                    if (lastTime <= 0) {//计时时间结束
                        chronometer.stop();
                        PopTimeOutTips();
                    }
                }
            });
            chronometer.start();
            // A new adapter is built on every load. The pager then jumps to the position passed
            // in, such as a saved page.
            viewPager.setAdapter(adapter = new FrmJikaoTestPageAdapter(getSupportFragmentManager(), testBeanList.size(), mLists));
            viewPager.setCurrentItem(position);
        } else {
            showDialog("没有相关试题");
        }
    }

    /**
     * Formats seconds as MM:SS below one hour and HH:MM:SS from one hour up. For example, 59 gives
     * 00:59, 75 gives 01:15 and 3725 gives 01:02:05. These are the two shapes pareChronometer
     * reads back.
     */
    private String Second2Time(int second) {
        if (second < 60) {
            return String.format("00:%02d", second % 60);
        } else if (second < 60 * 60) {
            return String.format("%02d:%02d", second / 60, second % 60);
        } else {
            return String.format("%02d:%02d:%02d", second / 3600, second % 3600 / 60, second % 60);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (testBeanList.size() > 0) {
            // Analysis and the other non-answering modes have no progress to save.
            if (DoType == 3||DoType == 4||DoType == 5) {

            } else {
                // The display shows time left, so the total minus the parsed text is time used.
                // zongTime 5400 with 01:20:00 (4800) saves 600, along with the current page and
                // all questions as Gson JSON.
                int ct = pareChronometer(chronometer.getText().toString());
                getP().saveProgress(cid, viewPager.getCurrentItem(), new Gson().toJson(testBeanList),
                        zongTime-ct, ai_id);
            }
        }
    }

    /**
     * Loads the paper in review mode. The chronometer is hidden and never started, and the pager
     * opens at the "position" extra, 0 by default.
     */
    public void putAnalysisData(JSONArray list) throws JSONException {
        mLists.clear();
        testBeanList.clear();
        chronometer.setVisibility(View.GONE);
        for (int i = 0; i < list.length(); i++) {
            CfaTestBean cfaTestBean = GsonHelper.getGson().fromJson(list.get(i).toString(), CfaTestBean.class);
            testBeanList.add(cfaTestBean);
            mLists.add(new FrmJikaoTestFragment(i));
        }
        chronometer.setVisibility(View.GONE);
        if (testBeanList.size() > 0) {
            viewPager.setVisibility(View.VISIBLE);
            iv_nodata.setVisibility(View.GONE);
            viewPager.setAdapter(adapter = new FrmJikaoTestPageAdapter(getSupportFragmentManager(), testBeanList.size(), mLists));
            viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
        } else {
            viewPager.setVisibility(View.GONE);
            iv_nodata.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void PopTimeOutTips() {
        // Recounted from zero on each timeout. numed counts questions with a non-zero
        // user_answer_index, and turnnum counts those whose answer matches the correct one.
        numed = 0;
        turnnum = 0;
        for (CfaTestBean item : testBeanList) {
            if (item.getUser_answer_index() != 0) {
                numed++;
                if (item.getUser_answer_index() == item.getAnswer()) {
                    turnnum++;
                }
            }
        }
        View orderView = LayoutInflater.from(this).inflate(R.layout.pop_cfatestexamination_timeout_tip, null);
        // Handing in closes the popup and sends one object per question with tid, is_true and the
        // chosen option as a string. It also sends the counts, the full time zongTime, the
        // question total and paper_num; success returns through putExaminationDataSuccess.
        orderView.findViewById(R.id.pop_testlx_tip_tv_jiaojuan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                JSONArray jsonArray6 = new JSONArray();
                for (CfaTestBean item : testBeanList) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("tid", item.getTid());
                        jsonObject.put("is_true", item.getIs_true());
                        jsonObject.put("op", item.getUser_answer_index() + "");
                        jsonArray6.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                getP().putExaminationData(ai_id, turnnum, numed, zongTime, jsonArray6.toString(), testBeanList.size(),paper_num);
            }
        });
        // -1 by -1 fills the parent in both directions, and focusable true lets the popup take
        // touches and the back key.
        popupWindow = new PopupWindow(orderView, -1, -1, true);
        popupWindow.showAtLocation((View) findViewById(R.id.cfadotest_ll), Gravity.CENTER, 0, 0);
    }

    // Parses "MM:SS" or "HH:MM:SS" into seconds
    public static int pareChronometer(String time_end) {
        int ct = 0;
        int m = 0;
        int m_8 = 0;
        int s = 0;

        // Length picks the format: MM:SS has 5 characters and HH:MM:SS has 8, so under 7 means two
        // fields. For example, "01:15" gives 75 and "01:02:05" gives 3600 + 120 + 5 = 3725.
        if (time_end.length() < 7) {
            int k = Integer.parseInt(time_end.split(":")[0].toString());
            int kt = k * 60;
            int j = Integer.parseInt(time_end.split(":")[1].toString());
            ct = kt + j;

        } else {
            int t = Integer.parseInt(time_end.split(":")[0].toString());
            int t8 = t * 60;
            int h = 60 * t8;
            m = Integer.parseInt(time_end.split(":")[1].toString());
            m_8 = m * 60;
            s = Integer.parseInt(time_end.split(":")[2].toString());
            ct = m_8 + s + h;
        }
        return ct;
    }

    @Override
    public FrmJikaoDoTestPresenter newP() {
        return new FrmJikaoDoTestPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_jikaodotest;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Restarted on any return, because both ways of opening the card stop it.
        chronometer.start();
        // The card answers with code 1000 and the chosen "position", and the pager animates to it.
        // Result 200 closes this screen as well.
        if (requestCode == 1000 && resultCode == 1000) {
            currentItem = data.getIntExtra("position", 0);
            viewPager.setCurrentItem(currentItem, true);
        } else if (resultCode == 200) {
            finish();
        }
    }
}
