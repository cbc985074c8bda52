/*
 * Keeps two views of downloads: persistent records in taskInfos, loaded once from the database and
 * updated with every add or remove made here, and live FileDownloader tasks in taskMap keyed by
 * id. startDownload resolves a name and cache path, creates or reuses a record whose id comes from
 * url and path, then builds and starts a task whose NotificationListener drives a
 * DownloadNotification. That listener also forwards start, progress, completion, error and pause
 * to the single callback set by setCallback. startQueue and stopQueue bind the download service
 * and manage a connect listener that refreshes a download-manager activity held by weak reference.
 */
package com.jalterel.browser.download;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.RemoteViews;

import com.jalterel.browser.R;
import com.jalterel.browser.listener.DownloadTaskListener;
import com.jalterel.browser.ui.UserSession;
import com.jalterel.browser.ui.activity.MainActivity;
import com.jalterel.browser.ui.activity.download.DownLoadManagerActivity;
import com.jalterel.browser.util.DatabaseManager;
import com.jalterel.browser.util.FileUtils;
import com.jalterel.browser.util.StorageUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadConnectListener;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 下载任务管理类
 */

public class DownloadTaskManager {
    /**
     * Keyed by task.getId(). Adding a task under an existing key replaces the earlier one.
     */
    private SparseArray<BaseDownloadTask> taskMap = new SparseArray<>();
    /**
     * At most one is registered at a time, because registerListener removes the previous one
     * before adding its replacement.
     */
    private FileDownloadConnectListener registeredListener;
    /**
     * In-memory mirror of the database rows; getTaskInfo and getTaskCount index into it by
     * position.
     */
    private List<DownloadTask> taskInfos;
    /**
     * Only one callback is kept; setting another replaces it, and while it is null the listener
     * only updates the notification.
     */
    private DownloadTaskListener callback;

    private static final class InstanceHolder {
        private static final DownloadTaskManager INSTANCE = new DownloadTaskManager();
    }

    public static DownloadTaskManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The database is read only here; later changes show up in taskInfos only when they go through
     * this class's add and remove methods.
     */
    private DownloadTaskManager() {
        taskInfos = DatabaseManager.getInstance(UserSession.application).getAllTasks();
    }

    public void addTask(BaseDownloadTask task) {
        taskMap.put(task.getId(), task);
    }

    public void removeTask(int downloadId) {
        taskMap.remove(downloadId);
    }

    /**
     * Stores the holder as the task's tag so later task code can reach that row; if no live task
     * has this id, nothing happens.
     */
    public void bindViewHolder(int taskId, RecyclerView.ViewHolder holder) {
        final BaseDownloadTask task = taskMap.get(taskId);
        if (task != null) {
            task.setTag(holder);
        }

    }

    public void clearTasks() {
        taskMap.clear();
    }

    /**
     * The weak reference lets the activity be collected while the listener stays registered.
     */
    private void registerListener(final WeakReference<DownLoadManagerActivity> reference) {
        if (registeredListener != null) {
            FileDownloader.getImpl().removeServiceConnectListener(registeredListener);
        }

        registeredListener = new FileDownloadConnectListener() {
            @Override
            public void connected() {
                // The activity may have been collected already, so a refresh is attempted only
                // while it is still reachable.
                if (reference == null || reference.get() == null) {
                    return;
                }
                reference.get().postNotifyDataChanged();
            }

            @Override
            public void disconnected() {
                if (reference == null || reference.get() == null) {
                    return;
                }
                reference.get().postNotifyDataChanged();
            }
        };

        FileDownloader.getImpl().addServiceConnectListener(registeredListener);
    }

    /**
     * Clearing the field means a later registerListener has no earlier listener to remove.
     */
    private void unregisterListener() {
        FileDownloader.getImpl().removeServiceConnectListener(registeredListener);
        registeredListener = null;
    }

    public void startQueue(WeakReference<DownLoadManagerActivity> reference) {
        // The listener is registered only when isServiceConnected() is false. If it is already
        // true, the reference passed in is not registered.
        if (!FileDownloader.getImpl().isServiceConnected()) {
            FileDownloader.getImpl().bindService();
            registerListener(reference);
        }
    }

    /**
     * Only the connect listener is removed; the service binding made in startQueue is left as it
     * is.
     */
    public void stopQueue() {
        unregisterListener();
    }

