/*
 * Handles the network side of a machine exam for JiKaoDoTestActivity: fetching the questions with
 * any saved progress, fetching the answer analysis, saving progress and submitting the paper. Each
 * call picks its endpoint from a Urls array using the from index and sends the token kept in
 * SPUtils as a header. The fetch and submit calls show the loading state and deliver results on
 * the main thread while the view is alive. They show a toast for a non-1 code or any failure.
 * saveProgress runs without a loading state or lifecycle binding.
 */
package com.calrodex.flutter_elvanor2021.presenter.testbank.jikao;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calrodex.flutter_elvanor2021.jikao.activity.JiKaoDoTestActivity;
import com.calrodex.flutter_elvanor2021.utils.Urls;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONArray;
import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class JikaoDoTestPresenter extends XPresent<JiKaoDoTestActivity> {


    //交卷
    public void putExaminationData(int ai_id,int true_num, int test_num, int use_time, String test_topic, String case_topic, String text_topic, int t_num,String paper_num,int from) {
        // The topic strings are sent as form fields unchanged, so their format is whatever the
        // view builds. On code 1 only data.report_id is read and passed to
        // putExaminationDataSuccess.
        getV().showLoading();
        // from indexes Urls.SUBMITPAPER, so it must be within that array's bounds.
        // JikaoTestCardPresenter posts the same fields to the same endpoint.
        RxHttp.postForm(Urls.SUBMITPAPER[from])
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .add("ai_id", ai_id)
                .add("true_num", true_num)
                .add("test_num", test_num)
                .add("use_time", use_time)
                .add("test_topic", test_topic)
                .add("case_topic", case_topic)
                .add("text_topic", text_topic)
                .add("t_num", t_num)
                .add("paper_num", paper_num)
                .asString().observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(s -> {
                    getV().hideLoading();
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    if (code == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        int reportId = data.getInt("report_id");
                        getV().putExaminationDataSuccess(reportId);
                    } else {
                        String msg = jsonObject.getString("msg");
                        ToastUtils.showShort(msg);
                    }
                }, throwable -> {
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });
    }

    /**
     * Loads the questions for ai_id, and type is passed to the server as a query parameter.
     * data.detail must hold test_topic, duration and use_time. case_topic and text_topic may be
     * absent, and position defaults to 0.
     */
    public void getExaminationMachineData(int ai_id,int type,int from) {
        getV().showLoading();
        RxHttp.get(Urls.STARTTEST[from]+"?ai_id="+ai_id+"&type="+type)
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(s -> {
                    getV().hideLoading();
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    if (code == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONObject detail = data.getJSONObject("detail");
                        JSONArray test_topic = detail.getJSONArray("test_topic");
                        // Absent optional arrays stay null, so putExaminationData must accept null
                        // for case_topic and text_topic.
                        JSONArray case_topic = null;
                        if (detail.has("case_topic")){
                            case_topic = detail.getJSONArray("case_topic");
                        }
                        JSONArray text_topic = null;
                        if (detail.has("text_topic")){
                            text_topic = detail.getJSONArray("text_topic");
                        }
                        int duration = detail.getInt("duration");

                        // For example, a detail of {duration: 5400, use_time: 120} with only
                        // test_topic among the arrays yields position 0. The view then receives
                        // (test_topic, 5400, 120, 0, null, null).
                        int position = 0;
                        if (detail.has("position")){
                            position = detail.getInt("position");
                        }
                        int use_time = detail.getInt("use_time");
                        // The argument order differs from the read order: duration and use_time
                        // come before position, followed by the two optional arrays.
                        getV().putExaminationData(test_topic, duration,use_time,position,case_topic,text_topic);
                    } else {
                        String msg = jsonObject.getString("msg");
                        ToastUtils.showShort(msg);
                    }
                }, throwable -> {
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });
    }

    /**
     * Fetches the analysis for ai_id. list is required, while case and text are optional and stay
     * null when absent, like the optional arrays of the question fetch.
     */
    public void getExaminationMachineAnalysisData(int ai_id,int from) {
        getV().showLoading();
        RxHttp.get(Urls.TESTPAPERANALYSIS[from]+"?ai_id="+ai_id)
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(s -> {
                    getV().hideLoading();
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    if (code == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONArray list = data.getJSONArray("list");
                        JSONArray caseJsonArray=null;
                        if(data.has("case")){
                            caseJsonArray=data.getJSONArray("case");
                        }
                        JSONArray textJsonArray=null;
                        if (data.has("text")){
                            textJsonArray=data.getJSONArray("text");
                        }
                        getV().putAnalysisData(list,caseJsonArray,textJsonArray);
                    } else {
                        String msg = jsonObject.getString("msg");
                        ToastUtils.showShort(msg);
                    }
                }, throwable -> {
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });
    }

    /**
     * Saves progress in the background with no loading state and no main-thread switch. The
     * request is tagged saveProgress and is not tied to the view's lifecycle.
     */
    public void saveProgress(int cid, int position, int model, String test_topic, String case_topic, String text_topic,int use_time,int ai_id,int from) {
        RxHttp.postForm(Urls.JIKAO_SAVEPROGRESS[from])
                .tag("saveProgress")
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .add("position", position)
                .add("model", 4)
                .add("test_topic", test_topic)
                .add("case_topic", case_topic)
                .add("text_topic", text_topic)
                .add("use_time", use_time)
                .add("cid", cid)
                .add("ai_id", ai_id)
                .asString().subscribe(s -> {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    // Success produces nothing visible, and only a non-1 code shows msg. The error
                    // handler is empty, so network or parse failures show nothing.
                    if (code != 1) {
                        String msg = jsonObject.getString("msg");
                        ToastUtils.showShort(msg);
                    }
                }, throwable -> {

                });
    }
}
