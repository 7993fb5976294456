/*
 * Fetches the exams available for one course id from the v2.test testList endpoint and passes the
 * data.list array to the activity's putData. The loading view is shown before the request and
 * hidden on success and on error. A failing code or request error becomes a toast.
 */
package com.calrodex.flutter_elvanor2021.presenter.testbank.frmjikao;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calrodex.flutter_elvanor2021.frmjikao.activity.FRMMachineActivity;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONArray;
import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

/**
 * 机考-可用机考列表
 */
public class FRMExaminationMachinePresenter extends XPresent<FRMMachineActivity> {



    public void getListData(int cid) {
        getV().showLoading();
        // cid is appended to the query unchanged, for example cid 3 gives
        // /api/v2.test/testList?cid=3.
        RxHttp.get("/api/v2.test/testList" + "?" +  "cid=" + cid)
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(res -> {
                    getV().hideLoading();
                    JSONObject jsonObject = new JSONObject(res);
                    if (jsonObject.getInt( "code") == 1) {
                        JSONArray data = jsonObject.getJSONObject("data").getJSONArray("list");
                        getV().putData(data);
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                }, throwable -> {
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });
    }
}
