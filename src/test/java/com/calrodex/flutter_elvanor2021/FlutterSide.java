package com.calrodex.flutter_elvanor2021;

import android.app.Activity;
import android.content.Intent;

import com.calrodex.flutter_elvanor2021.utils.MethodChannelUtils;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: plays the Flutter side of a launched MainActivity on the channel "com.elvanor.flutter". */
public class FlutterSide {
    public final MainActivity main;
    public final MethodChannel channel;
    /** Calls that the native side made to Flutter. */
    public final List<MethodCall> received = new ArrayList<>();

    public FlutterSide() {
        MethodChannelUtils.methodChannel_toFlutter = null;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        channel = new MethodChannel(main.getFlutterEngine().getDartExecutor().getDartMessenger(), "com.elvanor.flutter");
        channel.setMethodCallHandler((call, result) -> {
            received.add(call);
            result.success(null);
        });
    }

    /** Calls a native method and returns what it answered ("error:" + code for an error). */
    public Object call(String method, Object args) {
        Object[] answer = new Object[1];
        channel.invokeMethod(method, args, new MethodChannel.Result() {
            public void success(Object result) { answer[0] = result; }
            public void error(String code, String message, Object details) { answer[0] = "error:" + code; }
            public void notImplemented() { answer[0] = "notImplemented"; }
        });
        return answer[0];
    }

    public void signIn(String token, String userId, String userName) {
        Map<String, Object> user = new HashMap<>();
        user.put("token", token);
        user.put("userId", userId);
        user.put("userName", userName);
        call("setUser", user);
    }

    /** Opens the page with the extras given as key, value pairs and returns the started screen. */
    public <T extends Activity> T open(Class<T> page, Object... extras) {
        Map<String, Object> args = new HashMap<>();
        args.put("page", page.getName());
        for (int i = 0; i < extras.length; i += 2) {
            args.put((String) extras[i], extras[i + 1]);
        }
        call("openPage", args);
        Intent started = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(page, started).setup().get();
    }
}
