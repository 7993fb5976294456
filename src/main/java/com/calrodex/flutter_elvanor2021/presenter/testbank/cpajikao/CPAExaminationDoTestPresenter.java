/*
 * Runs the exam-taking screen for the cpa_topic API through four server calls: start or resume a
 * paper, save progress, submit answers, and load the answer analysis. Each call sends the stored
 * token as a header and reads a JSON reply whose code field is 1 on success. Any other code shows
 * the server's msg as a toast. Every call except saveProgress first shows the activity's loading
 * view, then hides it on success and on error before handing parsed data to an activity callback.
 */
package com.calrodex.flutter_elvanor2021.presenter.testbank.cpajikao;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calrodex.flutter_elvanor2021.cpajikao.activity.CPAJiKaoDoTestActivity;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONArray;
import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class CPAExaminationDoTestPresenter extends XPresent<CPAJiKaoDoTestActivity> {


    /**
     * Submits a finished paper as form fields. The caller must already have turned test_topic and
     * case_topic into strings. On success the server's report_id goes to
     * putExaminationDataSuccess.
     */
    public void putExaminationMachineData(int ai_id, int true_num, int test_num, int use_time, String test_topic, String case_topic, int t_num, String paper_num) {
        getV().showLoading();
        RxHttp.postForm("/api/v2.cpa_topic/submitPaper")
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .add("ai_id", ai_id)
                .add("true_num", true_num)
                .add("test_num", test_num)
                .add("use_time", use_time)
                .add("test_topic", test_topic)
                .add("case_topic", case_topic)
                .add("t_num", t_num)
                .add("paper_num", paper_num)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(res -> {
                    // The loading view is hidden before any parsing, so it is already cleared if
                    // the reply lacks a key and a JSON getter throws.
                    getV().hideLoading();
                    JSONObject jsonObject = new JSONObject(res);
                    if (jsonObject.getInt("code") == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        getV().putExaminationDataSuccess(data.getInt("report_id"));
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                }, throwable -> {
                    // Request failures end here, and the toast shows the exception's own message.
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });
    }


    /**
     * Loads a paper to take, passing type to the server unchanged. The query is built by
     * concatenation, for example ai_id 12 and type 1 give
     * /api/v2.cpa_topic/startTest?ai_id=12&type=1.
     */
    public void getExaminationMachineData(int ai_id, int type) {
        getV().showLoading();
        RxHttp.get("/api/v2.cpa_topic/startTest" + "?" + "ai_id=" + ai_id + "&" + "type=" + type)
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
                        // case_topic is optional in the reply, so a missing key becomes null and
                        // putExaminationData must accept null.
                        JSONArray caseTopic = detail.has("case_topic") ? detail.getJSONArray("case_topic") : null;
                        int duration = detail.getInt( "duration");
                        // position defaults to 0 when absent. duration and use_time have no
                        // default, and a missing one throws.
                        int position = detail.has("position") ? detail.getInt("position") : 0;
                        int useTime = detail.getInt("use_time");
                        // The arguments go in as useTime then position, which differs from the
                        // order they were read above.
                        getV().putExaminationData(jsonArray, duration, useTime, position, caseTopic);
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                }, throwable -> {
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });
    }


    public void getExaminationMachineAnalysisData(int ai_id) {
        getV().showLoading();
        String url = "/api/v2.cpa_topic/testPaperAnalysis?ai_id=" + ai_id;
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
                        // The analysis list is required, while case_topic is again optional and
                        // becomes null when absent.
                        JSONArray caseTopic = data.has("case_topic") ? data.getJSONArray("case_topic") : null;
                        getV().putAnalysisData(jsonArray ,caseTopic);
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                }, throwable -> {
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });

    }

    /**
     * This call has no loading view and no RxLife binding, so the save is not cancelled when the
     * activity is destroyed.
     */
    public void saveProgress(int cid, int position, int model, String test_topic, String case_topic, int use_time, int ai_id) {
        RxHttp.postForm("/api/v2.cpa_topic/saveProgress")
                .tag("saveProgress")
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .add("position", position)
                .add("model", model)
                .add("test_topic", test_topic)
                .add("case_topic", case_topic)
                .add("use_time", use_time)
                .add("cid", cid)
                .add("ai_id", ai_id)
                .asString()
                .subscribe(res -> {
                    JSONObject jsonObject = new JSONObject(res);
                    // Only a failing code is reported. Success is silent, and transport errors go
                    // to an empty handler and are dropped.
                    if (jsonObject.getInt("code") != 1) {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                }, throwable -> {
                });

    }
}
