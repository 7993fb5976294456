package com.calrodex.flutter_elvanor2021;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

import static org.junit.Assert.assertTrue;

/** Every screen of the manifest opens from the start with all the resources it inflates. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    @SuppressWarnings("unchecked")
    public void everyScreenOpensFromTheStart() throws Exception {
        Backend backend = Backend.start();
        try {
            ActivityInfo[] screens = RuntimeEnvironment.getApplication().getPackageManager()
                    .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            for (ActivityInfo screen : screens) {
                // MainActivity is the start itself; AnswerActivity needs the answer object that
                // the question detail hands it (QuestionForumTest opens it that way)
                if (screen.name.endsWith(".MainActivity") || screen.name.endsWith(".AnswerActivity")) {
                    continue;
                }
                FlutterSide flutter = new FlutterSide();
                flutter.signIn("tok", "1", "demo");
                Activity page = flutter.open((Class<Activity>) Class.forName(screen.name));
                FlutterSide.waitFor(() -> true);
                assertTrue(screen.name + " shows its layout", page.getWindow().getDecorView().isShown());
            }
        } finally {
            backend.stop();
        }
    }
}
