/*
 * Drives the question-answering screen. Each method sends one authenticated request, then hands
 * the parsed JSON back to the bound CfaDoTestActivity through getV() on the main thread. Every
 * call except saveProgress shows the loading view first, hides it on both the success and error
 * paths, and binds its subscription to the view's lifecycle through RxLife. Replies share one
 * envelope: code 1 means success with a data object, and any other code shows the server's msg as
 * a toast. Most endpoints are picked from Urls arrays by a 1-based from or ttype argument; the
 * rest use fixed paths.
 */
package com.calrodex.flutter_elvanor2021.presenter.testbank;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calrodex.flutter_elvanor2021.cfatest.activity.CfaDoTestActivity;
import com.calrodex.flutter_elvanor2021.utils.Urls;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONArray;
import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class CfaDoTestPresenter extends XPresent<CfaDoTestActivity> {
    /**
     * Loads the question list for category cid from Urls.GETTOPIC[from-1]. So from must lie
     * between 1 and the array length: from 1 selects element 0, and an out-of-range value throws
     * ArrayIndexOutOfBoundsException before any request is sent. The query string is concatenated
     * directly, which needs no escaping because every parameter is an int.
     */
    public void getListData(int cid,int type,int from){
        getV().showLoading();
        // The token header is read from SharedPreferences on every call, so a changed token takes
        // effect on the next request.
        RxHttp.get(Urls.GETTOPIC[from-1]+"?cid="+cid+"&type="+type)
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(reslut -> {
                    getV().hideLoading();
                    // Keys read with get* must be present, so a missing code, data, list, model,
                    // position or use_time throws JSONException. case and text are optional and
                    // become null when absent.
                    JSONObject object=new JSONObject(reslut);
                    int code=object.getInt("code");
                    if(code==1){
                        JSONObject object1=object.getJSONObject("data");
                        JSONArray array=object1.getJSONArray("list");
                        JSONArray caseArray=object1.has("case")?object1.getJSONArray("case"):null;
                        JSONArray textArray=object1.has("text")?object1.getJSONArray("text"):null;
                        int model=object1.getInt("model");
                        int position=object1.getInt("position");
                        int useTime=object1.getInt("use_time");
                        // putData takes model, position and use time ahead of the two optional
                        // arrays, and the view must accept null for caseArray and textArray.
                        getV().putData(array,model,position,useTime,caseArray,textArray);
                    }else {
                        ToastUtils.showShort(object.getString("msg"));
                    }
                },throwable -> {
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });
    }

    /**
     * Submits a finished paper as form fields to Urls.SUBMITTESTPAGER[ttype-1]. ttype is 1-based,
     * only chooses the endpoint and is not itself sent. On success, the report_id from data is
     * passed to putExaminationDataSuccess.
     */
    public void putExaminationData(int ai_id,int true_num,int test_num,int use_time,String test_topic,String case_topic,String text_topic,int t_num,int model,int ttype){
        getV().showLoading();
        RxHttp.postForm(Urls.SUBMITTESTPAGER[ttype-1])
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .add("ai_id",ai_id)
                .add("true_num",true_num)
                .add("test_num",test_num)
                .add("use_time",use_time)
                .add("test_topic",test_topic)
                .add("case_topic",case_topic)
                .add("text_topic",text_topic)
                .add("t_num",t_num)
                .add("model",model)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(reslut -> {
                    getV().hideLoading();
                    JSONObject object=new JSONObject(reslut);
                    int code=object.getInt("code");
                    if(code==1){
                        JSONObject object1=object.getJSONObject("data");
                        getV().putExaminationDataSuccess(object1.getInt("report_id"));
                    }else {
                        ToastUtils.showShort(object.getString("msg"));
                    }
                },throwable -> {
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });
    }

    /**
     * Fetches a paper by ai_id, model and type from Urls.TESTSTARTEXAM[ttype-1]. ttype selects the
     * endpoint only and is not in the query.
     */
    public void getExaminationData(int ai_id,int model,int type,int ttype){
        getV().showLoading();
        RxHttp.get(Urls.TESTSTARTEXAM[ttype-1]+"?ai_id="+ai_id+"&model="+model+"&type="+type)
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(reslut -> {
                    getV().hideLoading();
                    JSONObject object=new JSONObject(reslut);
                    int code=object.getInt("code");
                    if(code==1){
                        JSONObject object1=object.getJSONObject("data");
                        // All fields here come from data.detail rather than from data. Only
                        // position is optional and defaults to 0 when the server omits it.
                        JSONObject detail=object1.getJSONObject("detail");
                        JSONArray testTopic=detail.getJSONArray("test_topic");
                        JSONArray caseArray=detail.has("case_topic")?detail.getJSONArray("case_topic"):null;
                        JSONArray textArray=detail.has("text_topic")?detail.getJSONArray("text_topic"):null;
                        int duration=detail.getInt("duration");
                        int position=detail.has("position")?detail.getInt("position"):0;
                        int useTime=detail.getInt("use_time");
                        // The argument order differs from putData: duration comes first, and
                        // useTime comes before position.
                        getV().putExaminationData(testTopic,duration,useTime,position,caseArray,textArray);
                    }else {
                        ToastUtils.showShort(object.getString("msg"));
                    }
                },throwable -> {
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });
    }

    /**
     * Follows the same flow as getExaminationData, but uses a fixed path with only ai_id and type,
     * so no endpoint array is indexed.
     */
    public void getExaminationMachineData(int ai_id,int type){
        getV().showLoading();
        RxHttp.get("/api/v2.cfa_topic/startTest"+"?ai_id="+ai_id+"&type="+type)
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(reslut -> {
                    getV().hideLoading();
                    JSONObject object=new JSONObject(reslut);
                    int code=object.getInt("code");
                    if(code==1){
                        JSONObject object1=object.getJSONObject("data");
                        JSONObject detail=object1.getJSONObject("detail");
                        JSONArray testTopic=detail.getJSONArray("test_topic");
                        // Unlike getExaminationData, case_topic and text_topic are looked up on
                        // data itself rather than on detail. test_topic, duration, position and
                        // use_time still come from detail.
                        JSONArray caseArray=object1.has("case_topic")?object1.getJSONArray("case_topic"):null;
                        JSONArray textArray=object1.has("text_topic")?object1.getJSONArray("text_topic"):null;
                        int duration=detail.getInt("duration");
                        int position=detail.has("position")?detail.getInt("position"):0;
                        int useTime=detail.getInt("use_time");
                        getV().putExaminationData(testTopic,duration,useTime,position,caseArray,textArray);
                    }else {
                        ToastUtils.showShort(object.getString("msg"));
                    }
                },throwable -> {
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });

    }

    /**
     * Fetches the analysis for category cid from Urls.ANALYSIS[from-1]. It reads list, case and
     * text the same way getListData does, but without model, position or use_time, and delivers
     * them through putAnalysisData.
     */
    public void getAnalysisData(int cid,int from){
        getV().showLoading();
        RxHttp.get(Urls.ANALYSIS[from-1]+"?cid="+cid)
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(reslut -> {
                    getV().hideLoading();
                    JSONObject object=new JSONObject(reslut);
                    int code=object.getInt("code");
                    if(code==1){
                        JSONObject object1=object.getJSONObject("data");
                        JSONArray array=object1.getJSONArray("list");
                        JSONArray caseArray=object1.has("case")?object1.getJSONArray("case"):null;
                        JSONArray textArray=object1.has("text")?object1.getJSONArray("text"):null;
                        getV().putAnalysisData(array,caseArray,textArray);
                    }else {
                        ToastUtils.showShort(object.getString("msg"));
                    }
                },throwable -> {
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });
    }

    /**
     * Uses the same parsing and view callback as getAnalysisData, keyed by ai_id and model, with
     * ttype choosing the Urls.TESTANALYSIS entry.
     */
    public void getExaminationAnalysisData(int ai_id,int model,int ttype){
        getV().showLoading();
        RxHttp.get(Urls.TESTANALYSIS[ttype-1]+"?ai_id="+ai_id+"&model="+model)
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(reslut -> {
                    getV().hideLoading();
                    JSONObject object=new JSONObject(reslut);
                    int code=object.getInt("code");
                    if(code==1){
                        JSONObject object1=object.getJSONObject("data");
                        JSONArray array=object1.getJSONArray("list");
                        JSONArray caseArray=object1.has("case")?object1.getJSONArray("case"):null;
                        JSONArray textArray=object1.has("text")?object1.getJSONArray("text"):null;
                        getV().putAnalysisData(array,caseArray,textArray);
                    }else {
                        ToastUtils.showShort(object.getString("msg"));
                    }
                },throwable -> {
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });
    }

    /**
     * Fixed-path variant of getExaminationAnalysisData that takes only ai_id and has no endpoint
     * array to index.
     */
    public void getExaminationMachineAnalysisData(int ai_id){
        getV().showLoading();
        RxHttp.get("/api/v2.cfa_topic/testPaperAnalysis"+"?ai_id="+ai_id)
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(reslut -> {
                    getV().hideLoading();
                    JSONObject object=new JSONObject(reslut);
                    int code=object.getInt("code");
                    if(code==1){
                        JSONObject object1=object.getJSONObject("data");
                        JSONArray array=object1.getJSONArray("list");
                        JSONArray caseArray=object1.has("case")?object1.getJSONArray("case"):null;
                        JSONArray textArray=object1.has("text")?object1.getJSONArray("text"):null;
                        getV().putAnalysisData(array,caseArray,textArray);
                    }else {
                        ToastUtils.showShort(object.getString("msg"));
                    }
                },throwable -> {
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });
    }

    /**
     * Pulls topics for category cid from Urls.TESTCATETOPIC[from-1]. Like the analysis methods, it
     * delivers them through putAnalysisData rather than putData.
     */
    public void getWorCData(int cid,int type,int from){
        getV().showLoading();
        RxHttp.get(Urls.TESTCATETOPIC[from-1]+"?cid="+cid+"&type="+type)
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(reslut -> {
                    getV().hideLoading();
                    JSONObject object=new JSONObject(reslut);
                    int code=object.getInt("code");
                    if(code==1){
                        JSONObject object1=object.getJSONObject("data");
                        JSONArray array=object1.getJSONArray("list");
                        JSONArray caseArray=object1.has("case")?object1.getJSONArray("case"):null;
                        JSONArray textArray=object1.has("text")?object1.getJSONArray("text"):null;
                        getV().putAnalysisData(array,caseArray,textArray);
                    }else {
                        ToastUtils.showShort(object.getString("msg"));
                    }
                },throwable -> {
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });
    }

    /**
     * Posts the current position, model, answer strings, elapsed time, cid and ai_id to
     * Urls.SAVEPROGRESS[from-1], with the request tagged saveProgress. It shows no loading view,
     * does not switch to the main thread and is not bound to the view lifecycle. Network and parse
     * errors go to an empty handler and are dropped.
     */
    public void saveProgress(int cid,int position,int model,String test_topic,String case_topic,String text_topic,int use_time,int ai_id,int from){
        RxHttp.postForm(Urls.SAVEPROGRESS[from-1])
                .tag("saveProgress")
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .add("position",position)
                .add("model",model)
                .add("test_topic",test_topic)
                .add("case_topic",case_topic)
                .add("text_topic",text_topic)
                .add("use_time",use_time)
                .add("cid",cid)
                .add("ai_id",ai_id)
                .asString()
                .subscribe(result -> {
                    // Only a code other than 1 is reported, as a toast. Success produces no view
                    // callback.
                    JSONObject jsonObject=new JSONObject(result);
                    int code=jsonObject.getInt("code");
                    if(code!=1){
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                },throwable -> {

                });
    }

    /**
     * Submits a practice run for category cid to a fixed path. Unlike putExaminationData, it sends
     * no ai_id, case or text topics, or model.
     */
    public void getData(int cid,int true_num,int test_num,int use_time, String test_topic,int t_num){
        getV().showLoading();
        RxHttp.postForm("/api/v2.cfa_topic/submitTest")
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .add("cid",cid)
                .add("true_num",true_num)
                .add("test_num",test_num)
                .add("use_time",use_time)
                .add("test_topic",test_topic)
                .add("t_num",t_num)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(reslut -> {
                    getV().hideLoading();
                    JSONObject object=new JSONObject(reslut);
                    int code=object.getInt("code");
                    if(code==1){
                        // The result is discarded; the call only requires data to be present. A
                        // missing or non-object data throws JSONException, so putTestSuccess runs
                        // only when the reply carries one.
                        object.getJSONObject("data");
                        getV().putTestSuccess();
                    }else {
                        ToastUtils.showShort(object.getString("msg"));
                    }
                },throwable -> {
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });
    }
}
