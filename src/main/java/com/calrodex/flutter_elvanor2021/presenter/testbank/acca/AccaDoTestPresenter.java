/*
 * Drives a test screen through seven server calls. Each takes its endpoint from a Urls array at
 * the static index AccaTestHomeActivity.from and sends the stored "token" preference as a header.
 * The fetch calls load a question list, an exam's detail or an analysis; when code is 1 they
 * unwrap the JSON envelope and hand the arrays and counters to the view, and any other code toasts
 * msg. putExaminationData submits answers and passes back a report id, while saveProgress posts
 * the current position. Every call except saveProgress shows loading first and delivers on the
 * main thread, tied to the view's lifecycle.
 */
package com.calrodex.flutter_elvanor2021.presenter.testbank.acca;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calrodex.flutter_elvanor2021.cfatest.activity.AccaDoTestActivity;
import com.calrodex.flutter_elvanor2021.cfatest.activity.AccaTestHomeActivity;
import com.calrodex.flutter_elvanor2021.utils.Urls;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONArray;
import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class AccaDoTestPresenter extends XPresent<AccaDoTestActivity> {

    /**
     * Fetches questions for cid and type. Reads the required data.list array, the optional
     * case_topic array and the required ints model, position and use_time, then passes them to
     * putData in that order.
     */
    public void getListData(int cid,int type){
        getV().showLoading();
        RxHttp.get(Urls.ACCA_GETTOPIC[AccaTestHomeActivity.from]+"?cid="+cid+"&type="+type)
                .addHeader("token",SPUtils.getInstance().getString("token"))
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(s -> {
                    //请求成功
                    getV().hideLoading();
                    JSONObject object = new JSONObject(s);
                    if (object.getInt("code")==1){
                        JSONObject jsonObject = object.getJSONObject("data");
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        // jsonArray2 stays null when the reply has no case_topic key, so putData
                        // receives null as its second array.
                        JSONArray jsonArray2 = null;
                        if(jsonObject.has("case_topic")){
                            jsonArray2= jsonObject.getJSONArray("case_topic");
                        }
                        // These keys are read with getInt, so a missing key throws inside the
                        // callback, and RxJava routes that to the error handler, which toasts
                        // instead of calling putData.
                        int model = jsonObject.getInt("model");
                        int position = jsonObject.getInt("position");
                        int use_time = jsonObject.getInt("use_time");
                        getV().putData(jsonArray,jsonArray2,model,position,use_time);
                    }else{
                        ToastUtils.showShort(object.getString("msg"));
                    }
                }, throwable -> {
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });
    }

    /**
     * Posts the results as form fields. test_topic and case_topic are sent exactly as the caller
     * built them. On code 1 the handler reads data.report_id and passes it to
     * putExaminationDataSuccess.
     */
    public void putExaminationData(int ai_id,int true_num,int test_num, int use_time, String test_topic,String case_topic,int t_num,int model){
        getV().showLoading();
        RxHttp.postForm(Urls.ACCA_SUBMITTESTPAPER[AccaTestHomeActivity.from])
                .addHeader("token",SPUtils.getInstance().getString("token"))
                .add("ai_id",ai_id)
                .add("true_num",true_num)
                .add("test_num",test_num)
                .add("use_time",use_time)
                .add("test_topic",test_topic)
                .add("case_topic",case_topic)
                .add("t_num",t_num)
                .add("model",model)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(s -> {
                    //请求成功
                    getV().hideLoading();
                    JSONObject object = new JSONObject(s);
                    if (object.getInt("code")==1){
                        JSONObject jsonObject = object.getJSONObject("data");
                        // report_id is required. If it is missing, the error handler runs and
                        // putExaminationDataSuccess is not called.
                        int report_id=jsonObject.getInt("report_id");
                        getV().putExaminationDataSuccess(report_id);
                    }else{
                        ToastUtils.showShort(object.getString("msg"));
                    }
                }, throwable -> {
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });
    }

    /**
     * Loads an exam by ai_id, model and type. Unlike getListData, the questions sit under
     * data.detail.test_topic rather than data.list, and duration replaces model.
     */
    public void getExaminationData(int ai_id,int model,int type){
        getV().showLoading();
        RxHttp.get(Urls.ACCA_TESTSTARTEXAM[AccaTestHomeActivity.from]+"?ai_id="+ai_id+"&model="+model+"&type="+type)
                .addHeader("token",SPUtils.getInstance().getString("token"))
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(s -> {
                    //请求成功
                    getV().hideLoading();
                    JSONObject object = new JSONObject(s);
                    if (object.getInt("code")==1){
                        JSONObject jsonObject=object.getJSONObject("data").getJSONObject("detail");
                        JSONArray jsonArray = jsonObject.getJSONArray("test_topic");
                        JSONArray jsonArray2 = null;
                        if(jsonObject.has("case_topic")){
                            jsonArray2= jsonObject.getJSONArray("case_topic");
                        }
                        int duration = jsonObject.getInt("duration");
                        // position defaults to 0 when the key is absent. For example, a detail
                        // holding only test_topic, duration and use_time yields position 0,
                        // whereas getListData requires the key.
                        int position=0;
                        if(jsonObject.has("position")){
                            position = jsonObject.getInt("position");
                        }
                        int use_time = jsonObject.getInt("use_time");
                        // Note the argument order: duration, use_time, position. It differs from
                        // putData's model, position, use_time.
                        getV().putExaminationData(jsonArray,jsonArray2,duration,use_time,position);
                    }else{
                        ToastUtils.showShort(object.getString("msg"));
                    }
                }, throwable -> {
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });
    }

    /**
     * Fetches an analysis by cid. This method, getExaminationAnalysisData and getWorCData all read
     * data.list plus an optional case_topic and pass both to putAnalysisData, so the view handles
     * all three replies the same way.
     */
    public void getAnalysisData(int cid){
        getV().showLoading();
        RxHttp.get(Urls.ACCA_ANALYSIS[AccaTestHomeActivity.from]+"?cid="+cid)
                .addHeader("token",SPUtils.getInstance().getString("token"))
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(s -> {
                    //请求成功
                    getV().hideLoading();
                    JSONObject object = new JSONObject(s);
                    if (object.getInt("code")==1){
                        JSONObject jsonObject=object.getJSONObject("data");
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        JSONArray jsonArray2 = null;
                        if(jsonObject.has("case_topic")){
                            jsonArray2= jsonObject.getJSONArray("case_topic");
                        }
                        getV().putAnalysisData(jsonArray,jsonArray2);
                    }else{
                        ToastUtils.showShort(object.getString("msg"));
                    }
                }, throwable -> {
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });
    }

    /**
     * Same reply handling as getAnalysisData, but the request is keyed by ai_id and model on the
     * test-analysis endpoint.
     */
    public void getExaminationAnalysisData(int ai_id,int model){
        getV().showLoading();
        RxHttp.get(Urls.ACCA_TESTANALYSIS[AccaTestHomeActivity.from]+"?ai_id="+ai_id+"&model="+model)
                .addHeader("token",SPUtils.getInstance().getString("token"))
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(s -> {
                    //请求成功
                    getV().hideLoading();
                    JSONObject object = new JSONObject(s);
                    if (object.getInt("code")==1){
                        JSONObject jsonObject=object.getJSONObject("data");
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        JSONArray jsonArray2 = null;
                        if(jsonObject.has("case_topic")){
                            jsonArray2= jsonObject.getJSONArray("case_topic");
                        }
                        getV().putAnalysisData(jsonArray,jsonArray2);
                    }else{
                        ToastUtils.showShort(object.getString("msg"));
                    }
                }, throwable -> {
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });
    }

    /**
     * Uses cid and type on the category-topic endpoint. The reply is parsed exactly like the two
     * analysis calls above.
     */
    public void getWorCData(int cid,int type){
        getV().showLoading();
        RxHttp.get(Urls.ACCA_TESTCATETOPIC[AccaTestHomeActivity.from]+"?cid="+cid+"&type="+type)
                .addHeader("token",SPUtils.getInstance().getString("token"))
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(s -> {
                    //请求成功
                    getV().hideLoading();
                    JSONObject object = new JSONObject(s);
                    if (object.getInt("code")==1){
                        JSONObject jsonObject=object.getJSONObject("data");
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        JSONArray jsonArray2 = null;
                        if(jsonObject.has("case_topic")){
                            jsonArray2= jsonObject.getJSONArray("case_topic");
                        }
                        getV().putAnalysisData(jsonArray,jsonArray2);
                    }else{
                        ToastUtils.showShort(object.getString("msg"));
                    }
                }, throwable -> {
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });
    }




    /**
     * Unlike the other calls, this one shows no loading, does not switch to the main thread and is
     * not bound to the view's lifecycle, so it can complete after the view is gone. A code of 1
     * produces no feedback, any other code toasts msg, and a failed request is dropped by the
     * empty error handler.
     */
    public void saveProgress(int cid,int position,int model,String test_topic,String case_topic,int use_time,int ai_id){//保存进度
        RxHttp.postForm(Urls.ACCA_SAVEPROGRESS[AccaTestHomeActivity.from])
                .tag("saveProgress")
                .addHeader("token",SPUtils.getInstance().getString("token"))
                .add("position",position)
                .add("model",model)
                .add("test_topic",test_topic)
                .add("case_topic",case_topic)
                .add("use_time",use_time)
                .add("cid",cid)
                .add("ai_id",ai_id)
                .asString()
                .subscribe(s -> {
                    JSONObject object = new JSONObject(s);
                    if (object.getInt("code") != 1) {
                        ToastUtils.showShort(object.getString("msg"));
                    }
                }, throwable -> {
                });
    }

}
