/*
 * Lets a user write a question with a title, body, gallery images, a category, a type and a
 * visibility switch, and posts it as a multipart form with OkHttp. initData binds the views and
 * reads the launching intent's from, tid and cid extras. The click handler then routes to the
 * storage permission and image picker, the category screen, or validation and upload. Picked
 * images fill files, the category screen's result sets cid, and grid taps set type; sendMultipart
 * reads all of these. A successful upload hands the title, content and time back to the caller and
 * finishes.
 */
package com.elvanor.wyd.personalcourse.view.question;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.recyclerview.CommonAdapter;
import cn.droidlover.xdroidmvp.recyclerview.ViewHolder;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.calrodex.flutter_elvanor2021.utils.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.elvanor.wyd.personalcourse.R;
import com.elvanor.wyd.personalcourse.bean.FlBean;
import com.elvanor.wyd.personalcourse.view.question.adapter.Qetypeadapter;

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

public class QEditActivity extends XActivity {
    EditText et_title, et_content;
    TextView tv_fenlei;
    Switch st;
    XRecyclerView gv;
    GridView gv_type;
    ImageView iv_add;
    private LinearLayout ll;
    public static int REQUEST_CODE_IMAGE = 100;
    /**
     * isFrom 100 or 200 skips the category and type checks, and 100 also hides ll; tid and cid use
     * -1 for absent and are then left out of the form; type 0 means no type was tapped.
     */
    private int isFrom = 0, tid, type = 0;
    /**
     * Request code for the category screen; the code checked for its result is
     * REQUEST_CODE_PERMISSION_CONTACTS below.
     */
    private final int REQUEST_CODE_FL = 1;
    private final ArrayList<File> files = new ArrayList<>();
    /**
     * Serves as the permission request code and also as the result code the category screen must
     * return.
     */
    private final int REQUEST_CODE_PERMISSION_CONTACTS = 1000;
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    private int cid = -1;


