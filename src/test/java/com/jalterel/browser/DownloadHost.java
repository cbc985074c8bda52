/*
 * Call start before a test that downloads and stop after it. The service controller lives in a
 * static field between the two, so stop needs a prior start. start creates the service before
 * anything else, because its onBind supplies the binder that bindService returns. It then connects
 * the message flow, gives the cache folder free space and resets what FileDownloader and
 * FileProvider keep per process.
 */
package com.jalterel.browser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.content.FileProvider;

import com.jalterel.browser.download.DownloadTaskManager;
import com.jalterel.browser.util.StorageUtils;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowStatFs;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * FileDownloader's download service, run as the Android host runs it: Robolectric starts no
 * service by itself, so the service is created here and its binder is what bindService hands the
 * app; the download folder reports free space. On a device the service has a process of its own;
 * here it shares the app's, so what the service takes over in its process is put back for the app.
 */
public final class DownloadHost {
    private static ServiceController<FileDownloadService.SeparateProcessService> service;

    public static void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName name = new ComponentName(app, FileDownloadService.SeparateProcessService.class);
        Intent intent = new Intent().setComponent(name);
        service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, intent).create();
        FileDownloadHelper.holdContext(app);
        // The two processes share one MessageSnapshotFlow here: the app's side receives, as the
        // app's own process does (the service's replies then skip the binder).
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        shadowOf(app).setComponentNameAndServiceForBindService(name, service.get().onBind(intent));
        // The total, free and available block counts are each 1 << 20 = 1,048,576, so free-space
        // checks on the cache path pass.
        ShadowStatFs.registerStats(StorageUtils.getCachePath(app), 1 << 20, 1 << 20, 1 << 20);
        // FileDownloader opens its database once a process and then marks the files folder, which
        // a device keeps; each test has a fresh folder, so the mark is put back.
        FileDownloadUtils.markConverted(app);
        // FileProvider keeps the folders it serves for the process; each test has fresh ones.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Unbinds and ends the service, and empties the download list the app keeps in a static. */
    public static void stop() {
        // Unbinds first, so the app side lets go before the service it was bound to is destroyed.
        FileDownloader.getImpl().unBindService();
        service.destroy();
        // Without this, tasks from one test would stay listed in the next.
        DownloadTaskManager.getInstance().clearAllTasks();
    }
}
