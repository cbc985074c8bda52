package com.jalterel.browser.download;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.jalterel.browser.ui.UserSession;
import com.liulishuo.filedownloader.a_2;
import com.liulishuo.filedownloader.l;
import com.liulishuo.filedownloader.o;

/**
 * Process-wide singleton. Only d() acts on an event; the other callbacks are left empty, and the
 * header overload of a() only logs.
 */
public class DownloadMonitor implements o.a{
    private static final String TAG = "GlobalMonitor";

    public static DownloadMonitor getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void b(a_2 task) {
        
    }

    @Override
    public void c(a_2 task) {

    }

    @Override
    public void d(a_2 task) {
        // 如果下载的是apk，发送安装广播
        if (task.B() == -3) {
            // -3 is the value isCompletedStatus treats as completed. The MIME type is read from
            // the database record, not from the task object.
            String mineType = DownloadTaskManager.getInstance().loadTaskInfo(task.k()).getMimeType();
            // TextUtils.equals returns false for a null type, so a record without a stored type
            // sends no broadcast.
            if (TextUtils.equals("application/vnd.android.package-archive",mineType)){
                Intent intent =new Intent();
                // Receivers must match this action and read the file path from the "filePath"
                // extra.
                intent.setAction("com.jalterel.browser.download.install");
                intent.putExtra("filePath", task.p());
                UserSession.application.sendBroadcast(intent);
            }
        }
    }

    @Override
    public void a(int downloadId, boolean fromBreakpoint, l requestHeader) {
        Log.i(TAG, String.format("on request start %d %B", downloadId, fromBreakpoint));
    }

    @Override
    public void a(a_2 task) {

    }


    private static final class InstanceHolder {
        private static final DownloadMonitor INSTANCE = new DownloadMonitor();
    }
}
