package com.calrodex.flutter_elvanor2021.utils.downloadutil;

import com.elvanor.wyd.ccdrm.bean.DownloadInfo;

/**
 * A stored download as the download list shows it.
 */
public class DownloaderWrapper {
    private final DownloadInfo downloadInfo;

    public DownloaderWrapper(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public int getStatus() {
        return downloadInfo.getStatus();
    }
}
