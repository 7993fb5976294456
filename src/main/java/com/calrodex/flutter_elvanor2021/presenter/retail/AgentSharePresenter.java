/*
 * Fetches the current user's relation data for the agent-share screen. getList posts the stored
 * token and shows a loading state. On reply it passes the "puser" array inside "data" to the view,
 * or toasts the server message.
 */
package com.calrodex.flutter_elvanor2021.presenter.retail;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calrodex.flutter_elvanor2021.retail.AgentShareActivity;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class AgentSharePresenter extends XPresent<AgentShareActivity> {
    public void getList() {
        getV().showLoading();
        // The request goes to a full URL rather than a path, with the token read from the default
        // SPUtils store.
        RxHttp.postForm("https://backend.example//api/user/getRelation")
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(s -> {
                    getV().hideLoading();
                    JSONObject json = new JSONObject(s);
                    // Success here is code 1, not the 200 that the other retail endpoints check,
                    // so a reply carrying code 200 goes to the toast branch.
                    if (json.getInt("code") == 1) {
                        getV().putData(json.getJSONObject("data").getJSONArray("puser"));
                    } else {
                        ToastUtils.showShort(json.getString("msg"));
                    }
                }, throwable -> {
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });
    }

}
