/*
 * Sends per-question actions from CfaTestFragment: marking a question as collected and reporting
 * an error in it. Both methods show loading and use an endpoint picked from a Urls array by the
 * 1-based ttype (ttype 1 uses index 0). They attach the stored token header and call back to the
 * fragment on the main thread only when the reply's code is 1; otherwise they toast the reply's
 * msg or the error message.
 */
package com.calrodex.flutter_elvanor2021.presenter.testbank;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calrodex.flutter_elvanor2021.cfatest.fragment.CfaTestFragment;
import com.calrodex.flutter_elvanor2021.utils.Urls;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class CfaTestFragmentPresenter extends XPresent<CfaTestFragment> {
    /*
     * 点击收藏
     */
    public void shoucang(int cid, int tid, int type, int ttype) {
        getV().showLoading();
        // A GET request with cid, tid and type joined into the query string as plain integers.
        RxHttp.get(Urls.COLLECTION[ttype-1] + "?cid=" + cid + "&tid=" + tid + "&type=" + type)
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe((s) -> {
                    getV().hideLoading();
                    JSONObject object = new JSONObject(s);
                    if (object.getInt("code") == 1) {
                        // type is passed back to the fragment so it knows which collection action
                        // was requested; the reply's data is not read.
                        getV().collectionSuccess(type);
                    } else {
                        ToastUtils.showShort(object.getString("msg"));
                    }
                }, (throwable) -> {
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });
    }

    /*
     * 点击纠错
     */
    public void jiucuo(int tid, int type, String res, int ttype) {
        getV().showLoading();
        RxHttp.postForm(Urls.ADDERRORLIST[ttype-1])
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .add("tid", tid)
                .add("type", type)
                .add("res", res)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe((s) -> {
                    getV().hideLoading();
                    JSONObject object = new JSONObject(s);
                    if (object.getInt("code") == 1) {
                        getV().jiucuoSuccess();
                        // After jiucuoSuccess, the server's msg is toasted too, so the user sees
                        // the server's own confirmation text.
                        ToastUtils.showShort(object.getString("msg"));

                    } else {
                        ToastUtils.showShort(object.getString("msg"));
                    }
                }, (throwable) -> {
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());

                });
    }
}
