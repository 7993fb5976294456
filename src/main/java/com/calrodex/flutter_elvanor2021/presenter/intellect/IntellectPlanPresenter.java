/*
 * Drives the plan screen of IntellectPlanActivity. getData chooses between the design flow and the
 * existing plan, getTips loads hints for a coid, and getList loads one day's tasks. All three send
 * the stored token, handle the response on the main thread and end with the activity's lifecycle.
 * Only getData reacts to every response code; the other two act only on code 1.
 */
package com.calrodex.flutter_elvanor2021.presenter.intellect;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calrodex.flutter_elvanor2021.intellect.activity.IntellectPlanActivity;
import com.calrodex.flutter_elvanor2021.utils.Urls;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONArray;
import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class IntellectPlanPresenter extends XPresent<IntellectPlanActivity> {

    public void getData(String coid) {
        RxHttp.get(Urls.PLAN_HOME)
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .add("coid", coid)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(s -> {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("code") == 1) {
                        // A user_is_plan of 0 routes to goToDesign. Any other value, for example 1
                        // or 2, calls goToHere with the whole "data" object.
                        if (jsonObject.getJSONObject("data").getInt("user_is_plan") == 0) {
                            getV().goToDesign();
                        } else {
                            getV().goToHere(jsonObject.getJSONObject("data"));
                        }
                    } else if (jsonObject.getInt("code") == 0) {
                        //走提示窗
                        getV().showDialog(jsonObject.getString("msg"));
                    } else {
                        // Code 0 is shown in a dialog through showDialog, while any code other
                        // than 0 or 1 falls through to this short toast.
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                }, throwable -> {
                    ToastUtils.showShort(throwable.getMessage());
                });
    }


    public void getTips(String coid) {
        RxHttp.get(Urls.TIPS)
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .add("coid", coid)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(s -> {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("code") == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // The tips arrive as the whole "data" object, and any code other than 1 is
                        // ignored without a message.
                        getV().putTips(data);
                    }
                }, throwable -> {
                    ToastUtils.showShort(throwable.getMessage());
                });
    }


    /**
     * year, month and day are strings passed straight into the query. The reply carries both the
     * task list and a "course_ids" string, and the view receives them together.
     */
    public void getList(String year, String month, String day) {
        RxHttp.get(Urls.GETDAYTASK)
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .add("year", year)
                .add("month", month)
                .add("day", day)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(s -> {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("code") == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // getString throws JSONException if "course_ids" is absent, which stops
                        // putList from running even when "list" is present.
                        String course_ids = data.getString("course_ids");
                        JSONArray list = data.getJSONArray("list");
                        getV().putList(list, course_ids);
                    }
                }, throwable -> {
                    ToastUtils.showShort(throwable.getMessage());
                });
    }
}
