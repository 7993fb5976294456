package cn.droidlover.xdroidmvp.kit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * Small working replacement for the XDroidMvp fork's loading dialog (the fork is not served): a
 * borderless dialog with a spinning ProgressBar. getInstance() is the shared one; the screen
 * bases keep their own.
 */
public class ProgressDialog {
    private static final ProgressDialog INSTANCE = new ProgressDialog();
    private Dialog dialog;

    public static ProgressDialog getInstance() {
        return INSTANCE;
    }

    /** Shows the spinner over context (an Activity), replacing one already shown. */
    public void show(Context context, boolean cancelable) {
        dismiss();
        if (context == null) return;
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(new ProgressBar(context));
        if (d.getWindow() != null) d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.setCancelable(cancelable);
        d.setCanceledOnTouchOutside(false);
        try {
            d.show();
            dialog = d;
        } catch (RuntimeException e) {
            // the window token is gone (screen closing): nothing to show on
        }
    }

    public void dismiss() {
        Dialog d = dialog;
        dialog = null;
        if (d != null && d.isShowing()) {
            try {
                d.dismiss();
            } catch (RuntimeException e) {
                // the window was already removed with its screen
            }
        }
    }
}
