package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Umeng share SDK (a service, not rebuilt here). {@link #open()} shows a plain
 * dialog listing the display platforms, then the added buttons; the choice goes to the
 * ShareBoardlistener (without one, the media is shared to the chosen platform). {@link #share()}
 * shares nothing for real: it logs the media and reports onStart, then onResult, to the
 * UMShareListener.
 */
public class ShareAction {

    private static final String TAG = "UmengStandIn";

    private final Activity activity;
    private final List<SnsPlatform> board = new ArrayList<>();
    private final List<SnsPlatform> buttons = new ArrayList<>();
    private ShareBoardlistener boardListener;
    private UMWeb media;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        board.clear();
        for (SHARE_MEDIA p : platforms) {
            board.add(new SnsPlatform(p.getShowWord(), p.name(), null, null, p));
        }
        return this;
    }

    /** Adds a board entry of the app's own; choosing it gives the listener a null SHARE_MEDIA. */
    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        buttons.add(new SnsPlatform(showWord, keyword, icon, grayIcon, null));
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        this.boardListener = listener;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /** Shows the share board. */
    public void open() {
        List<SnsPlatform> entries = new ArrayList<>(board);
        entries.addAll(buttons);
        String[] labels = new String[entries.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = entries.get(i).mShowWord;
        }
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(labels, (dialog, which) -> {
                    SnsPlatform chosen = entries.get(which);
                    if (boardListener != null) {
                        boardListener.onclick(chosen, chosen.mPlatform);
                    } else if (chosen.mPlatform != null) {
                        setPlatform(chosen.mPlatform).share();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /** Pretends to share the media to the platform set: onStart now, onResult just after. */
    public void share() {
        final SHARE_MEDIA target = platform;
        Log.i(TAG, "share (stand-in, nothing is sent) to " + target + ": " + media);
        if (callback == null) {
            return;
        }
        if (target == null) {
            callback.onError(null, new IllegalStateException("no platform set"));
            return;
        }
        final UMShareListener listener = callback;
        listener.onStart(target);
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(target));
    }
}
