/*
 * Loads a test report by report_id and hands its detail object to the view. Both methods resolve
 * their endpoint through the static AccaTestHomeActivity.from, send the stored "token" header and
 * show loading until a reply or error arrives. On code 1 they pass data.detail to putData; any
 * other code toasts msg.
 */
package com.calrodex.flutter_elvanor2021.presenter.testbank.acca;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calrodex.flutter_elvanor2021.cfatest.activity.AccaReportActivity;
import com.calrodex.flutter_elvanor2021.cfatest.activity.AccaTestHomeActivity;
import com.calrodex.flutter_elvanor2021.utils.Urls;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class AccaReportPresenter extends XPresent<AccaReportActivity> {

    /**
     * Uses the plain report endpoint with only report_id in the query.
     */
    public void getData(int report_id){
        getV().showLoading();
        RxHttp.get(Urls.ACCA_VIEWREPORT[AccaTestHomeActivity.from]+"?report_id="+report_id)
                .addHeader("token",SPUtils.getInstance().getString("token"))
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(s -> {
                    getV().hideLoading();
                    //请求成功
                    JSONObject object = new JSONObject(s);
                    if (object.getInt("code")==1){
                        // Both detail levels must be objects. A missing data or detail key throws,
                        // which sends control to the error callback and skips putData.
                        JSONObject jsonObject=object.getJSONObject("data").getJSONObject("detail");
                        getV().putData(jsonObject);
                    }else{
                        ToastUtils.showShort(object.getString("msg"));
                    }
                }, throwable -> {
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });
    }

    /**
     * Uses the exam-report endpoint and also sends model, yet feeds the same putData. This means
     * the view must accept either endpoint's detail shape.
     */
    public void getExaminationData(int report_id,int model){
        getV().showLoading();
        RxHttp.get(Urls.ACCA_VIEWTESTREPORT[AccaTestHomeActivity.from]+"?report_id="+report_id+"&model="+model)
                .addHeader("token",SPUtils.getInstance().getString("token"))
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(s -> {
                    getV().hideLoading();
                    //请求成功
                    JSONObject object = new JSONObject(s);
                    if (object.getInt("code")==1){
                        JSONObject jsonObject=object.getJSONObject("data").getJSONObject("detail");
                        getV().putData(jsonObject);
                    }else{
                        ToastUtils.showShort(object.getString("msg"));
                    }
                }, throwable -> {
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });
    }
}
