package com.calrodex.flutter_elvanor2021.utils.downloadutil;

import com.elvanor.wyd.ccdrm.bean.DownloadInfo;
import com.elvanor.wyd.ccdrm.dao.DownloadInfoHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The download queue: stored downloads split into those still to finish and those finished.
 * Status codes: 100 waiting, 200 downloading, 300 paused, 400 finished.
 */
public class DownloadController {
    public static final int WAIT = 100;
    public static final int DOWNLOAD = 200;
    public static final int PAUSE = 300;
    public static final int FINISH = 400;

    public static final List<DownloaderWrapper> downloadingList = new ArrayList<>();
    public static final List<DownloaderWrapper> downloadedList = new ArrayList<>();

    private static String verificationCode;

    /**
     * Loads the stored downloads; needs DownloadInfoHelper.init first.
     */
    public static void init(String code) {
        verificationCode = code;
        downloadingList.clear();
        downloadedList.clear();
        for (DownloadInfo info : DownloadInfoHelper.getInstance().getQueryAll()) {
            (info.getStatus() == FINISH ? downloadedList : downloadingList).add(new DownloaderWrapper(info));
        }
    }
}
