/*
 * Loads the retail shop fragment's content with two independent GETs that carry no token header.
 * getList passes the "list" array of the combo reply to putData, and getBanner passes the slider
 * "data" object to putBanner. Neither shows loading, and neither reads the other's result, so they
 * can run in either order.
 */
package com.calrodex.flutter_elvanor2021.presenter.retail;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.blankj.utilcode.util.ToastUtils;
import com.calrodex.flutter_elvanor2021.retail.fragment.ShopretailFragment;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class RetailShopPresenter extends XPresent<ShopretailFragment> {
    public void getList() {
        RxHttp.get("/api/retail.shop/combo")
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(s -> {
                    JSONObject json = new JSONObject(s);


                    if (json.getInt("code") == 200) {
                        // Unlike getBanner, this unwraps one level further, so the reply's data
                        // must hold a list array.
                        getV().putData(json.getJSONObject("data").getJSONArray("list"));
                    } else {
                        ToastUtils.showShort(json.getString("msg"));
                    }
                }, throwable -> {

                    ToastUtils.showShort(throwable.getMessage());
                });

    }

    public void getBanner() {
        RxHttp.get("/api/retail.shop/slider")
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(s -> {
                    JSONObject json = new JSONObject(s);


                    if (json.getInt("code") == 200) {
                        // The whole data object goes to the view, so its shape is left to
                        // putBanner.
                        getV().putBanner(json.getJSONObject("data"));
                    } else {
                        ToastUtils.showShort(json.getString("msg"));
                    }
                }, throwable -> {

                    ToastUtils.showShort(throwable.getMessage());
                });
    }
}
