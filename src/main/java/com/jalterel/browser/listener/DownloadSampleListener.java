/*
 * Notification listener for the FileDownloader library that builds its base with the given helper;
 * progress updates go straight to the base class, and create returns no notification item of its
 * own.
 */
package com.jalterel.browser.listener;

import com.liulishuo.filedownloader.BaseDownloadTask;

public class DownloadSampleListener extends com.liulishuo.filedownloader.notification.FileDownloadNotificationListener {


    public DownloadSampleListener(com.liulishuo.filedownloader.notification.FileDownloadNotificationHelper helper) {
        super(helper);
    }

    @Override
    protected com.liulishuo.filedownloader.notification.BaseNotificationItem create(BaseDownloadTask task) {
        return null;
    }

    @Override
    public void showProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        super.showProgress(task, soFarBytes, totalBytes);
    }
}
