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
import com.jalterel.browser.listener.DownloadListener2;
import com.jalterel.browser.ui.UserSession;
import com.jalterel.browser.ui.activity.MainActivity;
import com.jalterel.browser.ui.activity.download.DownLoadManagerActivity;
import com.jalterel.browser.util.DatabaseManager;
import com.jalterel.browser.util.FileUtils;
import com.liulishuo.filedownloader.a_2;
import com.liulishuo.filedownloader.f_2;
import com.liulishuo.filedownloader.g.g;
import com.liulishuo.filedownloader.w;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 下载任务管理类
 */

public class DownloadTaskManager {
    /**
     * Keyed by task.k(). Adding a task under an existing key replaces the earlier one.
     */
    private SparseArray<a_2> taskMap = new SparseArray<>();
    private f_2 registeredListener;
    /**
     * Loaded once from the database in the constructor. After that, the add, remove, delete and
     * clear methods below keep it in step with the database. getTaskInfo indexes into this list's
     * order.
     */
    private List<DownloadTask> taskInfos;
    private DownloadListener2 callback;

    private static final class InstanceHolder {
        private static final DownloadTaskManager INSTANCE = new DownloadTaskManager();
    }

    public static DownloadTaskManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The first getInstance() call reads the database on the calling thread, so
     * UserSession.application must already be set.
     */
    private DownloadTaskManager() {
        taskInfos = DatabaseManager.getInstance(UserSession.application).getAllTasks();
    }

    public void addTask(a_2 task) {
        taskMap.put(task.k(), task);
    }

    public void removeTask(int downloadId) {
        taskMap.remove(downloadId);
    }

    public void bindViewHolder(int taskId, RecyclerView.ViewHolder holder) {
        final a_2 task = taskMap.get(taskId);
        if (task != null) {
            task.a(holder);
        }

    }

    public void clearTasks() {
        taskMap.clear();
    }

    private void registerListener(final WeakReference<DownLoadManagerActivity> reference) {
        // The previous listener is removed before it is replaced, so at most one is registered.
        if (registeredListener != null) {
            w.a().b(registeredListener);
        }

        registeredListener = new f_2() {
            @Override
            public void a() {
                // The activity is held weakly so it can be collected. Events that arrive after
                // that are dropped.
                if (reference == null || reference.get() == null) {
                    return;
                }
                reference.get().postNotifyDataChanged();
            }

            @Override
            public void b() {
                if (reference == null || reference.get() == null) {
                    return;
                }
                reference.get().postNotifyDataChanged();
            }
        };

        w.a().a(registeredListener);
    }

    private void unregisterListener() {
        w.a().b(registeredListener);
        registeredListener = null;
    }

    public void startQueue(WeakReference<DownLoadManagerActivity> reference) {
        // The listener is registered only when w.a().j() is false. If j() is already true, the
        // reference passed in is not registered.
        if (!w.a().j()) {
            w.a().g();
            registerListener(reference);
        }
    }

    /**
     * This only unregisters the listener and does nothing else.
     */
    public void stopQueue() {
        unregisterListener();
    }

    public boolean isRunning() {
        return w.a().j();
    }

    public DownloadTask getTaskInfo(int position) {
        return taskInfos.get(position);
    }

    /**
     * Linear scan of the in-memory list. Returns null when no record matches.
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
     * -3 means completed. DownloadMonitor and NotificationListener compare against the same value.
     */
    public boolean isCompletedStatus(int status) {
        return status == -3;
    }

    public int getStatus(int id, String path) {
        return w.a().b(id, path);
    }

    public long getSoFarBytes(int id) {
        return w.a().e(id);
    }

    public long getTotalBytes(int id) {
        return w.a().d(id);
    }

    public int getTaskCount() {
        return taskInfos.size();
    }

    public DownloadTask createTask(String url, String mimeType) {
        // The name is left null and the size 0. The path comes from the URL, so an empty URL gives
        // a null path and this returns null.
        return addTaskInfo(url, null, mimeType, resolveTargetPath(url), 0);
    }

    /**
     * Falls back to the URL itself when the database gives an empty name.
     */
    public String resolveName(String url) {
        String name = DatabaseManager.getInstance(UserSession.application).getTaskNameWithCount(url);
        if (!TextUtils.isEmpty(name)) {
            url = name;
        }
        return url;
    }
    
