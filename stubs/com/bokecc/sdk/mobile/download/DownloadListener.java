package com.bokecc.sdk.mobile.download;

/**
 * Stand-in for the CC video SDK's download listener (a video SDK service, not rebuilt here): told
 * of a Downloader's progress (bytes written so far of the whole), status changes (Downloader's
 * WAIT/DOWNLOAD/PAUSE/FINISH) and failures. Called on the downloader's own thread.
 */
public interface DownloadListener {
    void handleProcess(long start, long end, String videoId);

    void handleException(Exception exception, int status);

    void handleStatus(String videoId, int status);
}
