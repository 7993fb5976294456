/*
 * Sends one user's note requests to the server: fetching a note, editing it, listing a page of
 * notes, deleting a note and deleting a note image. Each method posts a form with the stored
 * userId, moves the reply to the main thread and binds the subscription to the view's lifecycle
 * through RxLife. The reply is read as JSON whose code 200 means success and leads to a view
 * callback. Any other code toasts the server's msg, and a network or parse error toasts the
 * exception message.
 */
package com.elvanor.wyd.personalcourse.presenter.note;

import cn.droidlover.xdroidmvp.kit.AesUtils;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elvanor.wyd.personalcourse.view.note.fragment.MyNoteFragment;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class MyNotePresenter extends XPresent<MyNoteFragment> {

    /**
     * Loads note nid and hands the whole decrypted reply object to the view.
     */
    public void getNoteById(int nid) {
        RxHttp.postForm("http://api.course-platform.example/api/v1.note/get_note_info")
                .add("user_id", SPUtils.getInstance().getString("userId"))
                .add("nid", nid)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(s -> {

                    // The body is decrypted with AesUtils before parsing; an exception thrown here
                    // or by the JSON calls goes to the error handler below.
                    String decrypt2 = AesUtils.decrypt2(s, "YOUR_AES_KEY");
                    JSONObject jsonObject = new JSONObject(decrypt2);
                    if (jsonObject.getInt("code")==200){
                        getV().putFixInfo(jsonObject);
                    }else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                },throwable -> {
                    ToastUtils.showShort(throwable.getMessage());
                });
    }

    /**
     * Saves new content for note nid while a loading indicator shows.
     */
    public void editnote(int nid, String content) {
        getV().showLoading();
        RxHttp.postForm("http://api.course-platform.example//api/v1.note/edit_note")
                .add("user_id",SPUtils.getInstance().getString("userId"))
                .add("nid",nid)
                .add("content",content)
                .add("is_ios","1")
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(s -> {
                    // Hiding first closes the indicator whichever branch follows.
                    getV().hideLoading();

                    // This reply is parsed directly, without the decryption used by the fetch and
                    // list calls.
                    JSONObject jsonObject=new JSONObject(s);
                    if (jsonObject.getInt("code")==200){
                        getV().editSuccess();
                    }else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                },throwable -> {
                    // The error path hides the indicator too, or a failed request would leave it
                    // on screen.
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });
    }

    /**
     * Requests one page of the user's own notes; the caller chooses the page and the view receives
     * the decrypted object through putList.
     */
    public void getMyNoteList(int page) {
        RxHttp.postForm("http://api.course-platform.example/api/v1.note/my_note_list")
                .add("user_id", SPUtils.getInstance().getString("userId"))
                .add("page", page)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(s -> {
                    String decrypt2 = AesUtils.decrypt2(s, "YOUR_AES_KEY");
                    JSONObject jsonObject = new JSONObject(decrypt2);
                    if (jsonObject.getInt("code")==200){
                        getV().putList(jsonObject);
                    }else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                }, throwable -> {
                    ToastUtils.showShort(throwable.getMessage());
                });
    }

    /**
     * Deletes note nid and on success reuses editSuccess, so the view reacts to a deletion as it
     * does to a saved edit.
     */
    public void del(int nid) {
        getV().showLoading();
        RxHttp.postForm("http://api.course-platform.example/api/v1.note/del_note")
                .add("user_id",SPUtils.getInstance().getString("userId"))
                .add("nid",nid)
                .add("is_ios","1")
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(s -> {
                    getV().hideLoading();
                    JSONObject jsonObject=new JSONObject(s);
                    if (jsonObject.getInt("code")==200){
                        getV().editSuccess();
                    }else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                },throwable -> {
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });
    }

    /**
     * Deletes a single note image, sent as img_id by the image's own id rather than the note id;
     * success calls delimgsuccess.
     */
    public void delImg(int id) {
        getV().showLoading();
        RxHttp.postForm("http://api.course-platform.example/api/v1.note/del_note_image")
                .add("user_id",SPUtils.getInstance().getString("userId"))
                .add("img_id",id)
                .add("is_ios","1")
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(s -> {
                    getV().hideLoading();
                    JSONObject jsonObject=new JSONObject(s);
                    if (jsonObject.getInt("code")==200){
                        getV().delimgsuccess();
                    }else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                },throwable -> {
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });
    }
}
