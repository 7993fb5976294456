package cn.droidlover.xdroidmvp.kit.bitmap;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Small working replacement for the XDroidMvp fork's GlideUtils (the fork is not served): image
 * loading through Glide. Loads for a destroyed Activity are skipped (Glide would throw).
 */
public class GlideUtils {

    /** Loads url as it is. */
    public static void show(Context context, ImageView view, String url) {
        if (usable(context)) Glide.with(context).load(url).into(view);
    }

    /** Loads url cropped to a circle. */
    public static void loadCircleImage(Context context, String url, ImageView view) {
        if (usable(context)) Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(view);
    }

    /** Round avatar: url cropped to a circle. */
    public static void loadRoundCircleImage(Context context, String url, ImageView view) {
        loadCircleImage(context, url, view);
    }

    public static void loadRoundCircleImage(Context context, ImageView view, String url) {
        loadCircleImage(context, url, view);
    }

    private static boolean usable(Context context) {
        if (context == null) return false;
        return !(context instanceof Activity) || !((Activity) context).isDestroyed();
    }
}
