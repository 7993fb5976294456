/*
 * Fetches the exams available for taking from the cpa_topic testList endpoint and passes the
 * data.list array to the activity's putData. The loading view is shown before the request and
 * hidden on both success and error. A code other than 1 or a request error is shown as a toast.
 */
package com.calrodex.flutter_elvanor2021.presenter.testbank.cpajikao;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calrodex.flutter_elvanor2021.cpajikao.activity.CpaExaminationMachineActivity;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONArray;
import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

/**
 * 机考-可用机考列表
 */
public class CPAExaminationMachinePresenter extends XPresent<CpaExaminationMachineActivity> {



    /**
     * The subscription is bound to the activity's lifecycle through RxLife, so it is disposed when
     * the activity is destroyed rather than calling into a dead view.
     */
    public void getListData() {
        getV().showLoading();
        RxHttp.get("/api/v2.cpa_topic/testList")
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
