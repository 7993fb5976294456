/*
 * Fetches the current user's own questions page by page and toggles a question's visibility flag
 * on the server. Both requests observe on the main thread and are bound to the view's lifecycle
 * through RxLife; a failure only shows a short toast.
 */
package com.elvanor.wyd.personalcourse.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elvanor.wyd.personalcourse.view.LiveHomeActivity;
import com.elvanor.wyd.personalcourse.view.question.fragment.MyQuestionFragment;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class MyQustionPresenter extends XPresent<MyQuestionFragment> {

    public void getListData(int page, int sxtype, int question_cate) {
        // The user id comes from the stored "userId" preference. Unlike the all-questions
        // presenter, no loading indicator is shown.
        String urls = "http://api.edu-platform.example/api/v1.question/my_question_list?user_id=" + SPUtils.getInstance().getString("userId") + "&page=" + page;
        // Filters are added only when non-zero, so 0 means all types or all categories.
        if (sxtype != 0) {
            urls = urls + "&type=" + sxtype;
        }
        if (question_cate != 0) {
            urls = urls + "&question_cate=" + question_cate;
        }
        String cid = "&cid=" + LiveHomeActivity.class_id;
        RxHttp.get(urls + cid)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(result -> {
                    JSONObject jsonObject = new JSONObject(result);
                    getV().putData(jsonObject);
                }, throwable -> {
                    ToastUtils.showShort(throwable.getMessage());
                });
    }

    /**
     * Sends qid and is_show as form fields. A successful reply is ignored, and the view is not
     * refreshed.
     */
    public void setShow(String id, String show) {
        String urls ="http://api.edu-platform.example/api/v1.question/update_is_show";
        RxHttp.postForm(urls)
                .add("qid", id)
                .add("is_show", show)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(result -> {
                }, throwable -> {
                    ToastUtils.showShort(throwable.getMessage());
                });
    }

}
