/*
 * Loads study-analysis figures for IntellectXueqingActivity with one token-authenticated GET. On
 * code 1 it pulls three arrays and one object out of "data" and hands them to the view in a single
 * call. Other codes are ignored, and request failures toast the throwable message.
 */
package com.calrodex.flutter_elvanor2021.presenter.intellect;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calrodex.flutter_elvanor2021.intellect.activity.IntellectXueqingActivity;
import com.calrodex.flutter_elvanor2021.utils.Urls;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONArray;
import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class IntellectXueqingPresenter extends XPresent<IntellectXueqingActivity> {
    public void getList() {
        RxHttp.get(Urls.ANALYZE)
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(s -> {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("code") == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");

                        // All four fields are read before putList is called. If any one of them is
                        // missing, the JSONException stops the update and the view receives none
                        // of them.
                        JSONArray week_days = data.getJSONArray("week_days");
                        JSONArray km = data.getJSONArray("km");
                        JSONArray t_rate = data.getJSONArray("t_rate");
                        JSONObject studyRate = data.getJSONObject("studyRate");
                        // The argument order differs from the read order: studyRate comes first,
                        // followed by week_days, km and t_rate.
                        getV().putList(studyRate, week_days, km, t_rate);
                    }
                }, throwable -> {
                    ToastUtils.showShort(throwable.getMessage());
                });
    }
}
