package com.bokecc.sdk.mobile.play;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * Stand-in for the CC video SDK's player (a video SDK service, not rebuilt here). It decodes
 * nothing: for a local (downloaded) file, prepareAsync() checks that the DRM server port is set
 * and that the file is there and not empty; for an online video (setVideoPlayInfo) that the port
 * is set and the video id is not empty; then it reports onPrepared (else onError) on the main
 * thread; start() and pause() only switch isPlaying().
 */
public class DWMediaPlayer {
    public static final int MEDIA_ERROR_NO_FILE = 1;
    public static final int MEDIA_ERROR_NO_DRM = 2;

    public interface OnPreparedListener {
        void onPrepared(DWMediaPlayer player);
    }

    public interface OnErrorListener {
        boolean onError(DWMediaPlayer player, int what, int extra);
    }

    public interface OnCompletionListener {
        void onCompletion(DWMediaPlayer player);
    }

    private int drmServerPort;
    private String path;
    private String videoId;
    private boolean playing;
    private OnPreparedListener onPreparedListener;
    private OnErrorListener onErrorListener;
    private OnCompletionListener onCompletionListener;

    public void setDRMServerPort(int port) {
        drmServerPort = port;
    }

    public void setDataSource(String path) {
        this.path = path;
    }

    /** Online play of the account's video videoId (the account values are not checked). */
    public void setVideoPlayInfo(String videoId, String userId, String apiKey, String verificationCode, Context context) {
        this.videoId = videoId;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    /** Kept for the caller; with nothing decoded, a video never reaches its end here. */
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void prepareAsync() {
        File file = path == null ? null : new File(path);
        int error = drmServerPort <= 0 ? MEDIA_ERROR_NO_DRM
                : videoId != null ? (videoId.isEmpty() ? MEDIA_ERROR_NO_FILE : 0)
                : file == null || !file.isFile() || file.length() == 0 ? MEDIA_ERROR_NO_FILE : 0;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != 0) {
                if (onErrorListener != null) {
                    onErrorListener.onError(this, error, 0);
                }
            } else if (onPreparedListener != null) {
                onPreparedListener.onPrepared(this);
            }
        });
    }

    public void start() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void release() {
        playing = false;
        onPreparedListener = null;
        onErrorListener = null;
        onCompletionListener = null;
    }
}
