/*
 * Loads the data behind IntellectMapActivity through three requests: the top-level list, the
 * courses and chapters under one dir_id, and the tasks for a dir_id. Each request is a GET with
 * the stored token, observed on the main thread and bound to the view's lifecycle. On code 1,
 * either the "data.list" array or the whole "data" object goes to a matching view callback. Other
 * codes are ignored without a message.
 */
package com.calrodex.flutter_elvanor2021.presenter.intellect;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calrodex.flutter_elvanor2021.intellect.activity.IntellectMapActivity;
import com.calrodex.flutter_elvanor2021.utils.Urls;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class IntellectMapPresenter extends XPresent<IntellectMapActivity> {
    public void getData() {
        RxHttp.get(Urls.KAPMAP)
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(s -> {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("code") == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // Only the "list" array is passed on; the other fields of "data" are not
                        // used here.
                        getV().putData(data.getJSONArray("list"));
                    }
                }, throwable -> {
                    ToastUtils.showShort(throwable.getMessage());
                });

    }


    public void getCourseData(int dir_id) {
        RxHttp.get(Urls.GETCOURSEANDCHAPTER)
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .add("dir_id", dir_id)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(s -> {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("code") == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        getV().putListData(data.getJSONArray("list"));
                    }

                }, throwable -> {
                    ToastUtils.showShort(throwable.getMessage());
                });
    }

    /**
     * position1 and position2 are not sent to the server. They are captured by the lambda and
     * handed back to putKapTaskListData with dir_id, so the view can match the reply to the
     * positions it was requested for.
     */
    public void getKaptotask(int dir_id, int position1, int position2) {
        RxHttp.get(Urls.GETKAPTOTASK)
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .add("dir_id", dir_id)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(s -> {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("code") == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // course_ids is read from the same "data" object that is passed whole. A
                        // response without "course_ids" throws here, before the view receives
                        // anything.
                        getV().putKapTaskListData(data, position1, position2, dir_id, jsonObject.getJSONObject("data").getString("course_ids"));
                    }
                }, throwable -> {
                    ToastUtils.showShort(throwable.getMessage());
                });
    }
}
