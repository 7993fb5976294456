/*
 * Submits a finished ACCA test or exam paper for the card view and hands the resulting report id
 * back to it. Both methods follow the same path. They show the view's loading state and post a
 * form carrying the stored login token to an endpoint picked by the static
 * AccaTestHomeActivity.from index. Then, on the main thread, they hide loading and either pass
 * data.report_id to putData or toast the server's msg. The request is bound to the view's
 * lifecycle through RxLife, and a failed request ends in a toast of the throwable's message.
 */
package com.calrodex.flutter_elvanor2021.presenter.testbank.acca;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calrodex.flutter_elvanor2021.cfatest.activity.AccaTestCardActivity;
import com.calrodex.flutter_elvanor2021.cfatest.activity.AccaTestHomeActivity;
import com.calrodex.flutter_elvanor2021.utils.Urls;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class AccaTestCardPresenter extends XPresent<AccaTestCardActivity> {
    /**
     * Posts the answered-test results keyed by cid. The counts and time are turned into decimal
     * text before being added, so a true_num of 7 is sent as "7", while test_topic and case_topic
     * go through unchanged.
     */
    public void getData(int cid, int true_num, int test_num, int use_time, String test_topic, String case_topic, int t_num) {
        getV().showLoading();
        // Urls.ACCA_SUBMITTEST is indexed by the shared static from value, so from must be a valid
        // index into that array before this runs.
        RxHttp.postForm(Urls.ACCA_SUBMITTEST[AccaTestHomeActivity.from])
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .add("cid", cid)
                .add("true_num", "" + true_num)
                .add("test_num", "" + test_num)
                .add("use_time", "" + use_time)
                .add("test_topic", test_topic)
                .add("case_topic", case_topic)
                .add("t_num", "" + t_num)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(s -> {
                    // Loading is hidden before the body is parsed, so the indicator goes away even
                    // if the reply is not the expected JSON.
                    getV().hideLoading();
                    JSONObject jsonResponse = new JSONObject(s);
                    // A code of 1 marks success; any other code leaves the view untouched apart
                    // from a toast of msg.
                    if (jsonResponse.getInt("code") == 1) {
                        JSONObject data = jsonResponse.getJSONObject("data");
                        // getInt throws if report_id is missing or not a number, and in that case
                        // putData is not reached.
                        getV().putData(data.getInt("report_id"));
                    } else {
                        ToastUtils.showShort(jsonResponse.getString("msg"));
                    }
                }, throwable -> {
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });
    }

    /**
     * Follows the same submission flow as getData, but is keyed by ai_id and adds a model field;
     * here the ints are added directly instead of as prefixed strings.
     */
    public void putExaminationData(int ai_id, int true_num, int test_num, int use_time, String test_topic, String case_topic, int t_num, int model) {
        getV().showLoading();
        RxHttp.postForm(Urls.ACCA_SUBMITTESTPAPER[AccaTestHomeActivity.from])
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .add("ai_id", ai_id)
                .add("true_num", true_num)
                .add("test_num", test_num)
                .add("use_time", use_time)
                .add("test_topic", test_topic)
                .add("case_topic", case_topic)
                .add("t_num", t_num)
                .add("model", model)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(s -> {
                    getV().hideLoading();
                    JSONObject jsonResponse = new JSONObject(s);
                    if (jsonResponse.getInt("code") == 1) {
                        JSONObject data = jsonResponse.getJSONObject("data");
                        getV().putData(data.getInt("report_id"));
                    } else {
                        ToastUtils.showShort(jsonResponse.getString("msg"));
                    }
                }, throwable -> {
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });
    }
}
