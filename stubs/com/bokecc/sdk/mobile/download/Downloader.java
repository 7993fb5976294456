package com.bokecc.sdk.mobile.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the CC video SDK's Downloader (a video SDK service, not rebuilt here). It fetches
 * the video over HTTP from the backend replacement (GET http://backend.example/api/ccvideo/download
 * with videoid and start = the bytes already in the file) and appends it to the file, in
 * 16 KB pieces at a fixed rate of about 1 MB/s (like a network), reporting each piece to the
 * listener. pause() stops after the current piece; resume() goes on from the file's length.
 */
public class Downloader {
    public static final int WAIT = 100;
    public static final int DOWNLOAD = 200;
    public static final int PAUSE = 300;
    public static final int FINISH = 400;

    static final String SERVER = "http://backend.example/api/ccvideo/download";
    private static final int PIECE = 16 * 1024;
    private static final long PIECE_MILLIS = 16;

    private final File file;
    private final String videoId;
    private volatile int status = WAIT;
    private DownloadListener listener;
    private Thread worker;
    /** Counts the starts: a worker goes on only while it is the latest one. */
    private volatile int generation;

    public Downloader(File file, String videoId) {
        this.file = file;
        this.videoId = videoId;
    }

    public void setDownloadListener(DownloadListener listener) {
        this.listener = listener;
    }

    public int getStatus() {
        return status;
    }

    public synchronized void start() {
        if (status == DOWNLOAD || status == FINISH) {
            return;
        }
        setStatus(DOWNLOAD);
        Thread previous = worker;
        int mine = ++generation;
        worker = new Thread(() -> run(previous, mine), "cc-downloader-" + videoId);
        worker.start();
    }

    public void resume() {
        start();
    }

    public synchronized void pause() {
        if (status == DOWNLOAD || status == WAIT) {
            setStatus(PAUSE);
        }
    }

    private void setStatus(int status) {
        this.status = status;
        if (listener != null) {
            listener.handleStatus(videoId, status);
        }
    }

    private void run(Thread previous, int mine) {
        try {
            if (previous != null) {
                previous.join();
            }
            File dir = file.getParentFile();
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot make " + dir);
            }
            long start = file.exists() ? file.length() : 0;
            URL url = new URL(SERVER + "?videoid=" + enc(videoId) + "&start=" + start);
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            String type = c.getContentType();
            if (c.getResponseCode() != 200 || type == null || !type.startsWith("application/octet-stream")) {
                c.disconnect();
                throw new IOException("video " + videoId + " not served (" + c.getResponseCode() + ")");
            }
            long end = start + c.getContentLengthLong();
            try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(file, true)) {
                byte[] buf = new byte[PIECE];
                long done = start;
                while (status == DOWNLOAD && generation == mine) {
                    int n = in.readNBytes(buf, 0, buf.length);
                    if (n <= 0) {
                        break;
                    }
                    out.write(buf, 0, n);
                    done += n;
                    if (listener != null) {
                        listener.handleProcess(done, end, videoId);
                    }
                    Thread.sleep(PIECE_MILLIS);
                }
                if (status == DOWNLOAD && generation == mine && done >= end) {
                    setStatus(FINISH);
                }
            } finally {
                c.disconnect();
            }
        } catch (IOException e) {
            if (generation != mine) {
                return;
            }
            status = PAUSE;
            if (listener != null) {
                listener.handleException(e, PAUSE);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static String enc(String s) {
        return URLEncoder.encode(s == null ? "" : s, StandardCharsets.UTF_8);
    }
}
