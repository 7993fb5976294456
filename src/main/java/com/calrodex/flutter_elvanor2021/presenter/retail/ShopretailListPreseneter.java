/*
 * Loads a filtered shop item list by building a query URL from a category id, an optional lid and
 * an optional sort. It hands "data" to the view on code 200.
 */
package com.calrodex.flutter_elvanor2021.presenter.retail;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.blankj.utilcode.util.ToastUtils;
import com.calrodex.flutter_elvanor2021.retail.ShopretailListActivity;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class ShopretailListPreseneter extends XPresent<ShopretailListActivity> {

    public void getData(int cid, int lid, String sort) {
        String url = "https://backend.example/api/retail.shop/lists?cid=" + cid;
        // lid 0 and a null sort are left out of the URL. For example cid 3, lid 0 and sort "price"
        // give ...lists?cid=3&sort=price.
        if (lid != 0) {
            url += "&lid=" + lid;
        }
        if (sort != null) {
            url += "&sort=" + sort;
        }
        RxHttp.get(url)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(s -> {
                    JSONObject json = new JSONObject(s);


                    // Any other code is dropped without a toast or a call to the view.
                    if (json.getInt("code") == 200) {
                        getV().putData(json.getJSONObject("data"));
                    }
                }, throwable -> {

                    ToastUtils.showShort(throwable.getMessage());
                });
    }
}
