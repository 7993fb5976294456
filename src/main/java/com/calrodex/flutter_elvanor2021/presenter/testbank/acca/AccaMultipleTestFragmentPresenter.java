/*
 * Serves a multiple-choice fragment with shoucang and jiucuo. Each call resolves its endpoint
 * through AccaTestHomeActivity.from, sends the stored token and reports results to the fragment on
 * the main thread. A reply code of 1 counts as success; otherwise the server's msg is shown.
 */
package com.calrodex.flutter_elvanor2021.presenter.testbank.acca;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calrodex.flutter_elvanor2021.cfatest.activity.AccaTestHomeActivity;
import com.calrodex.flutter_elvanor2021.cfatest.fragment.MultipleTestFragment;
import com.calrodex.flutter_elvanor2021.utils.Urls;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class AccaMultipleTestFragmentPresenter extends XPresent<MultipleTestFragment> {

    public void shoucang(int cid,int tid,int type){
        getV().showLoading();
        // The query is built by plain concatenation of cid, tid and type; the reply's code decides
        // the outcome.
        RxHttp.get(Urls.ACCA_COLLECTION[AccaTestHomeActivity.from]+"?cid=" + cid
                + "&tid=" + tid
                +"&type="+type)
                .addHeader("token",SPUtils.getInstance().getString("token"))
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(s -> {
                    getV().hideLoading();
                    // Parsing inside the success lambda means a malformed body ends up in the
                    // error callback, which toasts the exception's message.
                    JSONObject object = new JSONObject(s);
                    if(object.getInt("code")==1){
                        // collectionSuccess receives the type argument the method was called with.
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
                        // Success calls jiucuoSuccess and then toasts msg. Failure only toasts
                        // msg.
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
