/*
 * Fetches a course list for IntellectPlanFragment5 with a token-authenticated GET. When the
 * response code is 1, it passes the "data.list" array to the fragment. Other codes are dropped
 * without a message, and request failures toast the throwable message.
 */
package com.calrodex.flutter_elvanor2021.presenter.intellect;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calrodex.flutter_elvanor2021.intellect.fragment.IntellectPlanFragment5;
import com.calrodex.flutter_elvanor2021.utils.Urls;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class IntellectPlanFragment5Presenter extends XPresent<IntellectPlanFragment5> {
    public void getData() {
        RxHttp.get(Urls.GETCOURSE)
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(s -> {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("code") == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        getV().putData(data.getJSONArray("list"));
                    }
                }, throwable -> {
                    ToastUtils.showShort(throwable.getMessage());

                });
    }

}
