/*
 * Requests one page of the user's collected questions and passes the JSON to the view only when
 * the server reports success.
 */
package com.elvanor.wyd.personalcourse.presenter;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elvanor.wyd.personalcourse.view.LiveHomeActivity;
import com.elvanor.wyd.personalcourse.view.question.fragment.QuestionScFragment;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class QuestionScPresenter extends XPresent<QuestionScFragment> {
    public void getQuestionCoolection(int pages) {
        // Built from the host, the path, the stored userId preference and the page number, with
        // the static class id appended afterwards.
        String url = "http://api.edu-platform.example/" +
                "/api/v1.question/collection_list" +
                "?user_id=" + SPUtils.getInstance().getString("userId") + "&page=" + pages;
        String cid = "&cid=" + LiveHomeActivity.class_id;
        RxHttp.get(url + cid)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(result -> {
                    JSONObject jsonObject = new JSONObject(result);
                    // A code of 200 counts as success, and any other code shows the server's msg
                    // text instead. A missing code key makes getInt throw JSONException.
                    if (jsonObject.getInt("code") == 200) {
                        getV().putlist(jsonObject);
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                }, throwable -> {
                    // A network or parse failure shows only the error message as a toast, and the
                    // view's list stays as it was.
                    ToastUtils.showShort(throwable.getMessage());
                });
    }

}
