/*
 * Lets the user write a note, optionally pick up to three images and, unless launched with
 * from=100, a category and a type, then posts everything as a multipart form and hands the text
 * back to the caller. initData reads the extras and wires the type grid; OnClick routes back,
 * category, image and publish taps; onActivityResult collects picked image files and the chosen
 * category. sendMultipart validates nothing itself and relies on OnClick having checked content,
 * category and type first. The fields type, tid, cid and files are shared state filled in by those
 * steps and read when publishing.
 */
package com.elvanor.wyd.personalcourse.view.rytest.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.OnClick;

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
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.elvanor.wyd.personalcourse.R;
import com.elvanor.wyd.personalcourse.bean.FlBean;
import com.elvanor.wyd.personalcourse.view.question.adapter.Qetypeadapter;
import com.elvanor.wyd.personalcourse.widget.MyGridView;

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

public class EditNoteActivity extends XActivity {
    EditText et_content;
    MyGridView gv_type;
    ImageView iv_add;
    XRecyclerView gv;
    Switch st;
    TextView tv_fenlei;
    private ProgressDialog progressDialog;
    /**
     * Chosen type is the grid position plus one, so the first item gives 1; 0 means nothing picked
     * yet.
     */
    private int type;
    // 100 hides the category section and skips the category/type checks
    private int isFrom = 0;
    /**
     * Optional ids from the launching intent; -1 marks them absent, and absent ids are left out of
     * the upload form. cid is also replaced by the category chosen in FenleiActivity.
     */
    private int tid;
    private int cid;
    private LinearLayout ll;

    @Override
    public Object newP() {
        return null;
    }

