/*
 * Loads the FRM question-bank home list and passes it to FrmTestHomeActivity along with the banner
 * image URL and the purchase status. It uses the same flow as the other home presenter (show
 * loading, token header, main-thread callback, toast on failure), but with a single fixed Urls
 * entry and no course-based endpoint choice.
 */
package com.calrodex.flutter_elvanor2021.presenter.testbank;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calrodex.flutter_elvanor2021.cfatest.activity.FrmTestHomeActivity;
import com.calrodex.flutter_elvanor2021.utils.Urls;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONArray;
import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class FrmTestHomePresenter extends XPresent<FrmTestHomeActivity> {
    /**
     * 获取 Frm 题库首页
     */
    public void getData(int cid) {
        getV().showLoading();
        // cid is added with add on a GET request, which RxHttp sends as a query parameter.
        RxHttp.get(Urls.FRM_READING)
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .add("cid", cid)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe((s) -> {
                    getV().hideLoading();
                    JSONObject object = new JSONObject(s);
                    if (object.getInt("code") == 1) {
                        JSONObject jsonObject = object.getJSONObject("data");
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        // Here tiku_status and tiku_buy_url are both required and tiku_status is
                        // read as an int, whereas CfaTestHomePresenter treats them as optional
                        // strings.
                        int tiku_status = jsonObject.getInt("tiku_status");
                        String tiku_buy_url = jsonObject.getString("tiku_buy_url");
                        JSONObject banner = jsonObject.getJSONObject("banner");
                        String imageurl = banner.getString("imageurl");

                        getV().putData(jsonArray, imageurl, tiku_status, tiku_buy_url);
                    } else {
                        ToastUtils.showShort(object.getString("msg"));
                    }
                }, (throwable) -> {
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });
    }
}
