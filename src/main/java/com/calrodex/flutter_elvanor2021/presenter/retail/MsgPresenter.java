/*
 * Backs the retail message list. getList fetches messages for the stored user id and passes "data"
 * to the view. readAll marks them read using the token and calls readSuccess on code 200, leaving
 * any refresh to the view. Both methods show loading first and clear it in each callback.
 */
package com.calrodex.flutter_elvanor2021.presenter.retail;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calrodex.flutter_elvanor2021.retail.RetailMsgActivity;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class MsgPresenter extends XPresent<RetailMsgActivity> {
    public void getList() {
        getV().showLoading();
        // The list is keyed by the userId stored in preferences and sent in the query, with no
        // token header. If no id is stored, SPUtils returns an empty string and user_id is sent
        // empty.
        RxHttp.get("/api/retail.shop/msgList?user_id=" + SPUtils.getInstance().getString("userId"))
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(s -> {
                    getV().hideLoading();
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

    public void readAll() {
        getV().showLoading();
        // setRead takes no message id, so the call covers all messages and identifies the user
        // only by the token.
        RxHttp.get("/api/retail.shop/setRead")
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(s -> {
                    getV().hideLoading();
                    JSONObject json = new JSONObject(s);


                    if (json.getInt("code") == 200) {
                        getV().readSuccess();
                    } else {
                        ToastUtils.showShort(json.getString("msg"));
                    }
                }, throwable -> {
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });
    }
}
