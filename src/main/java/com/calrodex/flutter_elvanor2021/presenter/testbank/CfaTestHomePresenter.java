/*
 * Loads the chapter list for a question-bank home screen and feeds it to CfaTestHomeActivity
 * through one putData method. getData picks its endpoint from the course id and passes the list,
 * the banner image, the icons and an optional purchase status. getMoreData fetches only the list,
 * from a ttype-indexed Urls entry, and passes null for those extras. Both pass the caller's
 * position through unchanged so the activity can place the result.
 */
package com.calrodex.flutter_elvanor2021.presenter.testbank;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calrodex.flutter_elvanor2021.cfatest.activity.CfaTestHomeActivity;
import com.calrodex.flutter_elvanor2021.utils.Urls;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONArray;
import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class CfaTestHomePresenter extends XPresent<CfaTestHomeActivity> {
    public void getData(int cid, int position) {
        getV().showLoading();
        String url = "/api/v2.cfa_topic/chapter?cid=";
        // Course ids 6631 and 6632 use the cma_topic path, 1 and 2 use the v2.test path, and 690
        // or any other id keeps the cfa_topic path. For example, cid 6632 requests
        // /api/v2.cma_topic/chapter?cid=6632.
        if (cid == 6631 || cid == 6632) {
            url = "/api/v2.cma_topic/chapter?cid=";
        } else if (cid == 690) {
            url = "/api/v2.cfa_topic/chapter?cid=";
        }
        else if (cid == 1 || cid == 2) {
            url = "/api/v2.test/chapter?cid=";
        }
        RxHttp.get(url + cid)
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe((s) -> {
                    getV().hideLoading();
                    JSONObject object = new JSONObject(s);
                    if (object.getInt("code") == 1) {
                        JSONObject jsonObject = object.getJSONObject("data");
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        // banner, its imageurl and icons are all required; a reply without them
                        // throws JSONException before putData is reached.
                        JSONObject banner = jsonObject.getJSONObject("banner");
                        String imageurl = banner.getString("imageurl");
                        JSONArray icons = jsonObject.getJSONArray("icons");

                        // tiku_status is optional. When it is present, tiku_buy_url must be
                        // present too, and both are passed as strings; when it is absent, both
                        // arguments are null.
                        if (jsonObject.has("tiku_status")) {
                            String tiku_status = jsonObject.getString("tiku_status");
                            String tiku_buy_url = jsonObject.getString("tiku_buy_url");
                            getV().putData(jsonArray, position, imageurl, icons,tiku_status,tiku_buy_url);
                        } else {
                            getV().putData(jsonArray, position, imageurl, icons,null,null);
                        }

                    } else {
                        ToastUtils.showShort(object.getString("msg"));
                    }
                }, (throwable) -> {
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });
    }

    public void getMoreData(int cid, int position, boolean showloading, int ttype) {
        // showloading lets a quiet refresh skip the loading view. hideLoading still runs on every
        // reply and error, so the view gets a hide call even when nothing was shown.
        if (showloading) {
            getV().showLoading();
        }
        // ttype is 1-based here, so ttype 1 reads index 0 of Urls.GETREADING.
        RxHttp.get(Urls.GETREADING[ttype-1] + "?cid=" + cid)
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe((s) -> {
                    getV().hideLoading();
                    JSONObject object = new JSONObject(s);
                    if (object.getInt("code") == 1) {
                        JSONObject jsonObject = object.getJSONObject("data");
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        getV().putData(jsonArray, position, null, null,null,null);
                    } else {
                        ToastUtils.showShort(object.getString("msg"));
                    }
                }, (throwable) -> {
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });
    }
}
