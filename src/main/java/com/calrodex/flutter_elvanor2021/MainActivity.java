package com.calrodex.flutter_elvanor2021;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.reflect.TypeToken;
import com.calrodex.flutter_elvanor2021.utils.MethodChannelUtils;
import com.elvanor.wyd.personalcourse.view.LiveHomeActivity;
import com.calrodex.flutter_elvanor2021.utils.MyUMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;
import java.util.Map;

import cn.droidlover.xdroidmvp.bean.VideoListData;
import cn.droidlover.xdroidmvp.kit.GsonHelper;
import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

/**
 * Launcher: hosts the Flutter screens and joins them to the native pages. On the channel
 * "com.elvanor.flutter" the Flutter side hands over the signed-in user ("setUser": token, userId,
 * userName) and opens a native page by class name ("openPage": page, and the extras to pass);
 * "wxLogin" signs in with WeChat (Umeng) and answers with the user info once the account is bound;
 * "downloadVideos" (a list of {course, video_id}) opens the video download picker.
 */
public class MainActivity extends FlutterActivity {
    private static final String CHANNEL = "com.elvanor.flutter";

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        BinaryMessenger messenger = flutterEngine.getDartExecutor().getBinaryMessenger();
        MethodChannelUtils.init(messenger);
        new MethodChannel(messenger, CHANNEL).setMethodCallHandler((call, result) -> {
            switch (call.method) {
                case "setUser":
                    for (String key : new String[]{"token", "userId", "userName"}) {
                        Object value = call.argument(key);
                        SPUtils.getInstance().put(key, value == null ? "" : String.valueOf(value));
                    }
                    result.success(null);
                    break;
                case "openPage":
                    openPage(call.arguments(), result);
                    break;
                case "downloadVideos":
                    DownVideoActivity.startUI(this, GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson((Object) call.arguments()),
                            new TypeToken<List<VideoListData.ListBean.ChidsBeanX.ChidsBean>>() { }.getType()));
                    result.success(true);
                    break;
                case "wxLogin":
                    UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new MyUMAuthListener(this, result));
                    break;
                default:
                    result.notImplemented();
            }
        });
    }

    /** Starts the activity named by "page"; every other argument becomes an extra of its own type. */
    private void openPage(Map<String, Object> args, MethodChannel.Result result) {
        Intent intent = new Intent().setClassName(this, String.valueOf(args.get("page")));
        for (Map.Entry<String, Object> e : args.entrySet()) {
            Object v = e.getValue();
            if (e.getKey().equals("page") || v == null) continue;
            if (v instanceof Integer) intent.putExtra(e.getKey(), (Integer) v);
            else if (v instanceof Long) intent.putExtra(e.getKey(), (Long) v);
            else if (v instanceof Double) intent.putExtra(e.getKey(), (Double) v);
            else if (v instanceof Boolean) intent.putExtra(e.getKey(), (Boolean) v);
            else intent.putExtra(e.getKey(), String.valueOf(v));
        }
        LiveHomeActivity.setCourse(args); // the course context (coidnow, class_id, tips values)
        try {
            startActivity(intent);
            result.success(true);
        } catch (ActivityNotFoundException e) {
            result.error("NO_PAGE", e.getMessage(), null);
        }
    }
}
