/*
 * Fetches retail orders for an order fragment, either filtered by a status code or unfiltered.
 * Both methods pass the "list" array inside "data" to the view's putList. Neither shows a loading
 * state, and failures only toast.
 */
package com.calrodex.flutter_elvanor2021.presenter.retail;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calrodex.flutter_elvanor2021.retail.fragment.OrderFragment;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class OrderListPresenter extends XPresent<OrderFragment> {
    public void getList(int status) {
        RxHttp.get("/api/retail.income/orderList")
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .add("status", status)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(s -> {
                    JSONObject json = new JSONObject(s);

                    if (json.getInt("code") == 200) {
                        // getJSONObject and getJSONArray throw when data or list is absent, so an
                        // empty result must still arrive as an empty array.
                        getV().putList(json.getJSONObject("data").getJSONArray("list"));
                    } else {
                        ToastUtils.showShort(json.getString("msg"));
                    }
                }, throwable -> {
                    ToastUtils.showShort(throwable.getMessage());
                });
    }



    /**
     * Same request without the status parameter. The reply feeds the same putList, so the view
     * cannot tell from the call which method produced the list.
     */
    public void getAllList() {
        RxHttp.get("/api/retail.income/orderList")
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(s -> {
                    JSONObject json = new JSONObject(s);

                    if (json.getInt("code") == 200) {
                        getV().putList(json.getJSONObject("data").getJSONArray("list"));
                    } else {
                        ToastUtils.showShort(json.getString("msg"));
                    }
                }, throwable -> {
                    ToastUtils.showShort(throwable.getMessage());
                });
    }
}
