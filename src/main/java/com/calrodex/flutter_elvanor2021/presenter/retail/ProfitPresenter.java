/*
 * Feeds the profit fragment from two endpoints. getProData(type) reads retail totals for a period
 * type and passes them to putProSuccess, showing a loading state. The no-argument overload reads
 * the income report into putData without one. The two overloads share a name but call different
 * URLs and view methods.
 */
package com.calrodex.flutter_elvanor2021.presenter.retail;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calrodex.flutter_elvanor2021.retail.fragment.ProfitFragment;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class ProfitPresenter extends XPresent<ProfitFragment> {
    public void getProData(String type) {
        getV().showLoading();
        // This is the same retailTotal path that AllDataPresenter posts to with type "range". Here
        // it is a GET, and type is whatever the caller passes.
        RxHttp.get("/api/retail.income/retailTotal")
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .add("type", type)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(s -> {
                    getV().hideLoading();
                    JSONObject json = new JSONObject(s);

                    if (json.getInt("code") == 200) {
                        getV().putProSuccess(json.getJSONObject("data"));
                    } else {
                        ToastUtils.showShort(json.getString("msg"));
                    }
                }, throwable -> {
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });
    }

    public void getProData() {
        // Runs without showLoading, so the error path only toasts and there is nothing to hide.
        RxHttp.get("/api/retail.income/incomeReport")
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(s -> {
                    JSONObject json = new JSONObject(s);

                    if (json.getInt("code") == 200) {
                        getV().putData(json.getJSONObject("data"));
                    } else {
                        ToastUtils.showShort(json.getString("msg"));
                    }
                }, throwable -> {
                    ToastUtils.showShort(throwable.getMessage());
                });
    }

}
