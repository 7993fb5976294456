/*
 * Declares Retrofit form POST calls: getTips goes to a fixed endpoint and is parsed as the shared
 * response type, while executePost goes to any given path and returns the raw body.
 */
package com.elvanor.wyd.personalcourse.net;

import cn.droidlover.xdroidmvp.bean.BaseHttpResponse;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ApiService {
    @FormUrlEncoded
    @POST("api/v1.Combo/tips")
    Flowable<BaseHttpResponse> getTips(@FieldMap Map<String, String> params);

    /**
     * The path is marked encoded, so slashes in it stay path separators.
     */
    @FormUrlEncoded
    @POST("{path}")
    Flowable<ResponseBody> executePost(@Path(value = "path", encoded = true) String path, @FieldMap Map<String, String> params);
}
