package com.jalterel.browser.listener;

import com.liulishuo.filedownloader.a_2;

/**
 * Download lifecycle callbacks; byte counts are longs, so sizes beyond the int range fit.
 */
public interface DownloadListener2 {

    void onPending(a_2 task);

    void onProgress(a_2 task, long soFarBytes, long totalBytes);

    void onConnected(a_2 task, long etag, long soFarBytes, long totalBytes);

    void onError(a_2 task, Throwable e);

    void onCompleted(a_2 task);
}
