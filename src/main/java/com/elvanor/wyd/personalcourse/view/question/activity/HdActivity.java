/*
 * Lets the user write an answer to the question whose id arrives as the "qid" extra, optionally
 * with one image from the gallery, and posts it as a multipart form. Clicks reach OnClick through
 * the binding class. The add button opens the picker, and onActivityResult stores the compressed
 * file in file and previews it. Submit sends the form through sendMultipart. A success sets result
 * 1000 and finishes, while any failure re-enables the submit button.
 */
package com.elvanor.wyd.personalcourse.view.question.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.calrodex.flutter_elvanor2021.utils.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.elvanor.wyd.personalcourse.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HdActivity extends XActivity {
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    private final int REQUEST_CODE_IMAGE = 100;
    EditText editText;
    ImageView iv;
    Button but;
    private final ArrayList<String> pathList = new ArrayList<>();
    private File file;
    private String qid;

    @OnClick({R.id.hd_iv_back, R.id.hd_iv_add, R.id.hd_but})
    public void OnClick(View view) {
        if (view.getId() == R.id.hd_iv_back) {
            Router.pop(HdActivity.this);
        } else if (view.getId() == R.id.hd_iv_add) {
            getImg();


        } else if (view.getId() == R.id.hd_but) {
            // Answers shorter than five characters are refused before any request; for example,
            // four characters only show a toast.
            if (editText.getText().length() < 5) {
                ToastUtils.showShort("答案至少5个字");
            } else {
                // The button stays unclickable while the request is in flight to block duplicate
                // posts; every failure path turns it back on.
                but.setClickable(false);
                sendMultipart();
            }
        }
    }

    /**
     * Opens a single-choice gallery with compression on. The result returns under CHOOSE_REQUEST,
     * which onActivityResult checks, and compression means a compressed path is available there.
     */
    private void getImg() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .compress(true)// 是否压缩 true or false
                .maxSelectNum(1)// 最大图片选择数量 int
                .selectionMode(PictureConfig.SINGLE)// 单选 or 多选
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    private void sendMultipart() {

        File mDirectory = getExternalCacheDir();
        OkHttpClient okHttpClient = new OkHttpClient.Builder().
                connectTimeout(15, TimeUnit.SECONDS).
                writeTimeout(20, TimeUnit.SECONDS).
                readTimeout(20, TimeUnit.SECONDS).
                cache(new Cache(mDirectory.getAbsoluteFile(), 10 * 1024 * 1024)).build();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The image part is added only if a file was picked and still exists. It is sent as
        // image/png under "image_list[]"; without it the form carries only text fields.
        if (file != null && file.exists()) {
            builder.addFormDataPart("image_list[]", file.getName(),
                    RequestBody.create(MEDIA_TYPE_PNG, file));
        }
        builder.addFormDataPart("qid", qid);
        builder.addFormDataPart("content", editText.getText().toString());
        builder.addFormDataPart("user_id", "" + SPUtils.getInstance().getString("userId"));
        MultipartBody body = builder.build();
        Request request = new Request.Builder().url("https://api.course-platform.example/api/v1.question/add_answer").post(body).build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("onFailure---------", "" + e.getMessage());
                ToastUtils.showShort("发布失败：" + e.getMessage());
                but.setClickable(true);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                @SuppressWarnings("ConstantConditions") String info = response.body().string();
                Log.i("InfoMSG-----------", info);
                // A refused answer comes back as HTTP 200 with a code other than 200.
                int code = -1;
                try {
                    // optInt yields 0 when "code" is absent and the -1 default stays if parsing
                    // fails, so both count as failure below.
                    code = new JSONObject(info).optInt("code");
                } catch (JSONException ignored) {
                }
                if (!response.isSuccessful() || code != 200) {
                    ToastUtils.showShort("发布失败");
                    but.setClickable(true);
                    return;
                }
                // Result code 1000 tells the caller that an answer was posted.
                setResult(1000);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调，取压缩后的路径
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                // Only the first selection is used, which matches maxSelectNum(1). It replaces any
                // earlier pick and shows in the add button's image view.
                file = new File(selectList.get(0).getCompressPath());
                Glide.with(this).load(file).into(iv);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (Kits.Package.isShouldHideKeyboard(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Read once at start-up and sent as the "qid" field with every post.
        qid = getIntent().getStringExtra("qid");
        editText = (EditText) findViewById(R.id.hd_et_content);
        iv = (ImageView) findViewById(R.id.hd_iv_add);
        but = (Button) findViewById(R.id.hd_but);
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hd;
    }
}
