/*
 * Loads retail income totals for a chosen date range and passes the "data" object to the view. A
 * non-200 code or a transport error ends in a toast, and both callbacks clear the loading state
 * first.
 */
package com.calrodex.flutter_elvanor2021.presenter.retail;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calrodex.flutter_elvanor2021.retail.AllDataActivity;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class AllDataPresenter extends XPresent<AllDataActivity> {
    public void getAll(String start_time, String end_time) {
        getV().showLoading();
        // The type is fixed to "range", so start_time and end_time are sent exactly as given, with
        // no format or ordering check on the client.
        RxHttp.postForm("/api/retail.income/retailTotal")
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .add("type", "range")
                .add("start_time", start_time)
                .add("end_time", end_time)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(s -> {
                    getV().hideLoading();
                    // getInt and getJSONObject throw when a key is absent, so the reply must carry
                    // code and, on success, data.
                    JSONObject json = new JSONObject(s);

                    if (json.getInt("code") == 200) {
                        getV().putData(json.getJSONObject("data"));
                    } else {
                        ToastUtils.showShort(json.getString("msg"));
                    }
                }, throwable -> {
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });
    }
}
