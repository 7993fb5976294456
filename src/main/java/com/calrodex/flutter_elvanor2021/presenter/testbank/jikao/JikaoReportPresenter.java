/*
 * Loads one exam report for JikaoReportActivity. It sends report_id to the endpoint chosen by
 * from. On code 1 it passes the response's detail object and total array to the view. Otherwise,
 * or on failure, it hides the loading state and shows the message.
 */
package com.calrodex.flutter_elvanor2021.presenter.testbank.jikao;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calrodex.flutter_elvanor2021.jikao.activity.JikaoReportActivity;
import com.calrodex.flutter_elvanor2021.utils.Urls;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONArray;
import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class JikaoReportPresenter extends XPresent<JikaoReportActivity> {
    public void getExaminationMachineData(int report_id,int from) {
        getV().showLoading();
        // from must be a valid index into Urls.JIKAO_VIEWPAPERREPORT. The token header is read
        // from SPUtils on each call, so it reflects the currently stored value.
        RxHttp.get(Urls.JIKAO_VIEWPAPERREPORT[from]+"?report_id="+report_id)
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(s -> {
                    getV().hideLoading();
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    if (code == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONObject detail = data.getJSONObject("detail");
                        // Both detail and total are required. If either is missing, the JSON
                        // exception goes to the error handler and its message is shown.
                        JSONArray total = data.getJSONArray("total");
                        getV().putData(detail,total);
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
