/*
 * Fetches the machine-exam ranking for one paper and passes the reply's data object to
 * RankListActivity; otherwise it toasts msg or the error message.
 */
package com.calrodex.flutter_elvanor2021.presenter.testbank;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calrodex.flutter_elvanor2021.cfatest.activity.RankListActivity;
import com.calrodex.flutter_elvanor2021.utils.Urls;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class RankListPaiPresenter extends XPresent<RankListActivity> {

    /**
     * 获取排位信息
     */
    public void getListData(String paper_num, int from) {
        getV().showLoading();
        // from is used as the array index as it is, without subtracting one, so callers pass a
        // zero-based index into Urls.JIKAO_RANKLIST. paper_num is appended to the query string as
        // given.
        RxHttp.get(Urls.JIKAO_RANKLIST[from] + "?paper_num=" + paper_num)
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe((s) -> {
                    getV().hideLoading();
                    JSONObject object = new JSONObject(s);
                    if (object.getInt("code") == 1) {
                        JSONObject jsonObject = object.getJSONObject("data");
                        // data goes to the activity whole, and the ranking fields are read there.
                        getV().putData(jsonObject);
                    } else {
                        ToastUtils.showShort(object.getString("msg"));
                    }
                }, (throwable) -> {
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });
    }
}
