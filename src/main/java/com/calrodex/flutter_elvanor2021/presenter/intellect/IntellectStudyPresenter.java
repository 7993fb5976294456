/*
 * Backs the study player screen. getList loads a day's tasks and course ids, getPdfList loads
 * lecture material for a course_ids string, setUserTaskInfo posts time used and finish state for a
 * task, and getQuestionList fetches questions by type and dir_id. Each request uses the stored
 * token, observes on the main thread and is bound to the activity's lifecycle. Results reach the
 * view only on code 1, and request errors are toasted.
 */
package com.calrodex.flutter_elvanor2021.presenter.intellect;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calrodex.flutter_elvanor2021.intellect.activity.IntellectStudyPlayActivity;
import com.calrodex.flutter_elvanor2021.utils.Urls;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONArray;
import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class IntellectStudyPresenter extends XPresent<IntellectStudyPlayActivity> {
    public void getList(String year, String month, String day) {
        // Uses the same endpoint and parameters as IntellectPlanPresenter.getList, so for a given
        // date both screens receive the same "list" and "course_ids"; only the target view
        // differs.
        RxHttp.get(Urls.GETDAYTASK)
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .add("year", year)
                .add("month", month)
                .add("day", day)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(s -> {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("code") == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // Both values come from the same "data" object. If either key is missing,
                        // the call throws before putList runs.
                        getV().putList(data.getJSONArray("list"), data.getString("course_ids"));
                    }
                }, throwable -> {
                    ToastUtils.showShort(throwable.getMessage());
                });
    }

    public void getPdfList(String course_ids) {
        RxHttp.get(Urls.LECTURE)
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .add("course_ids", course_ids)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(s -> {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("code") == 1) {
                        // The lecture array is handed to getZiliaoList. If "data" or "list" is
                        // missing, an exception is thrown and nothing is passed.
                        getV().getZiliaoList(jsonObject.getJSONObject("data").getJSONArray("list"));
                    }
                }, throwable -> {
                    ToastUtils.showShort(throwable.getMessage());
                });

    }

    public void setUserTaskInfo(String task_id, String use_time, String is_finish, String dir_id) {
        // All four values, including use_time and is_finish, are sent as form strings. The caller
        // must convert numbers to strings first, and nothing is validated here.
        RxHttp.postForm(Urls.SETUSERTASKINFO)
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .add("task_id", task_id)
                .add("use_time", use_time)
                .add("is_finish", is_finish)
                .add("dir_id", dir_id)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(s -> {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("code") == 1) {

                    }
                }, throwable -> {
                    ToastUtils.showShort(throwable.getMessage());
                });
    }

    public void getQuestionList(int type, int dir_id) {
        // type and dir_id are sent as integer query values. The response's "data.list" array is
        // passed unchanged to putQuestionList.
        RxHttp.get(Urls.GETQESTION)
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .add("type", type)
                .add("dir_id", dir_id)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(s -> {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("code") == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONArray list = data.getJSONArray("list");
                        getV().putQuestionList(list);
                    }
                }, throwable -> {
                    ToastUtils.showShort(throwable.getMessage());
                });
    }
}
