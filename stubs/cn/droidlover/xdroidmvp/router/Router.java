package cn.droidlover.xdroidmvp.router;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Small working replacement for the XDroidMvp fork's Router (the fork is not served): a builder
 * for starting one activity from another with extras, optionally for a result.
 */
public class Router {
    private final Activity from;
    private Class<?> to;
    private final Bundle extras = new Bundle();
    private int requestCode = -1;

    private Router(Activity from) {
        this.from = from;
    }

    public static Router newIntent(Activity from) {
        return new Router(from);
    }

    public Router to(Class<?> target) {
        to = target;
        return this;
    }

    public Router putString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Router putInt(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    /** Starts for a result with this code (delivered to the starting activity). */
    public Router requestCode(int code) {
        requestCode = code;
        return this;
    }

    /** Starts the target; does nothing without a starting activity (e.g. a detached fragment). */
    public void launch() {
        if (from == null || to == null) return;
        Intent intent = new Intent(from, to).putExtras(extras);
        if (requestCode >= 0) from.startActivityForResult(intent, requestCode);
        else from.startActivity(intent);
    }

    /** Closes the activity (none given: nothing happens). */
    public static void pop(Activity activity) {
        if (activity != null) activity.finish();
    }
}
