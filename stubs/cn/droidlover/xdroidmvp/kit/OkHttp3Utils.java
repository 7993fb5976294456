package cn.droidlover.xdroidmvp.kit;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Small working replacement for the XDroidMvp fork's OkHttp3Utils (the fork is not served): real
 * HTTP through OkHttp. GETs and form POSTs run asynchronously; the body of a 2xx reply goes to
 * ComBack.onSuccess, a failure or other status to onError, both on the main thread. Exceptions a
 * callback throws are logged and dropped. The "2" variants behave the same.
 */
public class OkHttp3Utils {
    private static final String TAG = "OkHttp3Utils";
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public interface ComBack {
        void onSuccess(String result) throws Exception;

        void onError(String error) throws Exception;
    }

    public static void doGet(String url, ComBack back) {
        enqueue(new Request.Builder().url(url).get(), back);
    }

    public static void doGet2(String url, ComBack back) {
        doGet(url, back);
    }

    /** Form POST of params; null values are sent as empty strings. */
    public static void doPost(String url, Map<String, ?> params, ComBack back) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
            }
        }
        enqueue(new Request.Builder().url(url).post(form.build()), back);
    }

    public static void doPost2(String url, Map<String, ?> params, ComBack back) {
        doPost(url, params, back);
    }

    private static void enqueue(Request.Builder request, ComBack back) {
        CLIENT.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(back, false, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    String text = body == null ? "" : body.string();
                    if (response.isSuccessful()) deliver(back, true, text);
                    else deliver(back, false, "HTTP " + response.code() + " " + text);
                } catch (IOException e) {
                    deliver(back, false, String.valueOf(e.getMessage()));
                }
            }
        });
    }

    private static void deliver(ComBack back, boolean ok, String text) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                if (ok) back.onSuccess(text);
                else back.onError(text);
            } catch (Exception e) {
                Log.e(TAG, "callback failed", e);
            }
        });
    }
}
