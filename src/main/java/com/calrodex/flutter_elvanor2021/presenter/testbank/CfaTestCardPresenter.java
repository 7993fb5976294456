/*
 * Submits a finished practice or exam result and hands the server's report id back to
 * CfaTestCardActivity. Each of the three methods shows the loading view, posts a form with the
 * stored token header and the score fields, and on the main thread either calls putData(report_id)
 * when the reply's code is 1 or toasts the reply's msg. Errors hide the loading view and toast the
 * error message. The methods differ only in how they pick the endpoint and whether they send cid,
 * ai_id with model, or ai_id with paper_num. RxLife ties each subscription to the activity's
 * lifecycle.
 */
package com.calrodex.flutter_elvanor2021.presenter.testbank;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calrodex.flutter_elvanor2021.cfatest.activity.CfaTestCardActivity;
import com.calrodex.flutter_elvanor2021.utils.Urls;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class CfaTestCardPresenter extends XPresent<CfaTestCardActivity> {
    /**
     * Posts a chapter-practice result. ttype is 1-based and picks the endpoint from
     * Urls.SUBMITTEST, so ttype 1 reads index 0, and a ttype of 0 or past the array length throws
     * ArrayIndexOutOfBoundsException before any request is sent.
     */
    public void getData(int cid, int true_num, int test_num, int use_time, String test_topic, String case_topic, String text_topic, int t_num, int ttype) {
        getV().showLoading();
        RxHttp.postForm(Urls.SUBMITTEST[ttype - 1])
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .add("cid", cid)
                .add("true_num", true_num + "")
                .add("test_num", test_num + "")
                .add("use_time", use_time + "")
                .add("test_topic", test_topic)
                .add("case_topic", case_topic)
                .add("text_topic", text_topic)
                .add("t_num", t_num + "")
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe((s) -> {
                    // hideLoading runs before parsing, so the loading view closes whether the
                    // reply reports success or failure.
                    getV().hideLoading();
                    // new JSONObject and getInt throw JSONException when the body is not JSON or
                    // has no numeric code.
                    JSONObject object = new JSONObject(s);
                    if (object.getInt("code") == 1) {
                        JSONObject jsonObject = object.getJSONObject("data");
                        // report_id is required inside data, and it is the only value passed on to
                        // the activity.
                        int report_id = jsonObject.getInt("report_id");
                        getV().putData(report_id);
                    } else {
                        ToastUtils.showShort(object.getString("msg"));
                    }
                }, (throwable) -> {
                    // Runs when the request itself fails; the loading view is hidden here too, so
                    // a failed request does not leave it showing.
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });
    }

    /**
     * 模拟考试成绩上传
     */
    public void putExaminationData(int ai_id, int true_num, int test_num, int use_time, String test_topic, String case_topic, String text_topic, int t_num, int model, int ttype) {
        getV().showLoading();
        // The endpoint comes from ttype: 3 goes to the v2.test path, 2 to the cma_topic path, and
        // any other value, such as 1, keeps this cfa_topic default. No array lookup is done, so an
        // unexpected ttype falls back to this default instead of throwing.
        String PUTEXAMINATIONDATA = "/api/v2.cfa_topic/submitTestPaper";
        if (ttype == 3) {
            PUTEXAMINATIONDATA = "/api/v2.test/submitTestPaper";
        } else if (ttype == 2) {
            PUTEXAMINATIONDATA = "/api/v2.cma_topic/submitTestPaper";
        }
        // Integers are added directly here, while getData first turns most of them into strings;
        // both end up as form fields.
        RxHttp.postForm(PUTEXAMINATIONDATA)
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .add("ai_id", ai_id)
                .add("true_num", true_num)
                .add("test_num", test_num)
                .add("use_time", use_time)
                .add("test_topic", test_topic)
                .add("case_topic", case_topic)
                .add("text_topic", text_topic)
                .add("t_num", t_num)
                .add("model", model)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe((s) -> {
                    getV().hideLoading();
                    JSONObject object = new JSONObject(s);
                    if (object.getInt("code") == 1) {
                        JSONObject jsonObject = object.getJSONObject("data");
                        int report_id = jsonObject.getInt("report_id");
                        getV().putData(report_id);
                    } else {
                        ToastUtils.showShort(object.getString("msg"));
                    }
                }, (throwable) -> {
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });
    }

    /**
     * CFA 模拟考试机考成绩上传
     */
    public void putExaminationMachineData(int ai_id, int true_num, int test_num, int use_time, String test_topic, String case_topic, String text_topic, int t_num, String  paper_num) {
        getV().showLoading();
        String PUTEXAMINATIONMACHINEDATA = "/api/v2.cfa_topic/submitPaper";
        // This is a fixed machine-exam endpoint, and no ttype is taken. paper_num is sent as a
        // string with the same score fields as putExaminationData, minus model.
        RxHttp.postForm(PUTEXAMINATIONMACHINEDATA)
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .add("ai_id", ai_id)
                .add("true_num", true_num)
                .add("test_num", test_num)
                .add("use_time", use_time)
                .add("test_topic", test_topic)
                .add("case_topic", case_topic)
                .add("text_topic", text_topic)
                .add("t_num", t_num)
                .add("paper_num", paper_num)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe((s) -> {
                    getV().hideLoading();
                    JSONObject object = new JSONObject(s);
                    if (object.getInt("code") == 1) {
                        JSONObject jsonObject = object.getJSONObject("data");
                        int report_id = jsonObject.getInt("report_id");
                        getV().putData(report_id);
                    } else {
                        ToastUtils.showShort(object.getString("msg"));
                    }
                }, (throwable) -> {
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });
    }
}
