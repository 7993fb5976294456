/*
 * Handles two actions on a case-question fragment: shoucang sends a GET and, when the server
 * replies with code 1, calls collectionSuccess; jiucuo posts a form and calls jiucuoSuccess. Both
 * read their endpoint from a Urls array at the static index AccaTestHomeActivity.from and send the
 * stored "token" preference as a header. Results arrive on the main thread, bound to the view's
 * lifecycle.
 */
package com.calrodex.flutter_elvanor2021.presenter.testbank.acca;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calrodex.flutter_elvanor2021.cfatest.activity.AccaTestHomeActivity;
import com.calrodex.flutter_elvanor2021.cfatest.fragment.AccaCaseDetailFragment;
import com.calrodex.flutter_elvanor2021.utils.Urls;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class AccaCaseTestFragmentPresenter extends XPresent<AccaCaseDetailFragment> {

    public void shoucang(int cid,int tid,int type){
        getV().showLoading();
        // The from index must already be set and within the array's bounds. The ids are ints, so
        // they can be concatenated into the query without encoding.
        RxHttp.get(Urls.ACCA_COLLECTION[AccaTestHomeActivity.from]+"?cid=" + cid
                + "&tid=" + tid
                +"&type="+type)
                .addHeader("token",SPUtils.getInstance().getString("token"))
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(s -> {
                    getV().hideLoading();
                    // A body that is not valid JSON, or lacks code or msg, throws here. RxJava
                    // passes that exception to the error callback below, which hides loading again
                    // and toasts its message.
                    JSONObject object = new JSONObject(s);
                    if(object.getInt("code")==1){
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
                        getV().jiucuoSuccess();
                        // Both branches show the server's msg. The success branch only adds the
                        // jiucuoSuccess callback before it.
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
