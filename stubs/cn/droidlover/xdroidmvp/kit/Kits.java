package cn.droidlover.xdroidmvp.kit;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Small working replacement for the XDroidMvp fork's Kits helpers (the fork is not served).
 */
public class Kits {
    public static class Package {
        /** True when v is an EditText and the touch lies outside it, so the keyboard should close. */
        public static boolean isShouldHideKeyboard(View v, MotionEvent event) {
            if (!(v instanceof EditText)) return false;
            int[] loc = new int[2];
            v.getLocationInWindow(loc);
            float x = event.getX();
            float y = event.getY();
            return x < loc[0] || x > loc[0] + v.getWidth() || y < loc[1] || y > loc[1] + v.getHeight();
        }
    }
}
