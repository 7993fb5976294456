/*
 * Submits identity verification with a real name, an ID number and front and back card images, by
 * two routes. putData validates all four inputs and posts them through RxHttp, bound to the view's
 * lifecycle. sendMultipart builds the same form by hand and sends it through a lazily built
 * OkHttpClient shared by every instance. Both routes call putSuccess on code 200 and show the
 * server message.
 */
package com.calrodex.flutter_elvanor2021.presenter.retail;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calrodex.flutter_elvanor2021.retail.fragment.IdCardActivity;
import com.calrodex.flutter_elvanor2021.utils.Urls;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.IOException;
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

import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class IDRenzhengPresenter extends XPresent<IdCardActivity> {

    /**
     * This content type is given to both image parts in sendMultipart, whatever format the files
     * actually hold.
     */
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

    /**
     * The client is static, so it and its disk cache outlive any one presenter. The class lock
     * guards only its creation.
     */
    private static OkHttpClient sharedClient;

    public void putData(String true_name, String identity_num, File card_front, File card_back) {
        // Checks run in order and stop at the first missing value, so only one toast appears. Null
        // and empty strings are both rejected.
        if (true_name == null || true_name.isEmpty()) {
            /// 真是姓名
            ToastUtils.showShort("请填写真是姓名");
            return;
        }

        if (identity_num == null || identity_num.isEmpty()) {
            /// 身份证号
            ToastUtils.showShort("请填写身份证号");
            return;
        }

        if (card_front == null) {
            // 请上传身份证正面
            ToastUtils.showShort("请上传身份证正面");
            return;
        }

        if (card_back == null) {
            // 上传身份证背面
            ToastUtils.showShort("请上传身份证背面");
            return;
        }

        getV().showLoading();
        RxHttp.postForm("/api/retail.income/realAuth")
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .add("true_name", true_name)
                .add("identity_num", identity_num)
                .add("card_front", card_front)
                .add("card_back", card_back)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(getV()))
                .subscribe(s -> {
                    getV().hideLoading();
                    JSONObject json = new JSONObject(s);

                    if (json.getInt("code") == 200) {
                        getV().putSuccess();
                        ToastUtils.showShort(json.getString("msg"));
                    } else {
                        ToastUtils.showShort(json.getString("msg"));
                    }
                }, throwable -> {
                    getV().hideLoading();
                    ToastUtils.showShort(throwable.getMessage());
                });
    }

    /**
     * Takes the same inputs as putData but performs none of its checks, so callers must pass
     * non-null values. showLoading runs before any part is built.
     */
    public void sendMultipart(String true_name, String identity_num, File card_front, File card_back) {

        getV().showLoading();

        // The external cache directory is read on every call but used only when the client is
        // first built. Its cache is capped at 1024 * 1024 * 10 bytes, or 10 MiB.
        File externalCacheDir = getV().getExternalCacheDir();
        // One client is built on first use and shared across calls, with a 25 s connect timeout
        // and 60 s read and write timeouts.
        synchronized (IDRenzhengPresenter.class) {
            if (sharedClient == null) {
                sharedClient = new OkHttpClient.Builder()
                        .connectTimeout(25, TimeUnit.SECONDS)
                        .writeTimeout(60, TimeUnit.SECONDS)
                        .readTimeout(60, TimeUnit.SECONDS)
                        .cache(new Cache(externalCacheDir.getAbsoluteFile(), 1024 * 1024 * 10))
                        .build();
            }
        }



        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        multipartBuilder.addFormDataPart("true_name",true_name);
        multipartBuilder.addFormDataPart("identity_num",identity_num);
        // Each image goes as a file part whose field name and file name are both its key, for
        // example card_front with filename card_front.
        multipartBuilder.addFormDataPart("card_front","card_front", RequestBody.create(MEDIA_TYPE_PNG, card_front));
        multipartBuilder.addFormDataPart("card_back","card_back",RequestBody.create(MEDIA_TYPE_PNG, card_back));
        MultipartBody build = multipartBuilder.build();

        Request request = new Request.Builder()
                .url(Urls.baseUrl + "api/retail.income/realAuth")
                .addHeader("token", SPUtils.getInstance().getString("token"))
                .post(build)
                .build();



        // enqueue returns at once. Both callbacks run on an OkHttp worker thread rather than the
        // main thread, and neither is tied to the view's lifecycle.
        sharedClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure only clears the loading state; no message is shown.
                getV().hideLoading();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                getV().hideLoading();
                try {
                    // Only a successful HTTP status with JSON code 200 reaches putSuccess. An
                    // exception while reading is caught and its message shown.
                    String body = response.body().string();
                    LogUtils.i("--------------" + body);
                    JSONObject json = new JSONObject(body);
                    // A non-2xx reply whose body still parses as JSON skips putSuccess but still
                    // shows its msg. A body that is not JSON lands in the catch.
                    if (response.isSuccessful() && json.getInt("code") == 200) {
                        getV().putSuccess();
                    }
                    ToastUtils.showShort(json.getString("msg"));
                } catch (Exception e) {
                    ToastUtils.showShort(e.getMessage());
                }
            }
        });


    }
}
