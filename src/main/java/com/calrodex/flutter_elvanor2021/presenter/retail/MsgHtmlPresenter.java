/*
 * Loads one message's detail by id with a GET that carries no token header. It gives the "data"
 * object to the view, or toasts the server message on a non-200 code or a transport error.
 */
package com.calrodex.flutter_elvanor2021.presenter.retail;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.blankj.utilcode.util.ToastUtils;
import com.calrodex.flutter_elvanor2021.retail.MsgHtmlActivity;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class MsgHtmlPresenter extends XPresent<MsgHtmlActivity> {
    public void getData(String msg_id) {
        getV().showLoading();
        // msg_id is concatenated into the query string unencoded, so a null becomes the text
        // "null".
        RxHttp.get("/api/retail.shop/msgDetail?msg_id=" + msg_id)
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
}
