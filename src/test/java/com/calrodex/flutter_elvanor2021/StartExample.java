/*
 * Starts the backend replacement, signs in and opens one screen through FlutterSide using values
 * from system properties, then idles the main looper for about three seconds. After that it prints
 * the opened screen's extras and every visible non-empty text. The backend is stopped in a finally
 * block even when opening or printing fails.
 */
package com.calrodex.flutter_elvanor2021;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start example (run only by name): starts the backend replacement, launches
 * MainActivity under Robolectric, plays the Flutter side's sign-in and open-page calls, and prints
 * the texts the opened screen shows once its requests are answered.
 *   mvn -B test -Dtest=StartExample -Dpage=CLASS [-Dextras=k=v,k=v] [-Dtoken=T -DuserId=U -DuserName=N]
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        Backend backend = Backend.start();
        try {
            show();
        } finally {
            backend.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private void show() throws Exception {
        FlutterSide flutter = new FlutterSide();
        flutter.signIn(System.getProperty("token", "demo-token"), System.getProperty("userId", "1"),
                System.getProperty("userName", "demo"));
        // An absent or empty extras property gives no pairs; otherwise pairs are split at commas
        // and each at its first '=' only, so a value may itself contain '='.
        String[] pairs = System.getProperty("extras", "").isEmpty() ? new String[0] : System.getProperty("extras").split(",");
        Object[] extras = new Object[pairs.length * 2];
        for (int i = 0; i < pairs.length; i++) {
            String[] kv = pairs[i].split("=", 2);
            extras[2 * i] = kv[0];
            // One to nine digits, optionally negative, become an Integer, so the value always fits
            // an int; true and false become Boolean; anything else stays a String. For example
            // count=3,flag=true,id=1234567890 gives 3, true and the string 1234567890.
            extras[2 * i + 1] = kv[1].matches("-?\\d{1,9}") ? (Object) Integer.valueOf(kv[1])
                    : kv[1].equals("true") || kv[1].equals("false") ? (Object) Boolean.valueOf(kv[1]) : kv[1];
        }
        Class<? extends Activity> page = (Class<? extends Activity>) Class.forName(System.getProperty("page",
                "com.elvanor.wyd.personalcourse.view.ConversationActivity"));
        Activity screen = flutter.open(page, extras);
        long until = System.currentTimeMillis() + 3000;
        // The condition holds only once three seconds have passed, so waitFor keeps idling the
        // main looper that long, letting backend answers arrive well inside its ten-second limit.
        FlutterSide.waitFor(() -> System.currentTimeMillis() > until);
        System.out.println("== opened " + screen.getClass().getName() + " with " + screen.getIntent().getExtras());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden view is skipped together with everything beneath it.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
