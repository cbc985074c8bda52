/*
 * Reports one download task's life to the UI: when it starts, pauses or progresses, with byte
 * counts so far and in total, and when it fails or completes.
 */
package com.jalterel.browser.listener;

import com.liulishuo.filedownloader.BaseDownloadTask;

/**
 * Download lifecycle callbacks; byte counts are longs, so sizes beyond the int range fit.
 */
public interface DownloadTaskListener {

    void onStarted(BaseDownloadTask task);

    void onPaused(BaseDownloadTask task, long soFarBytes, long totalBytes);

    void onProgress(BaseDownloadTask task, long soFarBytes, long totalBytes, long speed);

    void onError(BaseDownloadTask task, Throwable e);

    void onCompleted(BaseDownloadTask task);
}
