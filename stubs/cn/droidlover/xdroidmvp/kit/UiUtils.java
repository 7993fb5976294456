package cn.droidlover.xdroidmvp.kit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Small working replacement for the XDroidMvp fork's UiUtils (the fork is not served).
 */
public class UiUtils {
    /** Inflates layoutId without a parent. */
    public static View getInflaterView(Context context, int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }
}
