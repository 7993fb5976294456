package com.calrodex.flutter_elvanor2021;

import android.app.Activity;

import com.calrodex.flutter_elvanor2021.retail.MsgHtmlActivity;
import com.calrodex.flutter_elvanor2021.retail.ShenqingSuccessActivity;
import com.calrodex.flutter_elvanor2021.retail.fragment.IdCardActivity;
import com.elvanor.wyd.personalcourse.view.ConversationActivity;
import com.elvanor.wyd.personalcourse.view.PdfActivity;
import com.elvanor.wyd.personalcourse.view.question.activity.HdActivity;
import com.elvanor.wyd.personalcourse.view.rytest.activity.NoteEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

import static org.junit.Assert.assertTrue;

/** Every built screen opens from the start with all the resources it inflates. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void everyBuiltScreenOpensFromTheStart() {
        Backend backend = Backend.start();
        try {
            FlutterSide flutter = new FlutterSide();
            flutter.signIn("tok", "1", "demo");
            Object[][] pages = {
                    {ConversationActivity.class, "targetId", "42"},
                    {MsgHtmlActivity.class, "msg_id", "1"},
                    {ShenqingSuccessActivity.class, "money", "100", "bank_name", "示例银行", "bank_num", "6222"},
                    {IdCardActivity.class},
                    {PdfActivity.class},
                    {HdActivity.class, "qid", "1"},
                    {NoteEditActivity.class, "tid", 1},
            };
            for (Object[] page : pages) {
                Object[] extras = java.util.Arrays.copyOfRange(page, 1, page.length);
                @SuppressWarnings("unchecked")
                Activity screen = flutter.open((Class<Activity>) page[0], extras);
                assertTrue(page[0] + " shows its layout", screen.getWindow().getDecorView().isShown());
            }
        } finally {
            backend.stop();
        }
    }
}
