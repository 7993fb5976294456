/*
 * Callbacks a downloader uses to report start, progress with speed, success, or failure with
 * description.
 */
package com.elvanor.wyd.ccdrm.ccutil.download;

public interface DownListener {
    // 开始
    void downStart();

    // 下载中（current下载进度，speed下载速率）
    void downProgress(int current, long speed);

    // 下载成功（fileUrl下载地址）
    void downSuccess(String fileUrl);

    // 下载失败（failedDesc失败描述）
    void downFailed(String failedDesc);

}
