/*
 * Submits a custom study plan and loads the saved plan for DesignPlanActivity. On code 1, MakePlan
 * posts the form fields and tells the view to move on to studying. getPlan fetches the plan and
 * hands its "data.detail" object to the view. Neither method shows the server's "msg"; only
 * request errors are toasted.
 */
package com.calrodex.flutter_elvanor2021.presenter.intellect;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calrodex.flutter_elvanor2021.intellect.activity.DesignPlanActivity;
import com.calrodex.flutter_elvanor2021.utils.Urls;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class DesignPlanPresenter extends XPresent<DesignPlanActivity> {
    public void MakePlan(String start_time, String end_time, String test_time, String week_study_day, String cids) {

        // postForm sends the five values as form fields exactly as given. cids and the times are
        // passed through as strings with no checks here, so their format is up to the caller.
        RxHttp.postForm(Urls.DIYPLAN)
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .add("start_time", start_time)
                .add("end_time", end_time)
                .add("test_time", test_time)
                .add("week_study_day", week_study_day)
                .add("cids", cids)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(s -> {
                    JSONObject jsonObject = new JSONObject(s);
                    // Any code other than 1 is dropped without a message, so the view gets no
                    // callback.
                    if (jsonObject.getInt("code") == 1) {
                        getV().goToStudy();
                    }
                }, throwable -> {
                    ToastUtils.showShort(throwable.getMessage());
                });
    }


    public void getPlan() {
        RxHttp.get(Urls.GETDIYPLAN)
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(s -> {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("code") == 1) {
                        // Both nested objects must exist. If "data" or "detail" is missing,
                        // getJSONObject throws JSONException and putData is not called.
                        getV().putData(jsonObject.getJSONObject("data").getJSONObject("detail"));
                    }

                }, throwable -> {
                    ToastUtils.showShort(throwable.getMessage());
                });
    }
}
