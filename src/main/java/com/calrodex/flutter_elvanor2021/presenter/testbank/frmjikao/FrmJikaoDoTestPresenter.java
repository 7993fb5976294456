/*
 * Runs an exam-taking screen against the v2.test API. It follows the same four steps as the
 * cpa_topic presenter but carries no case_topic data: start or resume a paper, save progress,
 * submit answers, and load the analysis. Each call sends the stored token header and treats reply
 * code 1 as success, toasting the server's msg otherwise. All calls except saveProgress show the
 * loading view first and hide it in both callbacks before reading the reply.
 */
package com.calrodex.flutter_elvanor2021.presenter.testbank.frmjikao;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calrodex.flutter_elvanor2021.frmjikao.activity.FrmJiKaoDoTestActivity;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONArray;
import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class FrmJikaoDoTestPresenter extends XPresent<FrmJiKaoDoTestActivity> {



    /**
     * Posts the finished paper as form fields, with test_topic already turned into a string by the
     * caller. On code 1 the returned report_id goes to putExaminationDataSuccess.
     */
    public void putExaminationData(int ai_id, int true_num, int test_num, int use_time, String test_topic, int t_num, String paper_num) {
        getV().showLoading();
        RxHttp.postForm("/api/v2.test/submitPaper")
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .add("ai_id", ai_id)
                .add("true_num", true_num)
                .add("test_num", test_num)
                .add("use_time", use_time)
                .add("test_topic", test_topic)
                .add("t_num", t_num)
                .add("paper_num", paper_num)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(res -> {
                    getV().hideLoading();
                    JSONObject jsonObject = new JSONObject(res);
                    if (jsonObject.getInt("code") == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        getV().putExaminationDataSuccess(data.getInt("report_id"));
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                }, throwable -> {
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });
    }


    public void getExaminationMachineData(int ai_id, int type) {
        getV().showLoading();
        // For example ai_id 12 and type 2 give /api/v2.test/startTest?ai_id=12&type=2.
        RxHttp.get("/api/v2.test/startTest" + "?" + "ai_id=" + ai_id + "&" + "type=" + type)
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(res -> {
                    getV().hideLoading();
                    JSONObject jsonObject = new JSONObject(res);
                    if (jsonObject.getInt("code") == 1) {
                        JSONObject detail = jsonObject.getJSONObject("data").getJSONObject("detail");
                        JSONArray jsonArray = detail.getJSONArray("test_topic");
                        int duration = detail.getInt( "duration");
                        // A missing position defaults to 0. duration and use_time must be present
                        // or the getter throws.
                        int position = detail.has("position") ? detail.getInt("position") : 0;
                        int useTime = detail.getInt("use_time");
                        // The arguments go in as useTime then position, the reverse of the order
                        // in which they were read.
                        getV().putExaminationData(jsonArray, duration, useTime, position);
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                }, throwable -> {
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });
    }


    /**
     * Fetches the per-question analysis, in which the list array is required.
     */
    public void getExaminationMachineAnalysisData(int ai_id) {
        getV().showLoading();
        String url = "/api/v2.test/testPaperAnalysis?ai_id=" + ai_id;
        RxHttp.get(url).addHeader("token", SPUtils.getInstance().getString("token"))
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(res -> {
                    getV().hideLoading();
                    JSONObject jsonObject = new JSONObject(res);
                    if (jsonObject.getInt("code") == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONArray jsonArray = data.getJSONArray("list");
                        getV().putAnalysisData(jsonArray);
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                }, throwable -> {
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });

    }


    /**
     * Saves mid-test progress with no loading view and no lifecycle binding, so the request
     * outlives the activity.
     */
    public void saveProgress(int cid, int position, String test_topic, int use_time, int ai_id) {
        RxHttp.postForm("/api/v2.test/saveProgress")
                .tag("saveProgress")
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .add("position", position)
                .add("model", 4)
                .add("test_topic", test_topic)
                .add("use_time", use_time)
                .add("cid", cid)
                .add("ai_id", ai_id)
                .asString()
                .subscribe(res -> {
                    JSONObject jsonObject = new JSONObject(res);
                    // Success is silent and transport errors go to the empty handler, so only a
                    // failing server code is reported.
                    if (jsonObject.getInt("code") != 1) {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                }, throwable -> {});

    }
}
