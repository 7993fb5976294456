/*
 * Robolectric tests that call "wxLogin" over FlutterSide's method channel and follow an unbound
 * login through the bind popup it shows, against a local Backend that is started and stopped
 * around each test. invokeWxLogin stores whatever the channel answers in the one-slot answer
 * array, which the tests poll. A success stores the result, an error stores "error:" plus its
 * code, and an unimplemented call stores "notImplemented". codes() reads the verification codes
 * the backend keeps under the "app:bind" key, each keyed "mobile:" or "email:" plus the account.
 */
package com.calrodex.flutter_elvanor2021.utils;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calrodex.flutter_elvanor2021.FlutterSide;
import com.calrodex.flutter_elvanor2021.R;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import io.flutter.plugin.common.MethodChannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WeChat login asked for by the Flutter side: a login with an unbound account goes through the bind popup. */
@RunWith(RobolectricTestRunner.class)
public class MyUMAuthListenerTest {
    private Backend backend;
    /**
     * One slot, so the anonymous Result can write it. Null means no answer yet, and tests set it
     * back to null before calling again.
     */
    private final Object[] answer = new Object[1];

    @Before
    public void startBackend() {
        backend = Backend.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void bindsTheWechatAccountByPhoneThenSignsInAtOnce() throws Exception {
        FlutterSide flutter = new FlutterSide();
        PopupWindow pop = wxLogin(flutter);
        View view = pop.getContentView();
        ((EditText) view.findViewById(R.id.pop_bind_et1)).setText("13800138000");
        view.findViewById(R.id.pop_bind_tv_code).performClick();
        // A phone's code is stored under "mobile:" plus the number.
        FlutterSide.waitFor(() -> codes().has("mobile:13800138000"));
        ((EditText) view.findViewById(R.id.pop_bind_et2)).setText(codes().get("mobile:13800138000").getAsString());
        view.findViewById(R.id.pop_bind_tv_star).performClick();
        // The channel answers only once the bind is done, with the user as a JSON string.
        FlutterSide.waitFor(() -> answer[0] != null);
        assertEquals("绑定成功", FlutterSide.toast());
        assertFalse(pop.isShowing());
        JSONObject user = new JSONObject((String) answer[0]);
        assertEquals("101", user.getString("user_id"));
        assertEquals("李明", user.getString("username"));

        // A second login after binding answers at once with the same user id, and no new popup is
        // created: the latest popup is still the first.
        answer[0] = null;
        invokeWxLogin(flutter);
        FlutterSide.waitFor(() -> answer[0] != null);
        assertEquals("101", new JSONObject((String) answer[0]).getString("user_id"));
        assertSame(pop, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void sendsACodeOnlyToAWellFormedPhoneOrEmailAndBindsOnlyWithIt() {
        FlutterSide flutter = new FlutterSide();
        View view = wxLogin(flutter).getContentView();
        EditText account = view.findViewById(R.id.pop_bind_et1);
        TextView send = view.findViewById(R.id.pop_bind_tv_code);
        // Ten digits, eleven digits with a wrong second digit, an email with no dot after the @,
        // and an empty field each get the same toast. The toast is reset before each, so every
        // wait sees its own click's toast.
        for (String wrong : new String[]{"1380013800", "12800138000", "liming@example", ""}) {
            ShadowToast.reset();
            account.setText(wrong);
            send.performClick();
            FlutterSide.waitFor(() -> "请输入正确的手机号或邮箱".equals(FlutterSide.toast()));
        }
        // None of the refused inputs stored a code or started the countdown.
        assertEquals(0, codes().size());
        assertTrue(send.isEnabled());

        account.setText("new.user@example.com");
        send.performClick();
        FlutterSide.waitFor(() -> codes().has("email:new.user@example.com"));
        FlutterSide.waitFor(() -> !send.isEnabled());
        ((EditText) view.findViewById(R.id.pop_bind_et2)).setText("x" + codes().get("email:new.user@example.com").getAsString());
        view.findViewById(R.id.pop_bind_tv_star).performClick();
        FlutterSide.waitFor(() -> "验证码错误".equals(FlutterSide.toast()));
        // A wrong code gets no answer on the channel.
        assertNull(answer[0]);
    }

    private JsonObject codes() {
        return backend.store.userMap("app:bind", "codes");
    }

    private PopupWindow wxLogin(FlutterSide flutter) {
        invokeWxLogin(flutter);
        // The popup appears after the call returns, so it is polled for.
        FlutterSide.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private void invokeWxLogin(FlutterSide flutter) {
        flutter.channel.invokeMethod("wxLogin", null, new MethodChannel.Result() {
            public void success(Object result) { answer[0] = result; }
            public void error(String code, String message, Object details) { answer[0] = "error:" + code; }
            public void notImplemented() { answer[0] = "notImplemented"; }
        });
    }
}
