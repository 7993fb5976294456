/*
 * Loads one page of the question list for the view, filtered by type, category and keyword, and
 * hands the parsed JSON to the view.
 */
package com.elvanor.wyd.personalcourse.presenter;

import android.net.Uri;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.blankj.utilcode.util.ToastUtils;
import com.elvanor.wyd.personalcourse.view.LiveHomeActivity;
import com.elvanor.wyd.personalcourse.view.question.fragment.AllQuestionFragment;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class AllQustionPresenter extends XPresent<AllQuestionFragment> {

    public void getListData(int page, int sxtype, int question_cate, String key) {
        getV().showLoading();
        String url = "http://api.edu-platform.example/api/v1.question/question_list?page=" + page;
        // Zero means no filter. For example, page 2, sxtype 0, question_cate 3 and an empty key
        // add only the page, question_cate and cid parameters.
        if (sxtype != 0) {
            url = url + "&type=" + sxtype;
        }
        if (question_cate != 0) {
            url = url + "&question_cate=" + question_cate;
        }
        if (key != null && !key.equals("")) {
            // Uri.encode escapes spaces and reserved characters so the keyword cannot break the
            // query string.
            url = url + "&keywords=" + Uri.encode(key);
        }
        // The class id is read from a static field at call time.
        String cid = "&cid=" + LiveHomeActivity.class_id;
        RxHttp.get(url + cid)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(result -> {
                    // The loading indicator is hidden in both the success and the error callback,
                    // matching the showLoading call above.
                    getV().hideLoading();
                    JSONObject jsonObject = new JSONObject(result);
                    getV().putData(jsonObject);
                }, throwable -> {
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });
    }


}
