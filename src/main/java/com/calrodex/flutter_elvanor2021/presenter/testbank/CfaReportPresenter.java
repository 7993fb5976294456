/*
 * Fetches one report by report_id and hands its data.detail object to CfaReportActivity.putData.
 * The three variants differ only in endpoint and query: getData uses Urls.VIEWREPORT[ttype-1],
 * getExaminationData adds model and uses Urls.VIEWTESTREPORT[ttype-1], and
 * getExaminationMachineData uses a fixed path. Each shows loading and hides it on both success and
 * error. Each runs its callback on the main thread bound to the view's lifecycle and toasts msg
 * when code is not 1.
 */
package com.calrodex.flutter_elvanor2021.presenter.testbank;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calrodex.flutter_elvanor2021.cfatest.activity.CfaReportActivity;
import com.calrodex.flutter_elvanor2021.utils.Urls;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class CfaReportPresenter extends XPresent<CfaReportActivity> {
    /**
     * ttype is 1-based, so 1 selects index 0. A value outside the array throws
     * ArrayIndexOutOfBoundsException before the request starts.
     */
    public void getData(int report_id,int ttype){
        getV().showLoading();
        RxHttp.get(Urls.VIEWREPORT[ttype-1]+"?report_id="+report_id)
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(reslut -> {
                    getV().hideLoading();
                    JSONObject object=new JSONObject(reslut);
                    int code=object.getInt("code");
                    if(code==1){
                        // The whole detail object is passed on unparsed, so the view reads its
                        // fields itself. A missing data or detail throws JSONException.
                        JSONObject jsonObject=object.getJSONObject("data").getJSONObject("detail");
                        getV().putData(jsonObject);
                    }else {
                        ToastUtils.showShort(object.getString("msg"));
                    }
                },throwable -> {
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });
    }
    /**
     * Same as getData, with model added to the query. ttype picks the VIEWTESTREPORT entry and is
     * not sent.
     */
    public void getExaminationData(int report_id,int model,int ttype){
        getV().showLoading();
        RxHttp.get(Urls.VIEWTESTREPORT[ttype-1]+"?report_id="+report_id+"&model="+model)
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(reslut -> {
                    getV().hideLoading();
                    JSONObject object=new JSONObject(reslut);
                    int code=object.getInt("code");
                    if(code==1){
                        JSONObject jsonObject=object.getJSONObject("data").getJSONObject("detail");
                        getV().putData(jsonObject);
                    }else {
                        ToastUtils.showShort(object.getString("msg"));
                    }
                },throwable -> {
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });
    }
    /**
     * Has no ttype because the path is fixed; only report_id goes in the query.
     */
    public void getExaminationMachineData(int report_id){
        getV().showLoading();
        RxHttp.get("/api/v2.cfa_topic/viewPaperReport"+"?report_id="+report_id)
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(reslut -> {
                    getV().hideLoading();
                    JSONObject object=new JSONObject(reslut);
                    int code=object.getInt("code");
                    if(code==1){
                        JSONObject jsonObject=object.getJSONObject("data").getJSONObject("detail");
                        getV().putData(jsonObject);
                    }else {
                        ToastUtils.showShort(object.getString("msg"));
                    }
                },throwable -> {
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });
    }
}
