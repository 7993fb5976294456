/*
 * Opens the retail message page through FlutterSide against a fresh backend and checks either the
 * fetched title or the error toast. The failure test covers two paths: an id the backend answers
 * with an error message, and a stopped backend, where any toast is accepted.
 */
package com.calrodex.flutter_elvanor2021.retail;

import android.widget.TextView;

import com.calrodex.flutter_elvanor2021.FlutterSide;
import com.calrodex.flutter_elvanor2021.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** A retail message opened from the start: its detail comes over RxHttp from the backend. */
@RunWith(RobolectricTestRunner.class)
public class MsgHtmlActivityTest {
    private Backend backend;

    @Before
    public void startBackend() {
        backend = Backend.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void showsTheMessageFetchedFromTheServer() {
        FlutterSide flutter = new FlutterSide();
        flutter.signIn("tok", "1", "demo");
        MsgHtmlActivity page = flutter.open(MsgHtmlActivity.class, "msg_id", "2");
        TextView title = page.findViewById(R.id.html_tv_title);
        // The title appears only after the request comes back, so it is polled.
        FlutterSide.waitFor(() -> title.getText().toString().equals("佣金结算说明"));
    }

    @Test
    public void failedRequestsShowTheirToast() {
        FlutterSide flutter = new FlutterSide();
        // No sign-in happens here; the backend still answers the unknown id with its error text,
        // which becomes the toast.
        flutter.open(MsgHtmlActivity.class, "msg_id", "99");
        FlutterSide.waitFor(() -> FlutterSide.toast() != null);
        assertEquals("消息不存在", FlutterSide.toast());

        // With the backend down, the request fails before any server reply, so only the toast's
        // presence is checked. ShadowToast.reset clears the first toast so the wait cannot see it
        // again.
        backend.stop();
        ShadowToast.reset();
        flutter.open(MsgHtmlActivity.class, "msg_id", "1");
        FlutterSide.waitFor(() -> FlutterSide.toast() != null);
        assertNotNull(FlutterSide.toast());
        backend = Backend.start();
    }
}
