/*
 * Holds the stored state of one download. The video and naming fields are fixed at construction,
 * while the status code and the start and end byte counts change as the download controller tracks
 * progress.
 */
package com.elvanor.wyd.ccdrm.bean;

/**
 * One queued or finished video download, stored by DownloadInfoHelper.
 */
public class DownloadInfo {
    private long id;
    private String videoId;
    private String title;
    private String course;
    private int type;
    /**
     * One of DownloadController's WAIT, DOWNLOAD, PAUSE or FINISH codes. A stored DOWNLOAD is
     * turned back to WAIT when the controller loads.
     */
    private int status;
    /**
     * Bytes done so far; the percentage shown is start * 100 / end, capped at 100.
     */
    private long start;
    /**
     * Total size in bytes. It stays 0 until the first progress report, and the progress views
     * treat 0 or less as unknown.
     */
    private long end;

    public DownloadInfo() {
    }

    public DownloadInfo(String videoId, String title, String course, int type, int status) {
        this.videoId = videoId;
        this.title = title;
        this.course = course;
        this.type = type;
        this.status = status;
    }

    public long getId() {
        return id;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getCourse() {
        return course;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }
}
