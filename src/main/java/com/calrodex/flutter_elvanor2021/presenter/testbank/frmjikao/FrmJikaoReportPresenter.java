/*
 * Loads one submitted paper's report from the v2.test viewPaperReport endpoint by report_id and
 * passes its detail object and total array to the activity's putData. The loading view brackets
 * the request, and a failing code or request error becomes a toast.
 */
package com.calrodex.flutter_elvanor2021.presenter.testbank.frmjikao;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calrodex.flutter_elvanor2021.frmjikao.activity.FrmJikaoReportActivity;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONArray;
import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class FrmJikaoReportPresenter extends XPresent<FrmJikaoReportActivity> {


    public void getExaminationMachineData(int report_id) {
        getV().showLoading();
        // For example report_id 7 gives /api/v2.test/viewPaperReport?report_id=7.
        RxHttp.get("/api/v2.test/viewPaperReport" + "?" + "report_id=" + report_id)
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(res -> {
                    getV().hideLoading();
                    JSONObject jsonObject = new JSONObject(res);
                    if (jsonObject.getInt("code") == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONObject detail = data.getJSONObject("detail");
                        // Unlike the cpa_topic report, total is read without a presence check, so
                        // a reply without it throws and putData is not called.
                        JSONArray total = data.getJSONArray("total");
                        getV().putData(detail, total);
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                }, throwable -> {
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });
    }
}
