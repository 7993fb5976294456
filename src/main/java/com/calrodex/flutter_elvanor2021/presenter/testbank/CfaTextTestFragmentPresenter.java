/*
 * Handles collecting and error-reporting for text questions against fixed acca_topic endpoints,
 * with no ttype to choose between question banks. It declares its own View contract instead of
 * binding to one screen class, so any LifecycleOwner that implements the four callbacks can use
 * it. The LifecycleOwner bound is what lets RxLife.as(getV()) end each request along with that
 * owner. The flow matches the other presenters: show loading, send with the token header, then on
 * the main thread call back on code 1 or toast msg.
 */
package com.calrodex.flutter_elvanor2021.presenter.testbank;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class CfaTextTestFragmentPresenter  extends XPresent<CfaTextTestFragmentPresenter.View> {

    /** The text-question pages served here: CfaTextTestFragment and the case text sub-questions. */
    public interface View extends androidx.lifecycle.LifecycleOwner {
        void showLoading();

        void hideLoading();

        /**
         * Receives the same type value that was passed to shoucang, not a value read from the
         * reply.
         */
        void collectionSuccess(int type);

        void jiucuoSuccess();
    }

    /*
     * 点击收藏
     */
    public void shoucang(int cid, int tid, int type) {
        getV().showLoading();
        // The path is a fixed literal, so cid, tid and type are the only inputs that change this
        // request.
        RxHttp.get("/api/v2.acca_topic/collection" + "?cid=" + cid + "&tid=" + tid + "&type=" + type)
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe((s) -> {
                    getV().hideLoading();
                    JSONObject object = new JSONObject(s);
                    if (object.getInt("code") == 1) {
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
    public void jiucuo(int tid, int type, String res) {
        getV().showLoading();
        // The reply's msg is toasted on both success and failure; on success jiucuoSuccess is
        // called first.
        RxHttp.postForm("/api/v2.acca_topic/add_acca_error_list")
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
