/*
 * Backs AccaZujuanActivity. getData fetches a data object for a category, and creatPaper posts the
 * settings for a new paper. Both pick their URL from a Urls array indexed by
 * AccaTestHomeActivity.from, send the saved token and show loading before the request. Both hide
 * loading first in the success and the error callbacks. A code of 1 passes the data object to the
 * view; otherwise the server's msg is toasted.
 */
package com.calrodex.flutter_elvanor2021.presenter.testbank;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calrodex.flutter_elvanor2021.cfatest.activity.AccaTestHomeActivity;
import com.calrodex.flutter_elvanor2021.cfatest.activity.AccaZujuanActivity;
import com.calrodex.flutter_elvanor2021.utils.Urls;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class AccaZujuanPresenter extends XPresent<AccaZujuanActivity> {
    public void getData(int cid) {
        getV().showLoading();
        // cid is appended directly to the query, so cid=7 requests "...?cid=7" on the endpoint
        // chosen by the from index.
        RxHttp.get(Urls.ACCA_TOTALTOPICNUM[AccaTestHomeActivity.from]+"?cid="+cid)
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(response -> {
                    getV().hideLoading();
                    JSONObject object = new JSONObject(response);
                    if(object.getInt("code")==1){
                        getV().putData(object.getJSONObject("data"));
                    }else {
                        ToastUtils.showShort(object.getString("msg"));
                    }
                },t->{
                    getV().hideLoading();
                    ToastUtils.showShort(t.getMessage());
                });
    }

    /**
     * All four values are sent as form fields under the same names, and nothing here checks t_num
     * or test_name, so the server's msg is the only feedback on bad input.
     */
    public void creatPaper(String test_name, int t_num, int type,int cid) {
        getV().showLoading();
        RxHttp.postForm(Urls.ACCA_CREATETETSPAGER[AccaTestHomeActivity.from])
                .addHeader("token",SPUtils.getInstance().getString("token"))
                .add("test_name",test_name)
                .add("t_num",t_num)
                .add("type",type)
                .add("cid",cid)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(response->{
                    getV().hideLoading();
                    JSONObject object = new JSONObject(response);
                    if(object.getInt("code")==1){
                        // The created paper's data object goes to creatSuccess rather than
                        // putData, keeping it apart from the data loaded by getData.
                        getV().creatSuccess(object.getJSONObject("data"));
                    }else {
                        ToastUtils.showShort(object.getString("msg"));
                    }
                },t->{
                    getV().hideLoading();
                    ToastUtils.showShort(t.getMessage());
                });
    }
}
