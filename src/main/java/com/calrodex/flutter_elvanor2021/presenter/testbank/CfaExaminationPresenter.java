/*
 * Serves the paper-list screen. getListData fetches the papers for a category, and getRemoveData
 * sends an ai_id to the REMOVETEST endpoint; each reports back to CfaExaminationActivity on the
 * main thread. Both show loading, hide it on every outcome, treat code 1 as success, and otherwise
 * toast msg or the error message.
 */
package com.calrodex.flutter_elvanor2021.presenter.testbank;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calrodex.flutter_elvanor2021.cfatest.activity.CfaExaminationActivity;
import com.calrodex.flutter_elvanor2021.utils.Urls;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONArray;
import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class CfaExaminationPresenter extends XPresent<CfaExaminationActivity> {
    public void getListData(int cid, int type, int from){
        getV().showLoading();
        // The type argument is sent as the model query parameter. from is 1-based and selects
        // Urls.TESTPAPERLIST[from-1].
        RxHttp.get(Urls.TESTPAPERLIST[from-1]+"?cid="+cid+"&model="+type)
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(reslut -> {
                    getV().hideLoading();
                    JSONObject object=new JSONObject(reslut);
                    int code=object.getInt("code");
                    if(code==1){
                        // The chained getJSONObject and getJSONArray calls throw JSONException if
                        // data or list is missing.
                        JSONArray array=object.getJSONObject("data").getJSONArray("list");
                        getV().putData(array);
                    }else {
                        ToastUtils.showShort(object.getString("msg"));
                    }
                },throwable -> {
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });
    }
    /**
     * Only the code is checked and nothing is read from data. removeSuccess takes no arguments, so
     * any change to the shown list is left to the view.
     */
    public void getRemoveData(int ai_id,int ttype){
        getV().showLoading();
        RxHttp.get(Urls.REMOVETEST[ttype-1]+"?ai_id="+ai_id)
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(reslut -> {
                    getV().hideLoading();
                    JSONObject object=new JSONObject(reslut);
                    int code=object.getInt("code");
                    if(code==1){
                        getV().removeSuccess();
                    }else {
                        ToastUtils.showShort(object.getString("msg"));
                    }
                },throwable -> {
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });
    }
}