    @OnClick({R.id.qedit_iv_back, R.id.qedit_iv_add, R.id.qedit_tv_fenlei, R.id.qedit_tv_fabu})
    public void OnClick(View view) {
        if (view.getId() == R.id.qedit_iv_back) {
            Router.pop(this);
        } else if (view.getId() == R.id.qedit_iv_add) {
            // 检查权限（NEED_PERMISSION）是否被授权 PackageManager.PERMISSION_GRANTED表示同意授权
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                //弹出授权窗口 申请授权
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_PERMISSION_CONTACTS);
            } else {
                //已经拥有该权限
                try {
                    // Any exception from starting the picker is shown as a toast instead of
                    // propagating.
                    getImg();
                } catch (Exception e) {
                    ToastUtils.showShort(e.getMessage());
                }
            }
        } else if (view.getId() == R.id.qedit_tv_fenlei) {
            startActivityForResult(new Intent(this, FenleiActivity.class), REQUEST_CODE_FL);
        } else if (view.getId() == R.id.qedit_tv_fabu) {
            // An empty title and a short title get different messages, so emptiness is checked
            // first.
            if (et_title.getText().toString().isEmpty()) {
                ToastUtils.showShort("请填写问题标题");
                return;
            }
            // A four-character title is rejected here, while a five-character one passes.
            if (et_title.getText().length() < 5) {
                ToastUtils.showShort("问题需大于5个字");
                return;
            }

            // Category and type are required only when the screen was not opened with from 100 or
            // 200.
            if (isFrom != 100 && isFrom != 200) {
                if (cid == -1) {
                    ToastUtils.showShort("请选择分类");
                    return;
                }
                if (type == 0) {
                    ToastUtils.showShort("请选择类型");
                    return;
                }
            }

            sendMultipart();

        }
    }

    /**
     * 动态申请权限
     *
     * @param requestCode  权限请求的标识码
     * @param permissions  一个或多个权限，使用数组形式传入
     * @param grantResults PackageManager.PERMISSION_GRANTED 表示授权，PERMISSION_DENIED为未授权
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION_CONTACTS: {
                // An empty grantResults array, as for an interrupted request, is handled as a
                // denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        getImg();
                    } catch (Exception e) {
                        ToastUtils.showShort(e.getMessage());
                    }
                } else {
                    ToastUtils.showShort("拒绝授权将无法获取图片");
                }
                return;
            }
        }

    }

    private void getImg() {
        // Opens the gallery for images only, in multiple mode, capped at three per pick; the
        // result comes back with code 188.
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).imageEngine(GlideEngine.createGlideEngine()).maxSelectNum(3).selectionMode(PictureConfig.MULTIPLE).forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Uploads use each item's real path, while thumbnails are loaded from getPath.
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < result.size(); i++) {
                files.add(new File(result.get(i).getRealPath()));
            }
            // Hiding the add button after a successful pick means only one pick reaches files.
            iv_add.setVisibility(View.GONE);
            gv.setVisibility(View.VISIBLE);
            gv.setAdapter(new CommonAdapter<LocalMedia>(this, R.layout.item_qedit_img, result) {
                @Override
                public void convert(ViewHolder holder, LocalMedia item) {
                    Glide.with(QEditActivity.this).load(new File(item.getPath())).into((ImageView) holder.getView(R.id.item_qedit_img_iv));
                }
            });
        } else if (requestCode == REQUEST_CODE_FL && resultCode == REQUEST_CODE_PERMISSION_CONTACTS) {
            try {
                FlBean bean = (FlBean) data.getSerializableExtra("bean");
                tv_fenlei.setText(bean.getName());
                cid = bean.getCid();
            } catch (Exception e) {

            }
        }
    }

    private void sendMultipart() {
        showLoading();
        File sdcache = getExternalCacheDir();
        // Ten MiB, that is 10 × 1024 × 1024 = 10,485,760 bytes of response cache in the external
        // cache dir.
        int cacheSize = 10 * 1024 * 1024;
        // A new client with 15 s connect and 20 s read and write timeouts is built for each
        // submission.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .cache(new Cache(sdcache.getAbsoluteFile(), cacheSize))
                .build();
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        if (files.size() > 0) {
            for (int i = 0; i < files.size(); i++) {
                // Each picked file becomes one image_list[] part named after the file and labelled
                // image/png.
                multipartBuilder.addFormDataPart("image_list[]", files.get(i).getName(),
                        RequestBody.create(MEDIA_TYPE_PNG, files.get(i)));
            }
        }
        multipartBuilder.addFormDataPart("question_title", et_title.getText().toString());
        multipartBuilder.addFormDataPart("user_id", SPUtils.getInstance().getString("userId") + "");
        multipartBuilder.addFormDataPart("question_content", et_content.getText().toString());
        // type is always sent and stays 0 only when the category and type checks were skipped.
        multipartBuilder.addFormDataPart("type", type + "");
        if (tid != -1) {
            multipartBuilder.addFormDataPart("tid", tid + "");
        }
        if (cid != -1) {
            multipartBuilder.addFormDataPart("question_cate", cid + "");
        }
        // The switch starts checked in initData, so is_show defaults to "1".
        if (st.isChecked()) {
            multipartBuilder.addFormDataPart("is_show", "1");
        } else {
            multipartBuilder.addFormDataPart("is_show", "0");
        }

        RequestBody multipartBody = multipartBuilder.build();
//创建一个Request
        Request request = new Request.Builder()
                .url("https://api.course.example/api/v1.question/add_question")
                .post(multipartBody)
                .build();
//创建一个Call
        final Call call = okHttpClient.newCall(request);
//执行请求
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                hideLoading();
                ToastUtils.showShort("发布失败，请检查网络");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A successful response returns result 1000 with the entered title, content and
                // current time and closes the screen; the body is not read.
                hideLoading();
                try {
                    // A non-2xx status shows a failure toast; the body is never read and is closed
                    // in finally.
                    if (!response.isSuccessful()) {
                        ToastUtils.showShort("发布失败");
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("question_title", et_title.getText().toString());
                    intent.putExtra("question_content", et_content.getText().toString());
                    intent.putExtra("question_time", TimeUtils.getNowString());
                    // The caller receives result code 1000 with the title, content and current
                    // time as extras.
                    setResult(1000, intent);
                    finish();
                } catch (Exception e) {

                } finally {
                    response.close();
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // On each press, the soft keyboard is hidden when the Kits helper says the touch calls
            // for it.
            if (Kits.Package.isShouldHideKeyboard(v, ev)) {
                InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            // The event is passed on whether or not the keyboard was hidden.
            return super.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        isFrom = getIntent().getIntExtra("from", 0);
        ll = (LinearLayout) findViewById(R.id.qedit_ll);
        et_title = (EditText) findViewById(R.id.qedit_et_title);
        et_content = (EditText) findViewById(R.id.qedit_et_content);
        tv_fenlei = (TextView) findViewById(R.id.qedit_tv_fenlei);
        gv = (XRecyclerView) findViewById(R.id.qedit_xrlv);
        // Shows picked thumbnails as a horizontal strip.
        gv.horizontalLayoutManager(this);
        iv_add = (ImageView) findViewById(R.id.qedit_iv_add);
        gv_type = (GridView) findViewById(R.id.qedit_gv_type);
        st = (Switch) findViewById(R.id.qedit_st);
        tid = getIntent().getIntExtra("tid", -1);
        cid = getIntent().getIntExtra("cid", -1);
        st.setChecked(true);
        gv_type.setAdapter(new Qetypeadapter(this, 1));
        gv_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Resets the first four grid children to black text on light gray, then highlights
                // the tapped one; type is the position plus one, so the third item gives type 3.
                for (int n = 0; n < 4; n++) {
                    TextView textView = gv_type.getChildAt(n).findViewById(R.id.item_qv_type_tv);
                    textView.setTextColor(0xff000000);
                    textView.setBackgroundColor(Color.parseColor("#F6F7F9"));
                }
                TextView textView = view.findViewById(R.id.item_qv_type_tv);
                textView.setBackgroundColor(getResources().getColor(R.color.main_color));
                textView.setTextColor(0xffffffff);
                type = i + 1;
            }
        });
        // from 100 also hides the ll section, on top of skipping the checks.
        if (isFrom == 100) {
            ll.setVisibility(View.GONE);
        }
    }


    @Override
    public Object newP() {
        // The screen uses no presenter.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qedit;
    }
}