    public boolean isRunning() {
        return FileDownloader.getImpl().isServiceConnected();
    }

    /**
     * position is an index into taskInfos, so a value outside 0 to getTaskCount()-1 throws
     * IndexOutOfBoundsException.
     */
    public DownloadTask getTaskInfo(int position) {
        return taskInfos.get(position);
    }

    /**
     * Linear scan that unboxes each record's id to compare with the int; it returns the first
     * match, or null when none matches.
     */
    public DownloadTask findTaskInfo(int taskId) {
        for (DownloadTask task : taskInfos) {
            if (task.getTaskId() == taskId) {
                return task;
            }
        }
        return null;
    }

    /**
     * DownloadMonitor and NotificationListener compare against the same value.
     */
    public boolean isCompletedStatus(int status) {
        return status == FileDownloadStatus.completed;
    }

    public int getStatus(int id, String path) {
        return FileDownloader.getImpl().getStatus(id, path);
    }

    public long getTotalBytes(int id) {
        return FileDownloader.getImpl().getTotal(id);
    }

    public long getSoFarBytes(int id) {
        return FileDownloader.getImpl().getSoFar(id);
    }

    public int getTaskCount() {
        return taskInfos.size();
    }

    /**
     * Name is null and size 0; the path comes from resolveTargetPath, so an empty url gives no
     * path and therefore a null result.
     */
    public DownloadTask createTask(String url, String mimeType) {
        return addTaskInfo(url, null, mimeType, resolveTargetPath(url), 0);
    }

    /**
     * Falls back to the file name itself when the database gives an empty name.
     */
    public String resolveName(String fileName) {
        // A non-empty name from the database wins; otherwise the name passed in is returned as it
        // is.
        String name = DatabaseManager.getInstance(UserSession.application).getTaskNameWithCount(fileName);
        if (!TextUtils.isEmpty(name)) {
            fileName = name;
        }
        return fileName;
    }
    
