package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the Umeng share SDK (a service, not rebuilt here). Nobody is signed in for real:
 * {@link #getPlatformInfo} answers onStart, then onComplete with a user
 * map whose values are all marked "standin" (stable per platform, so the backend sees one user).
 */
public class UMShareAPI {

    /** The action code passed to UMAuthListener. */
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Stand-in sign-in plus profile: answers with the stand-in user's tokens and profile. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_GET_PROFILE, listener);
    }

    /** Nothing to do: no platform app is started by the stand-in. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static void answer(SHARE_MEDIA platform, int action, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        String id = "standin-" + String.valueOf(platform).toLowerCase(Locale.ROOT);
        Map<String, String> data = new HashMap<>();
        data.put("openid", id + "-openid");
        data.put("uid", id + "-uid");
        data.put("unionid", id + "-unionid");
        data.put("access_token", id + "-access-token");
        data.put("name", "Stand-in user (no real sign-in)");
        data.put("city", "standin-city");
        data.put("province", "standin-province");
        // Empty: there is no avatar to load for the stand-in user.
        data.put("profile_image_url", "");
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(platform, action, data));
    }
}
