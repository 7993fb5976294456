package cn.droidlover.xdroidmvp.kit;

import java.util.Map;

/**
 * Small working replacement for the XDroidMvp fork's OkHttpUtil (the fork is not served): the
 * same form POST as OkHttp3Utils, with its own callback type.
 */
public class OkHttpUtil {

    public interface ComBack {
        void onSuccess(String result) throws Exception;

        void onError(String error) throws Exception;
    }

    public static void doPost(String url, Map<String, ?> params, ComBack back) {
        OkHttp3Utils.doPost(url, params, new OkHttp3Utils.ComBack() {
            @Override
            public void onSuccess(String result) throws Exception {
                back.onSuccess(result);
            }

            @Override
            public void onError(String error) throws Exception {
                back.onError(error);
            }
        });
    }
}
