package com.jalterel.browser.listener;

import com.liulishuo.filedownloader.BaseDownloadTask;

/**
 * Download lifecycle callbacks; byte counts are longs, so sizes beyond the int range fit.
 */
public interface DownloadListener2 {

    void onPending(BaseDownloadTask task);

    void onProgress(BaseDownloadTask task, long soFarBytes, long totalBytes);

    void onConnected(BaseDownloadTask task, long etag, long soFarBytes, long totalBytes);

    void onError(BaseDownloadTask task, Throwable e);

    void onCompleted(BaseDownloadTask task);
}
