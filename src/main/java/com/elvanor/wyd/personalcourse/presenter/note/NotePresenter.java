/*
 * Fetches and changes the shared note lists: all notes for a class with an optional keyword
 * filter, the user's collected notes, and adding a note to or removing it from the collection.
 * Each request posts a form with the stored userId, decrypts the reply on the main thread under
 * the view's RxLife lifecycle and treats code 200 as success. Both list methods hand the parsed
 * object to the same putList callback, so the view fills one list from either source.
 */
package com.elvanor.wyd.personalcourse.presenter.note;

import cn.droidlover.xdroidmvp.kit.AesUtils;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elvanor.wyd.personalcourse.view.LiveHomeActivity;
import com.elvanor.wyd.personalcourse.view.note.fragment.NoteFragment;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class NotePresenter extends XPresent<NoteFragment> {

    /**
     * Reads the class id and search keywords from static fields of LiveHomeActivity and
     * NoteFragment at call time, so those must be set before a page is requested; class_id becomes
     * a string by concatenation with an empty string.
     */
    public void getNoteList(int page){


        RxHttp.postForm("http://api.course-platform.example/api/v2.note/all_note_list")
                .add("user_id", SPUtils.getInstance().getString("userId"))
                .add("page", page)
                .add("class_id",LiveHomeActivity.class_id+"")
                .add("keywords",NoteFragment.keywords)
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
                },throwable -> {
                    ToastUtils.showShort(throwable.getMessage());
                });

    }

    /**
     * Adds or removes note nid from the user's collection: tag 1 sends delete_collection, and any
     * other value, such as 0, sends add_collection. The view gets no callback on success; only a
     * failure is reported.
     */
    public void shoucang(int nid,int tag) {
        RxHttp.postForm(tag==1?"http://api.course-platform.example//api/v1.Note/delete_collection":"http://api.course-platform.example//api/v1.Note/add_collection")
                .add("user_id",SPUtils.getInstance().getString("userId"))
                .add("nid",nid)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(s -> {
                    String decrypt2 = AesUtils.decrypt2(s, "YOUR_AES_KEY");
                    // A malformed reply is reported by the error handler
                    JSONObject jsonObject = new JSONObject(decrypt2);
                    if (jsonObject.getInt("code")!=200){
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                },throwable -> {
                    ToastUtils.showShort(throwable.getMessage());
                });
    }

    /**
     * Requests one page of the user's collected notes, with no class or keyword filter.
     */
    public void getScNoteList(int page) {
        RxHttp.postForm("http://api.course-platform.example/api/v1.note/note_collection")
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
                },throwable -> {
                    ToastUtils.showShort(throwable.getMessage());
                });
    }
}
