package com.calrodex.flutter_elvanor2021;

import android.app.Activity;
import android.content.Intent;

import com.calrodex.flutter_elvanor2021.utils.MethodChannelUtils;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

/** Test helper: plays the Flutter side of a launched MainActivity on the channel "com.elvanor.flutter". */
public class FlutterSide {
    public final MainActivity main;
    public final MethodChannel channel;
    /** Calls that the native side made to Flutter. */
    public final List<MethodCall> received = new ArrayList<>();

    public FlutterSide() {
        // state that outlives a test in the same JVM: the channel, the app that blankj's Utils
        // keeps, ButterKnife's click debounce, which a test may leave switched off, and the
        // picture selector's image engine (dropped when the selector closes) and last open (it
        // ignores an open within 800 ms of it, on a clock that starts again with each test)
        MethodChannelUtils.methodChannel_toFlutter = null;
        com.blankj.utilcode.util.Utils.init(org.robolectric.RuntimeEnvironment.getApplication());
        com.luck.picture.lib.config.PictureSelectionConfig.destroy();
        try {
            java.lang.reflect.Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            debounce.setAccessible(true);
            debounce.set(null, true);
            java.lang.reflect.Field lastOpen = com.luck.picture.lib.tools.DoubleUtils.class.getDeclaredField("lastClickTime");
            lastOpen.setAccessible(true);
            lastOpen.set(null, android.os.SystemClock.uptimeMillis() - 800);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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

    /** Runs the main looper until the condition holds (answers from the backend arrive on it). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Text of the latest toast (ToastUtils shows it in a view of its own), or null. */
    public static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        return toast == null ? null : text(toast.getView());
    }

    private static String text(android.view.View view) {
        if (view instanceof android.widget.TextView) {
            return ((android.widget.TextView) view).getText().toString();
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                String t = text(((android.view.ViewGroup) view).getChildAt(i));
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
