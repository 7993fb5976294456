/*
 * Handles two per-question actions for CaseDetailFragment: a collection request and an error
 * report. Each call shows loading, sends the stored token and routes to a CMA or a CFA endpoint,
 * but the two methods choose that route from different inputs. Results arrive on the main thread
 * under the fragment's RxLife lifecycle, and loading is hidden first in both callbacks. A code of
 * 1 calls the fragment's success hook, and any other code toasts msg.
 */
package com.calrodex.flutter_elvanor2021.presenter.testbank;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calrodex.flutter_elvanor2021.cfatest.fragment.CaseDetailFragment;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class CaseTestFragmentPresenter extends XPresent<CaseDetailFragment> {
    /**
     * All three ints go into the GET query. For example, cid=6631, tid=5 and type=1 gives
     * "/api/v2.cma_topic/collection?cid=6631&tid=5&type=1", while cid=6630 uses the cfa path.
     */
    public void shoucang(int cid, int tid, int type) {
        getV().showLoading();
        // category ids from 6631 on belong to CMA, the rest to CFA
        RxHttp.get((cid >= 6631 ? "/api/v2.cma_topic/collection" : "/api/v2.cfa_topic/collection")
                +"?cid="+cid+"&tid="+tid+"&type="+type)
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(response->{
                    getV().hideLoading();
                    JSONObject object = new JSONObject(response);
                    if(object.getInt("code")==1){
                        // Passes back the type it sent, because the success branch reads nothing
                        // else from the response.
                        getV().collectionSuccess(type);
                    }else {
                        ToastUtils.showShort(object.getString("msg"));
                    }
                },t->{
                    getV().hideLoading();
                    ToastUtils.showShort(t.getMessage());
                });
    }

    /**
     * tid, type and res are sent as form fields; ttype only selects the path and is not sent.
     */
    public void jiucuo(int tid,int type, String res, int ttype) {
        getV().showLoading();
        // Unlike shoucang, the CMA or CFA choice here comes from ttype and not from cid:
        // CaseDetailFragment sends 2 for CMA and 1 for CFA.
        RxHttp.postForm((ttype == 2  ? "/api/v2.cma_topic/add_cma_error_list" : "/api/v2.cfa_topic/add_cfa_error_list"))
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .add("tid",tid)
                .add("type",type)
                .add("res",res)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(response->{
                    getV().hideLoading();
                    JSONObject object = new JSONObject(response);
                    if(object.getInt("code")==1){
                        getV().jiucuoSuccess();
                        // The success branch toasts msg as well, so both branches show it, and
                        // only this one also calls jiucuoSuccess.
                        ToastUtils.showShort(object.getString("msg"));
                    }else {
                        ToastUtils.showShort(object.getString("msg"));
                    }
                },t->{
                    getV().hideLoading();
                    ToastUtils.showShort(t.getMessage());
                });
    }
}
