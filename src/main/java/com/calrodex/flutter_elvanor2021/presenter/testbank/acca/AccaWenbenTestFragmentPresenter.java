/*
 * Performs the same collect and error-report requests as the fill-in presenter, but reports back
 * to WenBenTestFragment. shoucang sends cid, tid and type as a GET query, and jiucuo posts tid,
 * type and res as a form. Each request carries the stored token and takes its endpoint from the
 * array slot chosen by the static AccaTestHomeActivity.from. Each runs its callbacks on the main
 * thread while the fragment's lifecycle allows it. A code of 1 triggers the fragment callback, and
 * anything else shows msg.
 */
package com.calrodex.flutter_elvanor2021.presenter.testbank.acca;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calrodex.flutter_elvanor2021.cfatest.activity.AccaTestHomeActivity;
import com.calrodex.flutter_elvanor2021.cfatest.fragment.WenBenTestFragment;
import com.calrodex.flutter_elvanor2021.utils.Urls;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class AccaWenbenTestFragmentPresenter extends XPresent<WenBenTestFragment> {
    /**
     * Passes type back unchanged through collectionSuccess after a code of 1, letting the fragment
     * update to the value it requested.
     */
    public void shoucang(int cid, int tid, int type) {
        getV().showLoading();
        // The query is built from ints by concatenation, so cid 5, tid 9 and type 0 become
        // ?cid=5&tid=9&type=0.
        RxHttp.get(Urls.ACCA_COLLECTION[AccaTestHomeActivity.from] + "?cid=" + cid + "&tid=" + tid + "&type=" + type)
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(s -> {
                    // Hiding comes first, so the loading state ends even if parsing below throws.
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
     * Submits an error report whose text res travels as a form field with the question's tid and
     * type.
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
                        // On success, the fragment is notified first and then the server's msg is
                        // toasted, the same msg text that is toasted on failure.
                        getV().jiucuoSuccess();
                        ToastUtils.showShort(jsonResponse.getString("msg"));
                    } else {
                        ToastUtils.showShort(jsonResponse.getString("msg"));
                    }
                }, throwable -> {
                    // A failed request also clears loading and toasts the throwable's message.
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });
    }
}
