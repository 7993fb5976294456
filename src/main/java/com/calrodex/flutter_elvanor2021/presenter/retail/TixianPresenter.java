/*
 * Drives the withdrawal screen. getData submits an amount as a form POST, and getProData loads an
 * income summary. Both send the stored token header and receive results on the main thread under
 * the view's RxLife lifecycle. A 200 code feeds putData or putMoneyData, any other code toasts the
 * server's msg, and request errors toast the throwable's message.
 */
package com.calrodex.flutter_elvanor2021.presenter.retail;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calrodex.flutter_elvanor2021.retail.RenzhengActivity;
import com.calrodex.flutter_elvanor2021.retail.TixianActivity;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class TixianPresenter extends XPresent<TixianActivity> {
    /**
     * The amount string is posted unchanged as draw_money; this method does no parsing or range
     * check on it.
     */
    public void getData(String money) {
        RxHttp.postForm("https://api.retail.example/api/retail.income/applyDraw")
                .addHeader("token",SPUtils.getInstance().getString("token"))
                .add("draw_money",money)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(response->{
                    JSONObject object = new JSONObject(response);
                    if(object.getInt("code")==200){
                        JSONObject jsonObject = object.getJSONObject("data");
                        getV().putData(jsonObject);
                    }else if(object.getInt("code")==1019){
                        // identity verification is required before withdrawing
                        ToastUtils.showShort(object.getString("msg"));
                        // Besides the toast, code 1019 opens RenzhengActivity from the withdrawal
                        // screen, and putData is not called.
                        Router.newIntent(getV())
                                .to(RenzhengActivity.class)
                                .launch();
                    }else {
                        ToastUtils.showShort(object.getString("msg"));
                    }
                },t-> ToastUtils.showShort(t.getMessage()));
    }

    public void getProData() {
        // Only reads data, and the result goes to putMoneyData rather than putData, so the two
        // requests update separate parts of the view.
        RxHttp.get("/api/retail.income/incomeReport")
                .addHeader("token",SPUtils.getInstance().getString("token"))
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(response->{
                    JSONObject object = new JSONObject(response);
                    if(object.getInt("code")==200){
                        getV().putMoneyData(object.getJSONObject("data"));
                    }else {
                        ToastUtils.showShort(object.getString("msg"));
                    }
                },t-> ToastUtils.showShort(t.getMessage()));
    }
}