    /**
     * Returns null if the URL or path is empty, or if the database insert returns null. The id
     * comes from the URL and path together, so a repeated pair returns the existing record without
     * inserting again.
     */
    public DownloadTask addTaskInfo(String url, String name, String mimeType, String path, long size) {
        DownloadTask task = null;

        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(path)) {
            int taskId = g.b(url, path);
            task = findTaskInfo(taskId);
            if (task == null) {
                task = DatabaseManager.getInstance(UserSession.application).addTask(taskId, url, name, mimeType, path, size);
                if (task != null) {
                    taskInfos.add(task);
                }
            }
        }
        return task;
    }


    /**
     * Clears the database and the list. taskMap is left as it is.
     */
    public void clearAllTasks() {
        DatabaseManager.getInstance(UserSession.application).clearTasks();
        taskInfos.clear();
    }

    /**
     * Reads the database on every call and does not use taskInfos.
     */
    public DownloadTask loadTaskInfo(int taskId) {
        return DatabaseManager.getInstance(UserSession.application).getTask(taskId);
    }

    /**
     * Removes only the record. The downloaded file stays on disk.
     */
    public void removeTaskInfo(DownloadTask taskInfo) {
        DatabaseManager.getInstance(UserSession.application).deleteTask(taskInfo);
        taskInfos.remove(taskInfo);
    }

    /**
     * 删除下载任务及文件
     */
    public void deleteTask(DownloadTask taskInfo){
        // The record and the list entry are removed first. Any exception is caught and not
        // rethrown, so a failure in a later step still leaves the record gone.
        try {
            DatabaseManager.getInstance(UserSession.application).deleteTask(taskInfo);
            taskInfos.remove(taskInfo);

            w.a().f();
            g.c(g.a(taskInfo.getPath(), false, taskInfo.getName()), g.e(taskInfo.getPath()));
        }catch (Exception e){
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }

    public String resolveTargetPath(String url) {
        // Returns null for a null or empty URL.
        return TextUtils.isEmpty(url) ? null : g.b(url);
    }

    public void setCallback(DownloadListener2 callback) {
        this.callback = callback;
    }

    /**
     * Inner class, so every instance holds a reference to the manager.
     */
    public class DownloadNotification extends com.liulishuo.filedownloader.e.a {
        private static final String CHANNEL_ID = "dx_download_channel";
        private static final String CHANNEL_NAME = "大象";
        private NotificationManager notificationManager;
        private RemoteViews remoteViews = null;
        private a_2 task;
        PendingIntent contentIntent;
        NotificationCompat.Builder builder;
        private DownloadNotification(a_2 task, int id, String path, String title) {
            super(id, path, title);
            Intent[] intents = new Intent[2];
            intents[0] = Intent.makeMainActivity(new ComponentName(UserSession.application, MainActivity.class));
            intents[1] = new Intent(UserSession.application, MainActivity.class);
            this.task = task;
            // getActivities starts the last intent and puts the earlier one beneath it on the back
            // stack. Request code 0 together with FLAG_UPDATE_CURRENT makes all these
            // notifications share one PendingIntent.
            contentIntent = PendingIntent.getActivities(UserSession.application, 0, intents, PendingIntent.FLAG_UPDATE_CURRENT);
            // 兼容android 8.0以上， android buildVersion26以上必须要创建channel
            builder = new NotificationCompat.Builder(com.liulishuo.filedownloader.g.c.a(), CHANNEL_ID);
            notificationManager = (NotificationManager) com.liulishuo.filedownloader.g.c.a().getSystemService(Context.NOTIFICATION_SERVICE);
            // Android 8.0 and later need a channel. Creating one whose id already exists does not
            // add a second channel.
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(channel);
                builder.setChannelId(CHANNEL_ID);
            }
            // Marked ongoing, so the user cannot swipe it away.
            builder.setDefaults(NotificationCompat.DEFAULT_LIGHTS)
                    .setOngoing(true)
                    .setPriority(NotificationCompat.PRIORITY_MIN)
                    .setContentTitle("")
                    .setContentText("")
                    .setContentIntent(contentIntent)
                    .setSmallIcon(R.mipmap.ic_launcher);
        }

        @Override
        public void a(boolean ended, int status, boolean isShowProgress) {
            // A fresh RemoteViews is built on every update, so no state carries over from the
            // previous call.
            remoteViews = new RemoteViews(com.liulishuo.filedownloader.g.c.a().getPackageName(), R.layout.notification_layout);
            remoteViews.setTextViewText(R.id.tv_download_title, f());
            remoteViews = new RemoteViews(com.liulishuo.filedownloader.g.c.a().getPackageName(), R.layout.notification_layout);
            remoteViews.setTextViewText(R.id.tv_download_title, f());
            remoteViews.setProgressBar(R.id.mProgressBar,100,0, false);
            // 更新进度
            builder.setContent(remoteViews);
            // The text is "d()/e()". Status -3 replaces it with a completion message.
            String progress = String.format("%s/%s", FileUtils.formatFileSize(d()), FileUtils.formatFileSize(e()));
            switch (status) {
                case -3:
                    progress = " 下载完成";
                    break;
                case -2:
                    remoteViews.setTextViewText(R.id.tv_status, "已暂停");
                    break;
                case -1:
                    remoteViews.setTextViewText(R.id.tv_status, "下载错误");
                    break;
                case 1:
                    remoteViews.setTextViewText(R.id.tv_status, "等待中");
                    break;
                case 3:
                    remoteViews.setTextViewText(R.id.tv_status, String.format("%s/s", FileUtils.formatFileSize(task.A() * 1024)));
                    break;
            }

            // 更新UI
            remoteViews.setTextViewText(R.id.tv_download_title, f());
            remoteViews.setTextViewText(R.id.tv_progress, progress);
            if (ended) {
                builder.setTicker("");
            }
            // The maximum is e() and the progress is d(), the same order as the text above.
            remoteViews.setProgressBar(R.id.mProgressBar, e(), d(), false);
            builder.setContent(remoteViews);

            // 显示通知
            b().notify(c(), builder.build());
        }
    }

    /**
     * Each call builds a new task with its own NotificationListener. The result is not added to
     * taskMap here.
     */
    public a_2 buildDownloadTask(DownloadTask taskInfo) {
        return w.a()
                .a(taskInfo.getUrl())
                .a(taskInfo.getPath())
                .b(100)
                .a(true)
                .a(new NotificationListener(new com.liulishuo.filedownloader.e.b<DownloadNotification>()));
    }

    private class NotificationListener extends com.liulishuo.filedownloader.e.c {
        private static final String TAG = "NotificationListener";

        public NotificationListener(com.liulishuo.filedownloader.e.b queueTarget) {
            super(queueTarget);
        }

        @Override
        protected com.liulishuo.filedownloader.e.a a(a_2 task) {
            return new DownloadNotification(task, task.k(), task.r(), "");
        }

        @Override
        protected boolean a(a_2 task, com.liulishuo.filedownloader.e.a notification) {
            if (task.B() == -2) {
                return true;
            }
            return super.a(task, notification);
        }

        @Override
        public void b(a_2 task) {
            // The superclass runs first. Only -3, -1 and -2 reach the callback, and only when one
            // is set.
            super.b(task);
            if (task.B() == -3) {
                if (callback != null) {
                    callback.onCompleted(task);
                }
            } else if (task.B() == -1) {
                if (callback != null) {
                    callback.onError(task, null);
                }
            } else if (task.B() == -2) {
                if (callback != null) {
                    // Note the argument order: total bytes come before bytes so far.
                    callback.onPaused(task, getTotalBytes(task.k()), getSoFarBytes(task.k()));
                }
            }
        }

        @Override
        public void a_(a_2 task, int soFarBytes, int totalBytes) {
            super.a_(task, soFarBytes, totalBytes);
            if (callback != null) {
                callback.onProgress(task, soFarBytes, totalBytes, task.A());
            }
        }

        @Override
        public void c(a_2 task) {
            super.c(task);
            // Only 6 triggers onStarted. The branch for 1 does nothing.
            if (task.B() == 6) {
                if (callback != null) {
                    callback.onStarted(task);
                }
            } else if (task.B() == 1) {

            }
        }
    }
}
