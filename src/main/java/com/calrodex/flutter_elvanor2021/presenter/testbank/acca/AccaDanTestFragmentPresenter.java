/*
 * Drives a single-question fragment through two requests, shoucang and jiucuo. Each takes its
 * endpoint from a Urls array indexed by AccaTestHomeActivity.from, adds the saved "token" as a
 * header and shows loading before sending. On code 1 it calls the matching view callback; any
 * other code shows msg as a toast.
 */
package com.calrodex.flutter_elvanor2021.presenter.testbank.acca;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calrodex.flutter_elvanor2021.cfatest.activity.AccaTestHomeActivity;
import com.calrodex.flutter_elvanor2021.cfatest.fragment.AccaDanTestFragment;
import com.calrodex.flutter_elvanor2021.utils.Urls;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class AccaDanTestFragmentPresenter extends XPresent<AccaDanTestFragment> {
    public void shoucang(int cid,int tid,int type){
        // Loading is hidden first in both callbacks, so it is cleared whether the reply parses or
        // the request fails.
        getV().showLoading();
        RxHttp.get(Urls.ACCA_COLLECTION[AccaTestHomeActivity.from]+"?cid=" + cid
                + "&tid=" + tid
                +"&type="+type)
                .addHeader("token",SPUtils.getInstance().getString("token"))
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(s -> {
                    getV().hideLoading();
                    JSONObject object = new JSONObject(s);
                    if(object.getInt("code")==1){
                        // The type passed back is the caller's own argument, not a value read from
                        // the reply.
                        getV().collectionSuccess(type);
                    }else{
                        ToastUtils.showShort(object.getString("msg"));
                    }
                }, throwable -> {
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });
    }

    public void jiucuo(int tid,int type, String res){
        getV().showLoading();
        // The same static index selects the correction endpoint, so from must also be a valid
        // position in ACCA_ERROR_LIST.
        RxHttp.postForm(Urls.ACCA_ERROR_LIST[AccaTestHomeActivity.from])
                .addHeader("token",SPUtils.getInstance().getString("token"))
                .add("tid",tid)
                .add("type",type)
                .add("res",res)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(s -> {
                    getV().hideLoading();
                    JSONObject object = new JSONObject(s);
                    if(object.getInt("code")==1){
                        getV().jiucuoSuccess();
                        ToastUtils.showShort(object.getString("msg"));
                    }else{
                        ToastUtils.showShort(object.getString("msg"));
                    }
                }, throwable -> {
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });

    }

}
