/*
 * Lets the user write a note for the test item named by the tid extra, with up to three pictures
 * attached. initData reads tid, finds the text box, the horizontal image list and the add button,
 * then posts user id, tid and page to the note-list endpoint. Tapping add opens a gallery picker
 * with request code 188. onActivityResult turns the picks into File objects, hides the add button
 * and shows the pictures in the list. Tapping publish with empty text shows a toast.
 */
package com.elvanor.wyd.personalcourse.view.rytest.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.OkHttp3Utils;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.recyclerview.CommonAdapter;
import cn.droidlover.xdroidmvp.recyclerview.ViewHolder;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.calrodex.flutter_elvanor2021.utils.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.elvanor.wyd.personalcourse.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class NoteEditActivity extends XActivity {
    private final int REQUEST_CODE_IMAGE = 100;
    EditText et;
    XRecyclerView gv;
    ImageView iv_add;
    /**
     * Read from the tid extra, -1 when absent, and sent as the tid parameter.
     */
    private int tid;
    /**
     * Fixed at 1, so getData always asks for the first page.
     */
    private final int page = 1;
    private int lastpage;

    @Override
    public Object newP() {
        return null;
    }

    @OnClick({R.id.qedit_iv_back, R.id.qedit_iv_add, R.id.qedit_tv_fabu})
    public void OnClick(View v) {
        if (v.getId() == R.id.qedit_iv_back) {
            Router.pop(this);

        } else if (v.getId() == R.id.qedit_iv_add) {

            getImg();

        } else if (v.getId() == R.id.qedit_tv_fabu) { // 发布

            // Empty text returns here after a toast asking for note content.
            if (TextUtils.isEmpty(et.getText().toString())) {

                ToastUtils.showShort("请填写笔记内容");
                return;
            }


        }
    }

    private void getImg() {

        // Only images are offered, compressed, with at most three chosen. The 188 passed to
        // forResult must match the check in onActivityResult.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .compress(true)
                .maxSelectNum(3)
                .selectionMode(2)
                .forResult(188);
    }

    private final ArrayList<String> pathList = new ArrayList<>();
    /**
     * Built from getRealPath of each picked item and only ever appended to in this class.
     */
    private final ArrayList<File> files = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or any other request code, changes nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 188) {
                final List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // 图片选择结果回调
                for (int i = 0; i < selectList.size(); i++) {
                    files.add(new File(selectList.get(i).getRealPath()));
                }
                // The add button is hidden after a successful pick, so the user cannot open the
                // picker again from this screen.
                iv_add.setVisibility(View.GONE);
                gv.setVisibility(View.VISIBLE);
                // The adapter receives this call's selection and creates one item_qedit_img cell
                // per picture. Glide loads each from getPath, while files holds getRealPath.
                gv.setAdapter(new CommonAdapter<LocalMedia>(this, R.layout.item_qedit_img, selectList) {
                    @Override
                    public void convert(ViewHolder holder, LocalMedia item) {
                        Glide.with(NoteEditActivity.this).load(new File(item.getPath())).into((ImageView) holder.getView(R.id.item_qedit_img_iv));
                    }
                });
            }
        }


    }


    @Override
    public void initData(Bundle savedInstanceState) {
        tid = getIntent().getIntExtra("tid", -1);
        et = findViewById(R.id.qedit_et_title);
        gv = findViewById(R.id.qedit_gv);
        // Set before any adapter is attached, so the pictures later appear in a single row.
        gv.horizontalLayoutManager(this);
        iv_add = findViewById(R.id.qedit_iv_add);
        getData();

    }

    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

    public NoteEditActivity() {

    }

    private void getData() {

        // Every value is sent as a string; for example tid 42 and page 1 become "42" and "1".
        Map<String, String> params = new HashMap<>();
        params.put("user_id", "" + SPUtils.getInstance().getString("userId"));
        params.put("tid", "" + tid);
        params.put("page", "" + page);


        OkHttp3Utils.doPost("http://api.course.example/api/v1.Test/test_note_list", params, new OkHttp3Utils.ComBack() {
            @Override
            public void onSuccess(String result) throws JSONException {

                JSONObject ob = new JSONObject(result);


            }


            @Override
            public void onError(String ex) throws JSONException {

            }
        });


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_noteedit;
    }
}
