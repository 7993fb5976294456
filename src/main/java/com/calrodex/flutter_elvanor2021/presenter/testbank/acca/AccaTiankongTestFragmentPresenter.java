/*
 * Sends collect and error-report requests for the questions shown in TiankongTestFragment.
 * shoucang issues a GET with cid, tid and type in the query, and jiucuo posts tid, type and the
 * text res as a form. Both attach the stored token, pick the endpoint by the static
 * AccaTestHomeActivity.from index, and deliver on the main thread bound to the fragment's
 * lifecycle. Both hide loading first and treat code 1 as success.
 */
package com.calrodex.flutter_elvanor2021.presenter.testbank.acca;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calrodex.flutter_elvanor2021.cfatest.activity.AccaTestHomeActivity;
import com.calrodex.flutter_elvanor2021.cfatest.fragment.TiankongTestFragment;
import com.calrodex.flutter_elvanor2021.utils.Urls;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class AccaTiankongTestFragmentPresenter extends XPresent<TiankongTestFragment> {
    /**
     * On success, the same type that was sent is handed to collectionSuccess, so the fragment
     * learns which value the server accepted; any other code only toasts msg.
     */
    public void shoucang(int cid, int tid, int type) {
        getV().showLoading();
        // All three values are ints joined into the query, so cid 3, tid 41 and type 1 give
        // ?cid=3&tid=41&type=1.
        RxHttp.get(Urls.ACCA_COLLECTION[AccaTestHomeActivity.from] + "?cid=" + cid + "&tid=" + tid + "&type=" + type)
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(s -> {
                    getV().hideLoading();
                    JSONObject jsonResponse = new JSONObject(s);
                    if (jsonResponse.getInt("code") == 1) {
                        getV().collectionSuccess(type);
                    } else {
                        ToastUtils.showShort(jsonResponse.getString("msg"));
                    }
                }, throwable -> {
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });
    }

    /**
     * Posts res as free text alongside the question's tid and type.
     */
    public void jiucuo(int tid, int type, String res) {
        getV().showLoading();
        RxHttp.postForm(Urls.ACCA_ERROR_LIST[AccaTestHomeActivity.from])
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .add("tid", tid)
                .add("type", type)
                .add("res", res)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(s -> {
                    getV().hideLoading();
                    JSONObject jsonResponse = new JSONObject(s);
                    if (jsonResponse.getInt("code") == 1) {
                        // jiucuoSuccess runs before the toast, and the server's msg is shown on
                        // success as well as on failure.
                        getV().jiucuoSuccess();
                        ToastUtils.showShort(jsonResponse.getString("msg"));
                    } else {
                        ToastUtils.showShort(jsonResponse.getString("msg"));
                    }
                }, throwable -> {
                    // A failed request ends the loading state and shows the throwable's message.
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });
    }
}
