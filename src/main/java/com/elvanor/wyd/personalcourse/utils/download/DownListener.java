/*
 * Callbacks a download reports through: its start, progress and speed, success with its URL, or
 * failure with a reason.
 */
package com.elvanor.wyd.personalcourse.utils.download;

public interface DownListener {
    /**
     * 下载失败
     */
    void downFailed(String failedDesc);

    /**
     * 下载进度回调
     */
    void downProgress(int progress, long speed);

    /**
     * 下载开始
     */
    void downStart();

    /**
     * 下载成功
     */
    void downSuccess(String downUrl);
}