    @OnClick({R.id.nedit_iv_back, R.id.nedit_tv_fenlei, R.id.nedit_iv_add, R.id.nedit_tv_fabu})
    public void OnClick(View v) {
        int id = v.getId();
        if (id == R.id.nedit_iv_back) {
            Router.pop(this);
        } else if (id == R.id.nedit_tv_fenlei) {
            // Request code 100 is not checked in onActivityResult; the category is read from any
            // returned intent that carries a "bean" extra.
            startActivityForResult(new Intent(EditNoteActivity.this, FenleiActivity.class), 100);
        } else if (id == R.id.nedit_iv_add) {
            // Reading the gallery needs storage permission; when it is missing, the picker opens
            // later from onRequestPermissionsResult once the user grants it.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_PERMISSION_CONTACTS);
            } else {
                try {
                    getImg();
                } catch (Exception e) {
                    ToastUtils.showShort(e.getMessage());
                }
            }
        } else if (id == R.id.nedit_tv_fabu) {
            // Checks run in order: empty text first, then, unless from=100, category (cid still
            // -1) and type (still 0). With from=100 a note can go out with type=0 and no cid part.
            if (TextUtils.isEmpty(et_content.getText().toString())) {
                ToastUtils.showShort("请输入笔记内容");
                return;
            }
            if (isFrom!=100){
                if (cid==-1){
                    ToastUtils.showShort("请选择分类");
                    return;
                }
                if (type==0) {
                    ToastUtils.showShort("请选择类型");
                    return;
                }
            }
            sendMultipart();
        }
    }

    /**
     * Opens a multi-select image picker with compression, capped at three images; the picks come
     * back to onActivityResult under request code 188.
     */
    private void getImg() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .compress(true)
                .maxSelectNum(3)
                .selectionMode(PictureConfig.MULTIPLE)
                .forResult(188);
    }

    private final int REQUEST_CODE_PERMISSION_CONTACTS = 1;
    private final int REQUEST_CODE_IMAGE = 100;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION_CONTACTS:
                // An empty grant array means the request was cancelled, so it is handled like a
                // denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getImg();
                } else {
                    ToastUtils.showShort("拒绝授权将无法获取图片");
                }
                break;
        }
    }

    private final ArrayList<String> pathList = new ArrayList<>();
    private final ArrayList<File> files = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 188:
                if (resultCode == RESULT_OK) {
                    List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                    // Each picked image becomes a File from its real path for the upload; the add
                    // button is then hidden and the horizontal list previews the picks instead.
                    for (int i = 0; i < result.size(); i++) {
                        files.add(new File(result.get(i).getRealPath()));
                    }
                    iv_add.setVisibility(View.GONE);
                    gv.setVisibility(View.VISIBLE);
                    gv.setAdapter(new CommonAdapter<LocalMedia>(this,
                            R.layout.item_qedit_img, result) {
                        @Override
                        public void convert(ViewHolder holder, LocalMedia localMedia) {
                            Glide.with(EditNoteActivity.this).load(new File(localMedia.getPath())).into((ImageView) holder.getView(R.id.item_qedit_img_iv));

                        }

                    });
                }
                break;
        }
        // Runs after every result, including the picker's: when data is null or has no "bean"
        // extra, the getSerializableExtra or getName call throws, the exception is swallowed, and
        // the category label and cid stay as they were.
        try {
            FlBean flBean = (FlBean) data.getSerializableExtra("bean");
            tv_fenlei.setText(flBean.getName());
            cid=flBean.getCid();
        } catch (Exception e) {
        }
    }

    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    private void sendMultipart() {
        showLoading();
        File sdcache = getExternalCacheDir();
        // 10 * 1024 * 1024 = 10,485,760 bytes of HTTP cache under the external cache directory,
        // for a client built anew on each publish.
        int cacheSize = 10 * 1024 * 1024;
        OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .cache(new Cache(sdcache.getAbsoluteFile(), cacheSize))
                .build();
        MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Each file becomes its own image_list[] part labelled image/png, whatever its real
        // format; with no files no image part is sent.
        if (files.size() > 0) {
            for (int i = 0; i < files.size(); i++) {
                requestBody.addFormDataPart("image_list[]", files.get(i).getName(), RequestBody.create(MEDIA_TYPE_PNG, files.get(i)));
            }
        }
        requestBody.addFormDataPart("content", et_content.getText().toString());
        // Values are sent as strings; for example type 2, tid -1 and cid 7 produce type=2 and
        // cid=7 with no tid part.
        requestBody.addFormDataPart("user_id", SPUtils.getInstance().getString("userId") + "");
        requestBody.addFormDataPart("type", type + "");
        if (tid != -1) {
            requestBody.addFormDataPart("tid", tid + "");
        }
        if (cid!=-1){
            requestBody.addFormDataPart("cid",cid+"");
        }
        if (st.isChecked()) {
            requestBody.addFormDataPart("is_show", "1");
        } else {
            requestBody.addFormDataPart("is_show", "0");
        }
        RequestBody requestBodyPost = requestBody.build();

        Request request = new Request.Builder()
                .url("http://api.notes-service.example/api/v1.Note/add_note")
                .post(requestBodyPost)
                .build();
        // enqueue returns at once and runs the callbacks on an OkHttp worker thread, not the main
        // thread.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("onFailure---------", e.getMessage());
                hideLoading();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read and logged before the status check; a response body can be read
                // only once, so later code must not read it again.
                Log.i("InfoMSG-----------", response.body().string());
                hideLoading();
                if (!response.isSuccessful()) {
                    ToastUtils.showShort("发布失败");
                    return;
                }
                // On success the typed text goes back under "ncontext" with result code 1000
                // before the screen closes.
                Intent intent=new Intent();
                intent.putExtra("ncontext",et_content.getText().toString());
                setResult(1000,intent);
                Router.pop(EditNoteActivity.this);
            }
        });

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        isFrom = getIntent().getIntExtra("from", 0);
        ll=findViewById(R.id.editnote_ll);
        // Defaults of -1 mark tid and cid as not passed; from defaults to 0, which keeps the
        // category section visible.
        tid = getIntent().getIntExtra("tid", -1);
        cid=getIntent().getIntExtra("cid",-1);
        et_content = findViewById(R.id.nedit_et_content);
        gv_type = findViewById(R.id.nedit_gv_type);
        iv_add = findViewById(R.id.nedit_iv_add);
        gv = findViewById(R.id.nedit_gv);
        gv.horizontalLayoutManager(this);
        st=findViewById(R.id.nedit_st);
        tv_fenlei=findViewById(R.id.nedit_tv_fenlei);
        gv_type.setAdapter(new Qetypeadapter(this,2));
        gv_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // reset all four type items, then highlight the selected one
                for (int i = 0; i < 4; i++) {
                    TextView read_time = (TextView) gv_type.getChildAt(i)
                            .findViewById(R.id.item_qv_type_tv);
                    read_time.setTextColor(Color.BLACK);
                    read_time.setBackgroundColor(Color.parseColor("#F6F7F9"));
                }
                TextView tView = (TextView) view.findViewById(R.id.item_qv_type_tv);
                tView.setBackgroundColor(getResources().getColor(R.color.maincolor));
                tView.setTextColor(Color.WHITE);
                // Position plus one, so position 0 gives type 1 and 0 stays free to mean no
                // choice.
                type = position + 1; }
        });
        // Hiding ll is the only visual change for from=100; the checks that skip category and type
        // live in OnClick.
        if (isFrom == 100) {
            ll.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_editnote;
    }
}
