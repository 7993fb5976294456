package com.calrodex.flutter_elvanor2021.utils.downloadutil;

import android.content.Context;
import android.text.format.Formatter;

import com.bokecc.sdk.mobile.download.DownloadListener;
import com.bokecc.sdk.mobile.download.Downloader;
import com.elvanor.wyd.ccdrm.bean.DownloadInfo;

/**
 * A stored download as the download list shows it, with the CC SDK Downloader that fetches it.
 */
public class DownloaderWrapper {
    private final DownloadInfo downloadInfo;
    private Downloader downloader;
    /** Bytes per second, measured over about a second. */
    private long speed;
    private long speedBytes;
    private long speedTime;

    public DownloaderWrapper(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public int getStatus() {
        return downloadInfo.getStatus();
    }

    /** Starts (or goes on with) the download into the file named after the title. */
    void start(DownloadListener listener) {
        if (downloader == null) {
            downloader = new Downloader(DownloadController.getDownloadFile(downloadInfo.getTitle()), downloadInfo.getVideoId());
        }
        downloader.setDownloadListener(listener);
        speed = 0;
        speedTime = System.nanoTime() / 1000000;
        speedBytes = downloadInfo.getStart();
        downloader.start();
    }

    void pause() {
        if (downloader != null) {
            downloader.pause();
        }
    }

    void setProgress(long start, long end) {
        downloadInfo.setStart(start);
        downloadInfo.setEnd(end);
        long now = System.nanoTime() / 1000000;
        if (now - speedTime >= 1000) {
            speed = (start - speedBytes) * 1000 / (now - speedTime);
            speedTime = now;
            speedBytes = start;
        }
    }

    /** The download rate while downloading, else empty. */
    public String getSpeed(Context context) {
        if (getStatus() != DownloadController.DOWNLOAD) {
            return "";
        }
        return Formatter.formatShortFileSize(context, speed) + "/s";
    }

    /** "done / whole", empty before the size is known. */
    public String getDownloadProgressText(Context context) {
        if (downloadInfo.getEnd() <= 0) {
            return "";
        }
        return Formatter.formatShortFileSize(context, downloadInfo.getStart()) + " / "
                + Formatter.formatShortFileSize(context, downloadInfo.getEnd());
    }

    /** Percent done, 0 to 100. */
    public long getDownloadProgressBarValue() {
        long end = downloadInfo.getEnd();
        return end <= 0 ? 0 : Math.min(100, downloadInfo.getStart() * 100 / end);
    }
}
