/*
 * Watches every FileDownloader task and, when one ends in the completed status, looks up its
 * stored MIME type through DownloadTaskManager; if that type is an Android package, it broadcasts
 * the install action with the file's save path. Nothing else is acted on. The monitor only sees
 * tasks once it is registered with FileDownloadMonitor.
 */
package com.jalterel.browser.download;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.jalterel.browser.ui.UserSession;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadMonitor;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

/**
 * Process-wide singleton. Only onTaskOver acts on an event; the other callbacks are left empty, and
 * the batch overload of onRequestStart only logs.
 */
public class DownloadMonitor implements FileDownloadMonitor.IMonitor{
    private static final String TAG = "GlobalMonitor";

    public static DownloadMonitor getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void onTaskBegin(BaseDownloadTask task) {
        
    }

    @Override
    public void onTaskStarted(BaseDownloadTask task) {

    }

    @Override
    public void onTaskOver(BaseDownloadTask task) {
        // 如果下载的是apk，发送安装广播
        if (task.getStatus() == FileDownloadStatus.completed) {
            // The MIME type is read from the database record, not from the task object.
            String mimeType = DownloadTaskManager.getInstance().loadTaskInfo(task.getId()).getMimeType();
            // TextUtils.equals gives false when only one side is null, so a record stored with a
            // null MIME type sends no broadcast.
            if (TextUtils.equals("application/vnd.android.package-archive",mimeType)){
                Intent intent =new Intent();
                intent.setAction("com.jalterel.browser.download.install");
                // The extra carries the task's save path, which buildDownloadTask in
                // DownloadTaskManager set from the stored record.
                intent.putExtra("filePath", task.getPath());
                UserSession.application.sendBroadcast(intent);
            }
        }
    }

    @Override
    public void onRequestStart(int count, boolean serial, FileDownloadListener listener) {
        Log.i(TAG, String.format("on request start %d %B", count, serial));
    }

    @Override
    public void onRequestStart(BaseDownloadTask task) {

    }


    /**
     * The JVM builds INSTANCE once, on the first getInstance call, under class-initialization
     * locking.
     */
    private static final class InstanceHolder {
        private static final DownloadMonitor INSTANCE = new DownloadMonitor();
    }
}
