/*
 * Loads the list for an ACCA course id and passes it to the home view. getData fetches the full
 * page data, including the banner image URL and the icon array, while getMoreData fetches only the
 * list. Both pass the caller's position through unchanged, so the view can match each reply to its
 * request. Each method sends the stored token, resolves its endpoint through the static
 * AccaTestHomeActivity.from index, and delivers results on the main thread, bound to the view's
 * lifecycle. A code of 1 leads to putData; any other code, or a failed request, leads to a toast.
 */
package com.calrodex.flutter_elvanor2021.presenter.testbank.acca;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calrodex.flutter_elvanor2021.cfatest.activity.AccaTestHomeActivity;
import com.calrodex.flutter_elvanor2021.utils.Urls;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONArray;
import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class AccaTestHomePresenter extends XPresent<AccaTestHomeActivity> {
    public void getData(int cid, int position) {
        getV().showLoading();


        // cid is appended to the query by plain concatenation; because it is an int it needs no
        // escaping, so a cid of 12 gives ...?cid=12.
        RxHttp.get(Urls.ACCA_COURSELIST[AccaTestHomeActivity.from] + "?cid=" + cid)
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(s -> {
                    getV().hideLoading();
                    JSONObject jsonResponse = new JSONObject(s);
                    // Only a code of 1 reaches putData; otherwise the server's msg is toasted and
                    // the view keeps its current list.
                    if (jsonResponse.getInt("code") == 1) {
                        JSONObject data = jsonResponse.getJSONObject("data");
                        JSONArray list = data.getJSONArray("list");
                        // banner must be an object holding imageurl, and icons must be present, or
                        // these getters throw and putData is skipped.
                        String banner = data.getJSONObject("banner").getString("imageurl");
                        JSONArray icon = data.getJSONArray("icons");
                        // tiku_status is optional. When it is present, tiku_buy_url must be
                        // present too; when it is absent, both are passed to the view as null.
                        if (data.has("tiku_status")) {
                            String status = data.getString("tiku_status");
                            String url = data.getString("tiku_buy_url");
                            getV().putData(list, position, banner, icon, status, url);
                        } else {
                            getV().putData(list, position, banner, icon, null, null);
                        }
                    } else {
                        ToastUtils.showShort(jsonResponse.getString("msg"));
                    }

                }, throwable -> {
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });
    }

    /**
     * showLoading lets a caller reload without the loading indicator. hideLoading still runs on
     * every reply, so the view is told to hide even when nothing was shown.
     */
    public void getMoreData(int cid, int position, boolean showLoading) {
        if (showLoading) {
            getV().showLoading();
        }

        RxHttp.get(Urls.ACCA_CHAPTER[AccaTestHomeActivity.from] + "?cid=" + cid)
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(s -> {
                    getV().hideLoading();
                    JSONObject jsonResponse = new JSONObject(s);
                    if (jsonResponse.getInt("code") == 1) {
                        JSONObject data = jsonResponse.getJSONObject("data");
                        JSONArray list = data.getJSONArray("list");
                        if (data.has("tiku_status")) {
                            String status = data.getString("tiku_status");
                            String url = data.getString("tiku_buy_url");
                            // Unlike getData, this path always hands putData null for both banner
                            // and icons.
                            getV().putData(list, position, null, null, status, url);
                        } else {
                            getV().putData(list, position, null, null, null, null);
                        }
                    } else {
                        ToastUtils.showShort(jsonResponse.getString("msg"));
                    }
                }, throwable -> {
                    // A failed request also ends the loading state and shows the throwable's
                    // message.
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });
    }
}
