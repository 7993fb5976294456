/*
 * Searches retail shops by keyword with one GET and, on the main thread, hands the data object to
 * the list screen only when code is 200. Any other code leaves the screen unchanged, and a request
 * error shows its message as a toast.
 */
package com.calrodex.flutter_elvanor2021.presenter.retail;

import android.net.Uri;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.blankj.utilcode.util.ToastUtils;
import com.calrodex.flutter_elvanor2021.retail.ShopretailSearchListActivity;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class ShopretailSearchPreseneter extends XPresent<ShopretailSearchListActivity> {
    public void getData(String keyword){
        // Uri.encode keeps the keyword from breaking the query, so "a b&c" is sent as "a%20b%26c".
        RxHttp.get("https://api.retail.example/api/retail.shop/lists?keyword="+Uri.encode(keyword))
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(response->{
                    JSONObject object = new JSONObject(response);
                    if(object.getInt("code")==200){
                        getV().putData(object.getJSONObject("data"));
                    }
                },t-> ToastUtils.showShort(t.getMessage()));
    }
}
