/*
 * Loads income detail rows for ShouyiMxActivity, either unfiltered or limited to a date span. Both
 * methods send a GET with the token saved in SPUtils, receive the reply on the main thread and tie
 * the call to the view's lifecycle through RxLife. They hand the data.list array to putData only
 * when code is 200. Other codes leave the screen as it is, and request errors show a toast.
 */
package com.calrodex.flutter_elvanor2021.presenter.retail;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calrodex.flutter_elvanor2021.retail.ShouyiMxActivity;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONArray;
import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class ShouyiPresenter extends XPresent<ShouyiMxActivity> {
    /**
     * Adds range=true and both bounds as query parameters; the two strings are sent exactly as
     * given, with no parsing or format check here.
     */
    public void getDataByTime(String startTime,String endTime) {
        RxHttp.get("https://api.retail.example/api/retail.income/incomeDetail")
                .addHeader("token",SPUtils.getInstance().getString("token"))
                .add("range",true)
                .add("start_time",startTime)
                .add("end_time",endTime)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(response->{
                    JSONObject object = new JSONObject(response);
                    if(object.getInt("code")==200){
                        JSONArray jsonArray = object.getJSONObject("data").getJSONArray("list");
                        getV().putData(jsonArray);
                    }
                },t-> ToastUtils.showShort(t.getMessage()));
    }

    /**
     * Same request and handling as getDataByTime, but without the range, start_time or end_time
     * parameters.
     */
    public void getData() {
        RxHttp.get("https://api.retail.example/api/retail.income/incomeDetail")
                .addHeader("token",SPUtils.getInstance().getString("token"))
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(response->{
                    JSONObject object = new JSONObject(response);
                    if(object.getInt("code")==200){
                        JSONArray jsonArray = object.getJSONObject("data").getJSONArray("list");
                        getV().putData(jsonArray);
                    }
                },t-> ToastUtils.showShort(t.getMessage()));
    }
}
