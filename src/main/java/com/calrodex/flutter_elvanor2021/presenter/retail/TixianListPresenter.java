/*
 * Fetches the withdrawal record list for TixianListActivity, either unfiltered or limited to a
 * date span. Each call sends a GET with the stored token and receives the reply on the main thread
 * under the view's RxLife lifecycle. When code is 200 it passes the whole data object to putData,
 * not a list pulled out of it. Other codes are ignored, and request errors become a toast.
 */
package com.calrodex.flutter_elvanor2021.presenter.retail;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calrodex.flutter_elvanor2021.retail.TixianListActivity;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class TixianListPresenter extends XPresent<TixianListActivity> {
    public void getData() {
        RxHttp.get("https://api.retail.example/api/retail.income/drawList")
                .addHeader("token",SPUtils.getInstance().getString("token"))
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(response->{
                    JSONObject object = new JSONObject(response);
                    if(object.getInt("code")==200){
                        // Unlike ShouyiPresenter, which extracts data.list, this passes the entire
                        // data object on, so the view reads any list from it.
                        JSONObject jsonObject = object.getJSONObject("data");
                        getV().putData(jsonObject);
                    }
                },t-> ToastUtils.showShort(t.getMessage()));
    }

    /**
     * Adds range=true with start_time and end_time to the same endpoint; the response is handled
     * exactly as in getData.
     */
    public void getDataByTime(String startTime,String endTime) {
        RxHttp.get("https://api.retail.example/api/retail.income/drawList")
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
                        JSONObject jsonObject = object.getJSONObject("data");
                        getV().putData(jsonObject);
                    }
                },t-> ToastUtils.showShort(t.getMessage()));
    }
}
