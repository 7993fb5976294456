/*
 * Loads the rank list for one paper. getListData shows the loading state and sends a GET with the
 * stored token. On the main thread it either passes the response's data object to
 * FrmRankListActivity or shows the server's msg.
 */
package com.calrodex.flutter_elvanor2021.presenter.testbank.frmjikao;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calrodex.flutter_elvanor2021.frmjikao.activity.FrmRankListActivity;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class FrmRankListPaiPresenter extends XPresent<FrmRankListActivity> {

    public void getListData(String paper_num) {
        getV().showLoading();
        // paper_num is appended to the query string as given. RxLife.as ties the subscription to
        // the view's lifecycle.
        RxHttp.get("/api/v2.test/ranklist?paper_num="+paper_num)
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(s -> {
                    getV().hideLoading();
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    // Only code 1 is success. A missing key makes getInt or getString throw, and
                    // RxJava routes that exception to the error handler below.
                    if (code == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        getV().putData(data);
                    } else {
                        String msg = jsonObject.getString("msg");
                        ToastUtils.showShort(msg);
                    }
                }, throwable -> {
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });
    }
}
