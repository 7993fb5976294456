/*
 * Submits a finished paper to the cpa_topic submitPaper endpoint from the answer-card activity. It
 * sends the same form fields as the do-test presenter's submit call, including case_topic.
 */
package com.calrodex.flutter_elvanor2021.presenter.testbank.frmjikao;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calrodex.flutter_elvanor2021.cpajikao.activity.CPAJikaoTestCardActivity;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class CPAJikaoTestCardPresenter extends XPresent<CPAJikaoTestCardActivity> {
    /**
     * The loading view is shown before the post and hidden first in both callbacks, before any
     * JSON is read. The answers must already be strings.
     */
    public void putExaminationMachineData(int ai_id, int true_num, int test_num, int use_time, String test_topic, String case_topic, int t_num, String paper_num) {
        getV().showLoading();
        RxHttp.postForm("/api/v2.cpa_topic/submitPaper")
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .add("ai_id", ai_id)
                .add("true_num", true_num)
                .add("test_num", test_num)
                .add("use_time", use_time)
                .add("test_topic", test_topic)
                .add("case_topic", case_topic)
                .add("t_num", t_num)
                .add("paper_num", paper_num)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(res -> {
                    getV().hideLoading();
                    JSONObject jsonObject = new JSONObject(res);
                    // Only code 1 counts as success. data must then hold an integer report_id,
                    // which goes to the activity's putData; otherwise the getter throws.
                    if (jsonObject.getInt("code") == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        getV().putData(data.getInt("report_id"));
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                }, throwable -> {
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });
    }
}
