/*
 * Drives the build-your-own-paper screen, CfaZujuanActivity. getData fetches the topic counts
 * available for a course, and creatPaper asks the server to create a paper. Both choose their
 * endpoint from a Urls array by the 1-based ttype, so ttype 1 reads index 0, and both send the
 * stored token header. On code 1 the whole data object goes to the activity unparsed; any other
 * code toasts msg.
 */
package com.calrodex.flutter_elvanor2021.presenter.testbank;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calrodex.flutter_elvanor2021.cfatest.activity.CfaZujuanActivity;
import com.calrodex.flutter_elvanor2021.utils.Urls;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class CfaZujuanPresenter extends XPresent<CfaZujuanActivity> {
    public void getData(int cid, int ttype) {
        getV().showLoading();
        RxHttp.get(Urls.TOTALTOPICNUM[ttype-1] + "?cid=" + cid)
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe((s) -> {
                    getV().hideLoading();
                    JSONObject object = new JSONObject(s);
                    if (object.getInt("code") == 1) {
                        // Only code and data are checked here; every field inside data is left for
                        // the activity to read.
                        JSONObject jsonObject = object.getJSONObject("data");
                        getV().putData(jsonObject);
                    } else {
                        ToastUtils.showShort(object.getString("msg"));
                    }
                }, (throwable) -> {
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });
    }

    public void creatPaper(String test_name, int t_num, int type, int cid, int ttype) {
        getV().showLoading();
        // test_name, t_num, type and cid are posted as form fields. The reply's data goes to
        // creatSuccess rather than putData, so the activity can tell a created paper from a count
        // refresh.
        RxHttp.postForm(Urls.CREATETETSPAGER[ttype-1])
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .add("test_name", test_name)
                .add("t_num", t_num)
                .add("type", type)
                .add("cid", cid)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe((s) -> {
                    getV().hideLoading();
                    JSONObject object = new JSONObject(s);
                    if (object.getInt("code") == 1) {
                        JSONObject jsonObject = object.getJSONObject("data");
                        getV().creatSuccess(jsonObject);
                    } else {
                        ToastUtils.showShort(object.getString("msg"));
                    }
                }, (throwable) -> {
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });
    }

}
