/*
 * Loads one submitted paper's report from the cpa_topic viewPaperReport endpoint by report_id. It
 * hands the report's detail object and total array to the activity's putData. The loading view
 * brackets the request, and a failing code or request error becomes a toast.
 */
package com.calrodex.flutter_elvanor2021.presenter.testbank.cpajikao;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calrodex.flutter_elvanor2021.cpajikao.activity.CPAJikaoReportActivity;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONArray;
import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class CPAJikaoReportPresenter extends XPresent<CPAJikaoReportActivity> {


    public void getExaminationMachineData(int report_id, int from) {
        getV().showLoading();
        // Only report_id goes into the query, for example report_id 7 gives
        // /api/v2.cpa_topic/viewPaperReport?report_id=7.
        RxHttp.get("/api/v2.cpa_topic/viewPaperReport" + "?" + "report_id=" + report_id  )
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
                        // total is optional here, so a missing key passes null to putData, which
                        // must accept it.
                        JSONArray total = data.has("total") ? data.getJSONArray("total") : null;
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
