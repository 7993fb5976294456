/*
 * Submits a finished paper from the answer-card screen of JikaoTestCardActivity. The single method
 * posts the answer counts, the time and three topic strings with the stored token. On the main
 * thread it then hands the returned report_id to the view, or shows the server message or the
 * error.
 */
package com.calrodex.flutter_elvanor2021.presenter.testbank.jikao;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calrodex.flutter_elvanor2021.jikao.activity.JikaoTestCardActivity;
import com.calrodex.flutter_elvanor2021.utils.Urls;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class JikaoTestCardPresenter extends XPresent<JikaoTestCardActivity> {

    /**
     * Submits the paper from the answer card, with case_topic and text_topic. from must be a valid
     * index into Urls.SUBMITPAPER.
     */
    public void putExaminationMachineData(int ai_id, int true_num, int test_num, int use_time, String test_topic, String case_topic,String text_topic, int t_num, String paper_num,int from) {
        getV().showLoading();
        // Uses the same endpoint array and form fields as JikaoDoTestPresenter.putExaminationData,
        // so a change to the submit contract must be made in both places.
        RxHttp.postForm(Urls.SUBMITPAPER[from])
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .add("ai_id", ai_id)
                .add("true_num", true_num)
                .add("test_num", test_num)
                .add("use_time", use_time)
                .add("test_topic",test_topic)
                .add("case_topic",case_topic)
                .add("text_topic",text_topic)
                .add("t_num", t_num)
                .add("paper_num", paper_num)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(s -> {
                    // Loading is hidden before parsing, so a malformed body does not leave the
                    // indicator showing. RxJava forwards that body's exception to the error
                    // handler, which calls hideLoading a second time.
                    getV().hideLoading();
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    // Only code 1 is success. For example, {code:1, data:{report_id:57}} calls
                    // putData(57), while {code:0, msg:...} only shows msg.
                    if (code == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        int reportId = data.getInt("report_id");
                        getV().putData(reportId);
                    } else {
                        String msg = jsonObject.getString("msg");
                        ToastUtils.showShort(msg);
                    }
                }, throwable -> {
                    // Handles both network errors and JSON exceptions thrown in the success
                    // lambda, showing the raw exception message.
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });
    }
}