    /**
     * A record is made only when both url and path are non-empty; otherwise the result is null.
     */
    public DownloadTask addTaskInfo(String url, String name, String mimeType, String path, long size) {
        DownloadTask task = null;

        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(path)) {
            // The id depends only on url and path, so a second request for the same pair returns
            // the existing record without changing its name, MIME type or size.
            int taskId = FileDownloadUtils.generateId(url, path);
            task = findTaskInfo(taskId);
            if (task == null) {
                // If the database returns null, nothing goes into taskInfos and the method returns
                // null.
                task = DatabaseManager.getInstance(UserSession.application).addTask(taskId, url, name, mimeType, path, size);
                if (task != null) {
                    taskInfos.add(task);
                }
            }
        }
        return task;
    }


    /**
     * Empties the database table and the list, but leaves live tasks in taskMap.
     */
    public void clearAllTasks() {
        DatabaseManager.getInstance(UserSession.application).clearTasks();
        taskInfos.clear();
    }

    /**
     * Reads the database directly, so the result can differ from the copy held in taskInfos.
     */
    public DownloadTask loadTaskInfo(int taskId) {
        return DatabaseManager.getInstance(UserSession.application).getTask(taskId);
    }

    /**
     * Removes only the record; unlike deleteTask, it leaves downloader state and files on disk.
     */
    public void removeTaskInfo(DownloadTask taskInfo) {
        DatabaseManager.getInstance(UserSession.application).deleteTask(taskInfo);
        taskInfos.remove(taskInfo);
    }

    /**
     * 删除下载任务及文件
     */
    public void deleteTask(DownloadTask taskInfo){
        try {
            DatabaseManager.getInstance(UserSession.application).deleteTask(taskInfo);
            taskInfos.remove(taskInfo);

            // Clears FileDownloader's stored state for the id and path, then deletes the target
            // file and its temp file; false makes the stored path count as a file path, not a
            // directory.
            FileDownloader.getImpl().clear(taskInfo.getTaskId().intValue(), taskInfo.getPath());
            FileDownloadUtils.deleteTaskFiles(FileDownloadUtils.getTargetFilePath(taskInfo.getPath(), false, taskInfo.getName()), FileDownloadUtils.getTempPath(taskInfo.getPath()));
        }catch (Exception e){
            // Any exception is printed and swallowed, so the record may already be gone while the
            // files remain.
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }

    public String resolveTargetPath(String url) {
        // Empty or null url gives null, which makes addTaskInfo return no record.
        return TextUtils.isEmpty(url) ? null : FileDownloadUtils.getDefaultSaveFilePath(url);
    }

    public void setCallback(DownloadTaskListener callback) {
        this.callback = callback;
    }

    /**
     * One instance per task, made by NotificationListener.create; the constructor prepares the
     * builder, and show redraws it on each update.
     */
    public class DownloadNotification extends com.liulishuo.filedownloader.notification.BaseNotificationItem {
        private static final String CHANNEL_ID = "dx_download_channel";
        private static final String CHANNEL_NAME = "大象";
        private NotificationManager notificationManager;
        private RemoteViews remoteViews = null;
        private BaseDownloadTask task;
        PendingIntent contentIntent;
        NotificationCompat.Builder builder;
        private DownloadNotification(BaseDownloadTask task, int id, String path, String title) {
            super(id, path, title);
            // The two intents are launched together by getActivities; FLAG_UPDATE_CURRENT with
            // request code 0 reuses any matching pending intent and updates its extras.
            Intent[] intents = new Intent[2];
            intents[0] = Intent.makeMainActivity(new ComponentName(UserSession.application, MainActivity.class));
            intents[1] = new Intent(UserSession.application, MainActivity.class);
            this.task = task;
            contentIntent = PendingIntent.getActivities(UserSession.application, 0, intents, PendingIntent.FLAG_UPDATE_CURRENT);
            // 兼容android 8.0以上， android buildVersion26以上必须要创建channel
            builder = new NotificationCompat.Builder(com.liulishuo.filedownloader.util.FileDownloadHelper.getAppContext(), CHANNEL_ID);
            notificationManager = (NotificationManager) com.liulishuo.filedownloader.util.FileDownloadHelper.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
            // Channels exist only from API 26, where a notification without one is not shown; each
            // item registers the same id, and registering an existing id does not add a second
            // channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(channel);
                builder.setChannelId(CHANNEL_ID);
            }
            // Ongoing means the user cannot swipe the notification away while it shows.
            builder.setDefaults(NotificationCompat.DEFAULT_LIGHTS)
                    .setOngoing(true)
                    .setPriority(NotificationCompat.PRIORITY_MIN)
                    .setContentTitle("")
                    .setContentText("")
                    .setContentIntent(contentIntent)
                    .setSmallIcon(R.mipmap.ic_launcher);
        }

        @Override
        public void show(boolean ended, int status, boolean isShowProgress) {
            // Each call starts from a fresh RemoteViews, so text set by an earlier call is not
            // carried over.
            remoteViews = new RemoteViews(com.liulishuo.filedownloader.util.FileDownloadHelper.getAppContext().getPackageName(), R.layout.notification_layout);
            remoteViews.setTextViewText(R.id.tv_download_title, getTitle());
            remoteViews = new RemoteViews(com.liulishuo.filedownloader.util.FileDownloadHelper.getAppContext().getPackageName(), R.layout.notification_layout);
            remoteViews.setTextViewText(R.id.tv_download_title, getTitle());
            remoteViews.setProgressBar(R.id.mProgressBar,100,0, false);
            // 更新进度
            builder.setContent(remoteViews);
            // The text is "getSofar()/getTotal()". The completed status replaces it with a
            // completion message.
            String progress = String.format("%s/%s", FileUtils.formatFileSize(getSofar()), FileUtils.formatFileSize(getTotal()));
            // Completed replaces the size text; paused, error, pending and progress set the status
            // line instead, and any other status leaves the layout's default status text.
            switch (status) {
                case FileDownloadStatus.completed:
                    progress = " 下载完成";
                    break;
                case FileDownloadStatus.paused:
                    remoteViews.setTextViewText(R.id.tv_status, "已暂停");
                    break;
                case FileDownloadStatus.error:
                    remoteViews.setTextViewText(R.id.tv_status, "下载错误");
                    break;
                case FileDownloadStatus.pending:
                    remoteViews.setTextViewText(R.id.tv_status, "等待中");
                    break;
                case FileDownloadStatus.progress:
                    // getSpeed is in KB/s, so it is multiplied by 1024 before formatting; a speed
                    // of 250 becomes 256000 bytes per second.
                    remoteViews.setTextViewText(R.id.tv_status, String.format("%s/s", FileUtils.formatFileSize(task.getSpeed() * 1024)));
                    break;
            }

            // 更新UI
            remoteViews.setTextViewText(R.id.tv_download_title, getTitle());
            remoteViews.setTextViewText(R.id.tv_progress, progress);
            // An ended download gets an empty ticker.
            if (ended) {
                builder.setTicker("");
            }
            // The maximum is getTotal() and the progress is getSofar().
            remoteViews.setProgressBar(R.id.mProgressBar, getTotal(), getSofar(), false);
            builder.setContent(remoteViews);

            // 显示通知
            getManager().notify(getId(), builder.build());
        }
    }

    /**
     * Progress callbacks are capped at about 100 per download, forceReDownload fetches again even
     * if the file exists, and each task gets its own notification helper.
     */
    public BaseDownloadTask buildDownloadTask(DownloadTask taskInfo) {
        return FileDownloader.getImpl()
                .create(taskInfo.getUrl())
                .setPath(taskInfo.getPath())
                .setCallbackProgressTimes(100)
                .setForceReDownload(true)
                .setListener(new NotificationListener(new com.liulishuo.filedownloader.notification.FileDownloadNotificationHelper<DownloadNotification>()));
    }

    /**
     * Keeps a page's file as a new record under the cache path and starts it, with its
     * notification; the name is resolved first.
     */
    public void startDownload(String url, String fileName, String mimeType, long size) {
        // The record must exist before buildDownloadTask, which reads url and path from it.
        String name = resolveName(fileName);
        // For the name a.apk the file is saved as a.apk inside the app's cache directory.
        String path = StorageUtils.getCachePath(UserSession.application) + File.separator + name;
        BaseDownloadTask task = buildDownloadTask(addTaskInfo(url, name, mimeType, path, size));
        // The task goes into taskMap before start, so bindViewHolder can find it once callbacks
        // begin.
        addTask(task);
        task.start();
    }

    private class NotificationListener extends com.liulishuo.filedownloader.notification.FileDownloadNotificationListener {
        private static final String TAG = "NotificationListener";

        public NotificationListener(com.liulishuo.filedownloader.notification.FileDownloadNotificationHelper helper) {
            super(helper);
        }

        @Override
        protected com.liulishuo.filedownloader.notification.BaseNotificationItem create(BaseDownloadTask task) {
            // task.getFilename() goes in as path and an empty string as title, both passed
            // straight to the superclass constructor.
            return new DownloadNotification(task, task.getId(), task.getFilename(), "");
        }

        @Override
        protected boolean interceptCancel(BaseDownloadTask task, com.liulishuo.filedownloader.notification.BaseNotificationItem notification) {
            // Returning true keeps a paused download's notification on screen instead of
            // cancelling it.
            if (task.getStatus() == FileDownloadStatus.paused) {
                return true;
            }
            return super.interceptCancel(task, notification);
        }

        @Override
        public void destroyNotification(BaseDownloadTask task) {
            // The superclass runs first. Only completed, error and paused reach the callback, and
            // only when one is set.
            super.destroyNotification(task);
            if (task.getStatus() == FileDownloadStatus.completed) {
                if (callback != null) {
                    callback.onCompleted(task);
                }
            } else if (task.getStatus() == FileDownloadStatus.error) {
                if (callback != null) {
                    // No throwable is passed, so the callback gets null for the cause.
                    callback.onError(task, null);
                }
            } else if (task.getStatus() == FileDownloadStatus.paused) {
                if (callback != null) {
                    // The byte counts are read from FileDownloader by id at the moment of the
                    // pause.
                    callback.onPaused(task, getSoFarBytes(task.getId()), getTotalBytes(task.getId()));
                }
            }
        }

        @Override
        public void showProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            // The notification updates first, then the callback gets the same byte counts plus the
            // current speed.
            super.showProgress(task, soFarBytes, totalBytes);
            if (callback != null) {
                callback.onProgress(task, soFarBytes, totalBytes, task.getSpeed());
            }
        }

        @Override
        public void showIndeterminate(BaseDownloadTask task) {
            super.showIndeterminate(task);
            // Only started triggers onStarted. The branch for pending does nothing.
            if (task.getStatus() == FileDownloadStatus.started) {
                if (callback != null) {
                    callback.onStarted(task);
                }
            } else if (task.getStatus() == FileDownloadStatus.pending) {

            }
        }
    }
}
