/*
 * Sends the daily check-in and loads the monthly check-in record for DakaActivity, each as a GET
 * that carries the stored token header. Every method follows the same path: it builds the request,
 * takes the body as a string, switches to the main thread and binds the subscription to the view's
 * lifecycle through RxLife. It then parses the JSON envelope and acts on its "code". Code 1 passes
 * the result to the view, the "msg" text is toasted whatever the code, and request errors toast
 * the throwable message.
 */
package com.calrodex.flutter_elvanor2021.presenter.intellect;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calrodex.flutter_elvanor2021.intellect.activity.DakaActivity;
import com.calrodex.flutter_elvanor2021.utils.Urls;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class DakaPresenter extends XPresent<DakaActivity> {

    public void signin() {
        // signin() sends no parameters, so the user is identified only by the token header. The
        // token is read from the default SPUtils store on every call, so a newly saved token takes
        // effect on the next request.
        RxHttp.get(Urls.SIGNIN)
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(s -> {
                    JSONObject jsonObject = new JSONObject(s);
                    // Only code 1 calls signinSuccess. Any other code still reaches the toast
                    // below, so a refused check-in shows the server's message without changing the
                    // view.
                    if (jsonObject.getInt("code") == 1) {
                        getV().signinSuccess();
                    }
                    ToastUtils.showShort(jsonObject.getString("msg"));
                }, throwable -> {
                    ToastUtils.showShort(throwable.getMessage());
                });
    }

    public void getSignmonth(String year, String month) {
        RxHttp.get(Urls.GETSINGMONTH)
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .add("year", year)
                .add("month", month)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(s -> {
                    JSONObject jsonObject = new JSONObject(s);
                    // The month's record is forwarded as the whole "data" object. The toast after
                    // this block shows "msg" even on success.
                    if (jsonObject.getInt("code") == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        getV().putData(data);
                    }
                    ToastUtils.showShort(jsonObject.getString("msg"));
                }, throwable -> {
                    ToastUtils.showShort(throwable.getMessage());
                });
    }


    public void getCenterSignmonth(String year, String month) {
        // Uses the same query shape as getSignmonth, with year and month as strings, but sends it
        // to a literal path instead of a Urls constant. Both methods feed putData, so the view
        // handles either reply the same way.
        RxHttp.get("/api/v4.user_center/getSignMonth")
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .add("year", year)
                .add("month", month)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(s -> {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("code") == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        getV().putData(data);
                    }
                    ToastUtils.showShort(jsonObject.getString("msg"));
                }, throwable -> {
                    ToastUtils.showShort(throwable.getMessage());
                });
    }

}
