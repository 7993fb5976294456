/*
 * Loads the machine-test paper list for a category and passes the data.list array to the bound
 * ExaminationMachineActivity. It shows loading during the request and toasts the server msg or the
 * error message on failure.
 */
package com.calrodex.flutter_elvanor2021.presenter.testbank;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calrodex.flutter_elvanor2021.cfatest.activity.ExaminationMachineActivity;
import com.calrodex.flutter_elvanor2021.utils.Urls;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONArray;
import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class CfaExaminationMachinePresenter extends XPresent<ExaminationMachineActivity> {
    public void getListData(int cid,int from){
        getV().showLoading();
        // Urls.JIKAO_TESTLIST is indexed by from itself, not by from-1 as in the other presenters,
        // so from must lie between 0 and the array length minus one.
        RxHttp.get(Urls.JIKAO_TESTLIST[from]+"?cid="+cid)
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(reslut -> {
                    getV().hideLoading();
                    JSONObject object=new JSONObject(reslut);
                    int code=object.getInt("code");
                    if(code==1){
                        JSONObject object1=object.getJSONObject("data");
                        JSONArray array1=object1.getJSONArray("list");
                        getV().putData(array1);
                    }else {
                        ToastUtils.showShort(object.getString("msg"));
                    }
                },throwable -> {
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });
    }
}
