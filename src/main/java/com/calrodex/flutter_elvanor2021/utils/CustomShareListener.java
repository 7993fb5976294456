/*
 * Reports the outcome of a share made through the share SDK as a short toast. Success, failure and
 * cancel each get their own message, and the start of a share shows nothing. The activity is kept
 * only to check that it still exists before a toast is shown.
 */
package com.calrodex.flutter_elvanor2021.utils;

import android.app.Activity;

import com.blankj.utilcode.util.ToastUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.ref.WeakReference;

/**
 * Tells the user how a share went.
 */
public class CustomShareListener implements UMShareListener {

    /**
     * Held weakly, so a pending share callback does not keep the activity from being
     * garbage-collected; get() returns null once it has been.
     */
    private final WeakReference<Activity> mActivity;

    public CustomShareListener(Activity activity) {
        mActivity = new WeakReference<>(activity);
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        if (mActivity.get() != null) {
            ToastUtils.showShort("分享成功");
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        if (mActivity.get() != null) {
            ToastUtils.showShort("分享失败");
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        if (mActivity.get() != null) {
            ToastUtils.showShort("分享已取消");
        }
    }
}
