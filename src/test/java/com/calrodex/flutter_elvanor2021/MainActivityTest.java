/*
 * Robolectric tests of the start activity's channel handling: opening a native page with typed
 * extras, an unknown page answered by an error, sign-in storing the user in SPUtils, and a push
 * receiver that forwards only one message type to Flutter. Each test builds its own FlutterSide,
 * so the activity and channel are new per test.
 */
package com.calrodex.flutter_elvanor2021;

import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.SPUtils;
import com.calrodex.flutter_elvanor2021.utils.JPushReceiver;
import com.elvanor.wyd.personalcourse.view.ConversationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsTheAppAndOpensANativePageWithItsExtras() {
        // The test application must be the app's own Application class, so whatever it sets up at
        // start is in place.
        assertTrue(RuntimeEnvironment.getApplication() instanceof CCdrmApp);
        FlutterSide flutter = new FlutterSide();
        // Extras keep their types: the string and the int given here come back through
        // getStringExtra and getIntExtra.
        ConversationActivity page = flutter.open(ConversationActivity.class, "targetId", "42", "count", 3);
        assertEquals("42", page.getIntent().getStringExtra("targetId"));
        assertEquals(3, page.getIntent().getIntExtra("count", 0));
        // With checkActivities(true), Robolectric fails a startActivity for an activity not
        // declared in the manifest.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // An unknown class name is answered by an error with code NO_PAGE, which FlutterSide.call
        // turns into the string checked here.
        assertEquals("error:NO_PAGE", flutter.call("openPage", Collections.singletonMap("page", "no.such.Page")));
    }

    @Test
    public void signInStoresTheUserWhereTheCodeReadsIt() {
        new FlutterSide().signIn("tok-1", "7", "Li Lei");
        assertEquals("tok-1", SPUtils.getInstance().getString("token"));
        assertEquals("7", SPUtils.getInstance().getString("userId"));
        assertEquals("Li Lei", SPUtils.getInstance().getString("userName"));
    }

    @Test
    public void pushOfType123AsksFlutterForTheExitDialog() {
        FlutterSide flutter = new FlutterSide();
        Intent push = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
        Bundle extras = new Bundle();
        extras.putString(JPushInterface.EXTRA_EXTRA, "{\"type\":111}");
        push.putExtras(extras);
        // Delivered straight to onReceive, a push whose extra JSON has type 111 must send nothing
        // to Flutter.
        new JPushReceiver().onReceive(flutter.main, push);
        assertTrue(flutter.received.isEmpty());

        extras.putString(JPushInterface.EXTRA_EXTRA, "{\"type\":123}");
        push.putExtras(extras);
        push.addCategory("com.calrodex.flutter_elvanor2021");
        // This time the push goes out as an application broadcast with the package name as
        // category, and idling the main looper delivers it; type 123 must produce exactly one
        // showExitDialog call.
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, flutter.received.size());
        assertEquals("showExitDialog", flutter.received.get(0).method);
    }
}
