package com.calrodex.flutter_elvanor2021.utils.downloadutil;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bokecc.sdk.mobile.download.DownloadListener;
import com.bokecc.sdk.mobile.download.Downloader;
import com.calrodex.flutter_elvanor2021.CCdrmApp;
import com.elvanor.wyd.ccdrm.bean.DownloadInfo;
import com.elvanor.wyd.ccdrm.dao.DownloadInfoHelper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The download queue: stored downloads split into those still to finish and those finished.
 * Status codes: 100 waiting, 200 downloading, 300 paused, 400 finished.
 * While DownloadService runs, waiting downloads start (MAX_DOWNLOADING at a time) with the CC
 * SDK's Downloader; its reports come back on the main thread, are stored through
 * DownloadInfoHelper and told to the attached observers.
 */
public class DownloadController {
    public static final int WAIT = 100;
    public static final int DOWNLOAD = 200;
    public static final int PAUSE = 300;
    public static final int FINISH = 400;

    /** Downloads running at the same time; the others wait in the queue. */
    public static final int MAX_DOWNLOADING = 1;

    public static final List<DownloaderWrapper> downloadingList = new ArrayList<>();
    public static final List<DownloaderWrapper> downloadedList = new ArrayList<>();

    private static String verificationCode;

    private static final List<WeakReference<Observer>> observers = new ArrayList<>();
    private static Handler mainHandler;
    private static boolean serviceRunning;

    public interface Observer {
        void update();
    }

    /**
     * Loads the stored downloads; needs DownloadInfoHelper.init first. A download that was running
     * when the app stopped goes back to the queue.
     */
    public static void init(String code) {
        verificationCode = code;
        mainHandler = new Handler(Looper.getMainLooper());
        observers.clear();
        serviceRunning = false;
        downloadingList.clear();
        downloadedList.clear();
        for (DownloadInfo info : DownloadInfoHelper.getInstance().getQueryAll()) {
            if (info.getStatus() == DOWNLOAD) {
                info.setStatus(WAIT);
                DownloadInfoHelper.getInstance().save(info);
            }
            (info.getStatus() == FINISH ? downloadedList : downloadingList).add(new DownloaderWrapper(info));
        }
    }

    /** Queues a video (stored as waiting); it starts when a download slot is free. */
    public static void insertDownloadInfo(String videoId, String course, String title, int type) {
        DownloadInfo info = new DownloadInfo(videoId, title, course, type, WAIT);
        DownloadInfoHelper.getInstance().insert(info);
        downloadingList.add(new DownloaderWrapper(info));
        startWaiting();
        notifyObservers();
    }

    /** A tap on a row of the downloading list: pauses a running or waiting download, requeues a paused one. */
    public static void parseItemClick(int position) {
        if (position < 0 || position >= downloadingList.size()) {
            return;
        }
        DownloaderWrapper wrapper = downloadingList.get(position);
        switch (wrapper.getStatus()) {
            case DOWNLOAD:
            case WAIT:
                wrapper.pause();
                setStatus(wrapper, PAUSE);
                break;
            case PAUSE:
                setStatus(wrapper, WAIT);
                break;
        }
        startWaiting();
        notifyObservers();
    }

    public static void attach(Observer observer) {
        for (WeakReference<Observer> ref : observers) {
            if (ref.get() == observer) {
                return;
            }
        }
        observers.add(new WeakReference<>(observer));
    }

    public static void detach(Observer observer) {
        for (Iterator<WeakReference<Observer>> it = observers.iterator(); it.hasNext(); ) {
            Observer o = it.next().get();
            if (o == null || o == observer) {
                it.remove();
            }
        }
    }

    /** Called by DownloadService: while it runs, the queue is worked off. */
    public static void setServiceRunning(boolean running) {
        serviceRunning = running;
        if (running) {
            startWaiting();
            notifyObservers();
        }
    }

    /** Where the video with this title is (or will be) stored. */
    public static File getDownloadFile(String title) {
        Context context = CCdrmApp.context;
        File dir = context.getExternalFilesDir("CCDownload");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "CCDownload");
        }
        return new File(dir, String.valueOf(title).replace('/', '_') + ".mp4");
    }

    private static void startWaiting() {
        if (!serviceRunning) {
            return;
        }
        int running = 0;
        for (DownloaderWrapper w : downloadingList) {
            if (w.getStatus() == DOWNLOAD) {
                running++;
            }
        }
        for (DownloaderWrapper w : downloadingList) {
            if (running >= MAX_DOWNLOADING) {
                break;
            }
            if (w.getStatus() == WAIT) {
                setStatus(w, DOWNLOAD);
                w.start(listener(w));
                running++;
            }
        }
    }

    private static DownloadListener listener(final DownloaderWrapper wrapper) {
        return new DownloadListener() {
            @Override
            public void handleProcess(long start, long end, String videoId) {
                mainHandler.post(() -> {
                    wrapper.setProgress(start, end);
                    notifyObservers();
                });
            }

            @Override
            public void handleException(Exception exception, int status) {
                mainHandler.post(() -> {
                    Log.i("DownloadController", "download failed: " + exception.getMessage());
                    setStatus(wrapper, PAUSE);
                    startWaiting();
                    notifyObservers();
                });
            }

            @Override
            public void handleStatus(String videoId, int status) {
                // Starts and pauses are set here when asked for; only the end comes from the SDK.
                if (status != FINISH) {
                    return;
                }
                mainHandler.post(() -> {
                    if (wrapper.getStatus() != DOWNLOAD) {
                        return;
                    }
                    setStatus(wrapper, FINISH);
                    if (downloadingList.remove(wrapper)) {
                        downloadedList.add(wrapper);
                    }
                    startWaiting();
                    notifyObservers();
                });
            }
        };
    }

    private static void setStatus(DownloaderWrapper wrapper, int status) {
        DownloadInfo info = wrapper.getDownloadInfo();
        if (info.getStatus() != status) {
            info.setStatus(status);
            DownloadInfoHelper.getInstance().save(info);
        }
    }

    private static void notifyObservers() {
        for (Iterator<WeakReference<Observer>> it = observers.iterator(); it.hasNext(); ) {
            Observer o = it.next().get();
            if (o == null) {
                it.remove();
            } else {
                o.update();
            }
        }
    }
}
