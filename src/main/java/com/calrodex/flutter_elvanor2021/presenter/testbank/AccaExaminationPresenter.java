/*
 * Lists and deletes generated papers for AccaExaminationActivity. Both calls show the view's
 * loading state first and hide it at the start of both the success and error callbacks. Their URLs
 * come from Urls arrays indexed by the static AccaTestHomeActivity.from, so the endpoint follows
 * that shared index. A code of 1 counts as success, and any other code toasts the server's msg.
 */
package com.calrodex.flutter_elvanor2021.presenter.testbank;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calrodex.flutter_elvanor2021.cfatest.activity.AccaExaminationActivity;
import com.calrodex.flutter_elvanor2021.cfatest.activity.AccaTestHomeActivity;
import com.calrodex.flutter_elvanor2021.utils.Urls;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONArray;
import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class AccaExaminationPresenter extends XPresent<AccaExaminationActivity> {
    public void getListData(int cid,int type) {
        getV().showLoading();
        // cid and type go into the query as cid and model; for example, cid=12 and type=2 append
        // "?cid=12&model=2" to the selected URL.
        RxHttp.get(Urls.ACCA_TESTPAPERLIST[AccaTestHomeActivity.from]+"?cid="+cid+"&model="+type)
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(response->{
                    // hideLoading runs before parsing, so the indicator is already hidden even if
                    // the body is not valid JSON and the constructor throws.
                    getV().hideLoading();
                    JSONObject object= new JSONObject(response);
                    if(object.getInt("code")==1){
                        JSONArray jsonArray = object.getJSONObject("data").getJSONArray("list");
                        getV().putData(jsonArray);
                    }else {
                        ToastUtils.showShort(object.getString("msg"));
                    }
                },t->{
                    getV().hideLoading();
                    ToastUtils.showShort(t.getMessage());
                });
    }

    public void getRemoveData(int ai_id) {
        getV().showLoading();
        RxHttp.get(Urls.ACCA_REMOVETEST[AccaTestHomeActivity.from]+"?ai_id="+ai_id)
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(response->{
                    getV().hideLoading();
                    JSONObject object= new JSONObject(response);
                    if(object.getInt("code")==1){
                        // removeSuccess gets no data, only the signal that the request for ai_id
                        // succeeded.
                        getV().removeSuccess();
                    }else {
                        ToastUtils.showShort(object.getString("msg"));
                    }
                },t->{
                    getV().hideLoading();
                    ToastUtils.showShort(t.getMessage());
                });
    }
}
