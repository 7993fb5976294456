/*
 * Downloads a url to a path on a new thread per call and reports through DownListener from that
 * thread, not the caller's. The call order is downStart, then repeated downProgress, then exactly
 * one of downSuccess or downFailed, except that a throw from inside downSuccess is itself reported
 * as downFailed. A cancelled flag shared by the object lets cacleDown stop the copy loop. The
 * bytes go to path + ".part", which is deleted on cancel or on an exception and renamed to path
 * only after the copy completes.
 */
package com.elvanor.wyd.personalcourse.utils.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file on a worker thread and reports to its DownListener from that thread: start,
 * progress (percent and bytes per second), success (the url) or failure (a description). The data
 * goes to "path.part" and is renamed to path when complete, so a cancelled or broken download
 * leaves no file under the final name.
 */
public class DownUtil {
    private final DownListener listener;
    /**
     * The flag is volatile, so a write made by cacleDown on another thread is seen by the copy
     * loop; one flag serves every download started from this object.
     */
    private volatile boolean cancelled;

    public DownUtil(DownListener listener) {
        this.listener = listener;
    }

    public void downFile(final String url, final String path) {
        // The flag is reset before the thread starts, so a cancel made before this call does not
        // stop the new download.
        cancelled = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                File target = new File(path);
                File part = new File(path + ".part");
                HttpURLConnection connection = null;
                try {
                    // This is reported before connecting, so listeners hear of the start even when
                    // the connection then fails.
                    listener.downStart();
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);
                    // On any status other than 200 it returns before opening the .part file, so no
                    // partial file is created.
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        listener.downFailed("HTTP " + connection.getResponseCode());
                        return;
                    }
                    // The length is -1 when the server does not send one; the percent then stays 0
                    // for the whole copy.
                    long total = connection.getContentLengthLong();
                    File dir = target.getParentFile();
                    if (dir != null && !dir.exists()) {
                        dir.mkdirs();
                    }
                    long done = 0;
                    long start = System.currentTimeMillis();
                    // Starting at -1 makes the first chunk always report, even at 0%.
                    int lastPercent = -1;
                    try (InputStream in = connection.getInputStream();
                         OutputStream out = new FileOutputStream(part)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        // read returns -1 at the end of the stream, which ends the loop; a 0
                        // result would also end it.
                        while ((n = in.read(buffer)) > 0) {
                            // The flag is checked after each read but before the write, so at most
                            // one buffer is read past a cancel and it is never written.
                            if (cancelled) {
                                break;
                            }
                            out.write(buffer, 0, n);
                            done += n;
                            // Example: 50000 of 200000 bytes gives 50000*100/200000 = 25; progress
                            // is reported only when this whole percent changes, at most 101 times.
                            int percent = total > 0 ? (int) (done * 100 / total) : 0;
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                // The elapsed time is clamped to at least 1 ms to avoid dividing
                                // by zero. Example: 81920 bytes after 2000 ms gives
                                // 81920*1000/2000 = 40960 bytes/s.
                                long millis = Math.max(1, System.currentTimeMillis() - start);
                                listener.downProgress(percent, done * 1000 / millis);
                            }
                        }
                    }
                    // This is checked after the streams are closed, so the .part file can be
                    // deleted.
                    if (cancelled) {
                        part.delete();
                        listener.downFailed("已取消");
                        return;
                    }
                    // An existing file is deleted so that renameTo can move the finished file to
                    // its place.
                    if (target.exists()) {
                        target.delete();
                    }
                    // When the rename fails, the .part file is left in place and the failure is
                    // reported.
                    if (!part.renameTo(target)) {
                        listener.downFailed("无法保存文件");
                        return;
                    }
                    listener.downSuccess(url);
                } catch (Exception e) {
                    part.delete();
                    listener.downFailed(String.valueOf(e));
                } finally {
                    // This also runs on the early-return paths, so the connection is released in
                    // every case.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    /** Stops a running download; its partial data are deleted. */
    public void cacleDown() {
        // This only sets the flag; the worker notices it at its next read and then reports
        // downFailed with its cancel text.
        cancelled = true;
    }
}
