/*
 * Exercises downloads end to end with Robolectric: a stub server serves the files, and
 * DownloadHost runs for the length of each test. download() makes the current page's
 * DownloadListener report a file, checks the confirmation dialog's name and size, taps download,
 * and returns the newest task from DownloadTaskManager. Tests then wait for the written file, or
 * for a row in DownLoadManagerActivity's list, and use its action, edit, delete and clear
 * controls. The local await moves the main looper's clock 10 ms and sleeps 10 ms in each round, so
 * callbacks posted from download threads reach the views while real time passes, for up to 15 s.
 */
package com.jalterel.browser.ui.activity.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalterel.browser.DownloadHost;
import com.jalterel.browser.Launch;
import com.jalterel.browser.R;
import com.jalterel.browser.download.DownloadTask;
import com.jalterel.browser.download.DownloadTaskManager;
import com.jalterel.browser.receiver.ApkInstallReceiver;
import com.jalterel.browser.ui.activity.MainActivity;
import com.jalterel.browser.util.FileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DownLoadManagerActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Launch.server();
        // DownloadHost starts after the stub server, and tearDown stops them in the reverse order.
        DownloadHost.start();
    }

    @After
    public void tearDown() {
        DownloadHost.stop();
        server.stop();
    }

    @Test
    public void aPagesDownloadRequestAddsATaskThatCompletesWithTheServersBytesAndOpensTheFile() throws Exception {
        MainActivity home = Launch.toHome();
        // The task takes its name from the filename in the Content-Disposition header, which here
        // is the same as the served file's name.
        DownloadTask task = download(home, "notes.txt");
        assertEquals("notes.txt", task.getName());
        awaitFile(task, "notes.txt");

        DownLoadManagerActivity manager = Robolectric.buildActivity(DownLoadManagerActivity.class).setup().get();
        // A finished row shows the completed-download action label, and its progress is the full
        // size, 256.00KB.
        assertEquals("打开", action(manager, 0).getText().toString());
        assertEquals("256.00KB", text(manager, 0, R.id.tv_progress));
        // Tapping that action starts a view intent for the file through the app's file provider,
        // typed with the MIME type passed at download start.
        action(manager, 0).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("content://com.jalterel.browser.fileprovider/downloads/notes.txt", opened.getDataString());
        assertEquals("text/plain", opened.getType());
    }

    @Test
    public void aTakenNameWithTwoDotsGetsItsCountBeforeTheWholeExtension() throws Exception {
        MainActivity home = Launch.toHome();
        // The second download serves the same notes.txt bytes but gives notes.v2.txt as the name
        // in its header, so its file is compared against notes.txt.
        awaitFile(download(home, "notes.txt"), "notes.txt");
        awaitFile(download(home, "notes.txt", "notes.v2.txt"), "notes.txt");
        DownLoadManagerActivity manager = Robolectric.buildActivity(DownLoadManagerActivity.class).setup().get();
        // The counter goes before the first dot, so notes.v2.txt becomes notes(1).v2.txt and not
        // notes.v2(1).txt.
        assertEquals("notes(1).v2.txt", text(manager, 1, R.id.tv_download_title));
        await(() -> "打开".equals(text(manager, 1, R.id.btn_action)));
    }

    @Test
    public void pausingAndStartingAgainCompletesItWhileAnotherIsDeletedWithItsFile() throws Exception {
        MainActivity home = Launch.toHome();
        // The apk finishes first, and notes is left running so it can be paused.
        DownloadTask apk = download(home, "demo.apk");
        awaitFile(apk, "demo.apk");
        DownloadTask notes = download(home, "notes.txt");
        DownLoadManagerActivity manager = Robolectric.buildActivity(DownLoadManagerActivity.class).setup().get();
        // Waits until row 1 is running: its action shows the running-state label and its status
        // shows a speed ending in /s.
        await(() -> "暂停".equals(text(manager, 1, R.id.btn_action)) && text(manager, 1, R.id.tv_status).endsWith("/s"));
        action(manager, 1).performClick();
        await(() -> "开始".equals(text(manager, 1, R.id.btn_action)));
        String paused = text(manager, 1, R.id.tv_progress);
        // The paused progress ends with /256.00KB but does not begin with 256.00KB, so the pause
        // came before all bytes were written.
        assertTrue(paused.endsWith("/256.00KB") && !paused.startsWith("256.00KB"));
        // The notification is looked up by task id and must show the paused state and the same
        // total.
        View notification = notificationOf(notes);
        assertEquals("已暂停", ((TextView) notification.findViewById(R.id.tv_status)).getText().toString());
        assertTrue(((TextView) notification.findViewById(R.id.tv_progress)).getText().toString().endsWith("/256.00KB"));

        // In edit mode, row 0 (the apk, added first) is picked, deleted and confirmed with
        // btn_sure; both its record and its file must be gone, leaving one task.
        click(manager.findViewById(R.id.btn_download_manager_edit));
        row(manager, 0).performClick();
        click(manager.findViewById(R.id.btn_download_manager_delete));
        lastWindow(manager).findViewById(R.id.btn_sure).performClick();
        assertEquals(1, DownloadTaskManager.getInstance().getTaskCount());
        assertNull(DownloadTaskManager.getInstance().loadTaskInfo(apk.getTaskId().intValue()));
        assertFalse(new File(apk.getPath()).exists());
        // The download left paused keeps its state and bytes.
        shadowOf(Looper.getMainLooper()).idle();
        // With the apk row removed, the paused download has moved up to position 0.
        assertEquals("已暂停", text(manager, 0, R.id.tv_status));
        assertEquals(paused, text(manager, 0, R.id.tv_progress));

        // Starting it again must finish the file, and its bytes must equal the whole served file,
        // so the resumed download neither lost nor repeated bytes.
        action(manager, 0).performClick();
        await(() -> "打开".equals(text(manager, 0, R.id.btn_action)));
        assertArrayEquals(server.download("notes.txt"), Files.readAllBytes(new File(notes.getPath()).toPath()));
    }

    @Test
    public void selectingAllAndTappingTheDialogTitleDeletesOnlyTheRecords() throws Exception {
        MainActivity home = Launch.toHome();
        DownloadTask apk = download(home, "demo.apk");
        awaitFile(apk, "demo.apk");
        DownLoadManagerActivity manager = Robolectric.buildActivity(DownLoadManagerActivity.class).setup().get();
        click(manager.findViewById(R.id.btn_download_manager_edit));
        click(manager.findViewById(R.id.btn_choose_all));
        click(manager.findViewById(R.id.btn_download_manager_delete));
        // Tapping the dialog's title instead of btn_sure deletes every record but leaves the file
        // on disk.
        lastWindow(manager).findViewById(R.id.tv_title).performClick();
        assertEquals(0, DownloadTaskManager.getInstance().getTaskCount());
        assertNull(DownloadTaskManager.getInstance().loadTaskInfo(apk.getTaskId().intValue()));
        assertTrue(new File(apk.getPath()).exists());
    }

    @Test
    public void clearingAllEmptiesTheList() throws Exception {
        MainActivity home = Launch.toHome();
        awaitFile(download(home, "demo.apk"), "demo.apk");
        DownLoadManagerActivity manager = Robolectric.buildActivity(DownLoadManagerActivity.class).setup().get();
        // Clear all asks for confirmation first; after it, position 0 still has a view but no
        // btn_action, and the clear button is disabled.
        click(manager.findViewById(R.id.btn_download_manager_clear));
        lastWindow(manager).findViewById(R.id.btn_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, DownloadTaskManager.getInstance().getTaskCount());
        assertNull(row(manager, 0).findViewById(R.id.btn_action));
        assertFalse(manager.findViewById(R.id.btn_download_manager_clear).isEnabled());
    }

    @Test
    public void aFinishedApkIsBroadcastAndTheReceiverStartsThePackageInstaller() throws Exception {
        MainActivity home = Launch.toHome();
        DownloadTask apk = download(home, "demo.apk");
        awaitFile(apk, "demo.apk");
        Application app = RuntimeEnvironment.getApplication();
        // Waits until any activity has started; the last broadcast must then carry INSTALL_ACTION
        // and the file path, and the started activity is the package-archive view intent through
        // the file provider.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent sent = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(ApkInstallReceiver.INSTALL_ACTION, sent.getAction());
        assertEquals(apk.getPath(), sent.getStringExtra("filePath"));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.jalterel.browser.fileprovider/downloads/demo.apk", install.getDataString());
    }

    private DownloadTask download(MainActivity home, String name) throws Exception {
        // Uses the served file's own name in the headers.
        return download(home, name, name);
    }

    /** The server's file downloads/name, which the response's headers name fileName. */
    private DownloadTask download(MainActivity home, String name, String fileName) throws Exception {
        // Points at the stub server's port on loopback, so the page load and the download both go
        // to the same server.
        String url = "http://127.0.0.1:" + server.port() + "/downloads/" + name;
        Launch.search(home, R.id.rl_search_bar, url);
        // WebView hands a response it can't show to the page's DownloadListener, with its headers.
        shadowOf(Launch.page(home)).getDownloadListener().onDownloadStart(url, "", "attachment; filename=\"" + fileName + "\"",
                name.endsWith(".apk") ? "application/vnd.android.package-archive" : "text/plain",
                server.download(name).length);
        // The listener opens a confirmation dialog as a new window, and idling lets it appear so
        // that lastWindow finds it.
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = lastWindow(home);
        // The dialog shows the file name from the header and the size formatted from the length
        // passed as contentLength.
        assertEquals("文件名称：" + fileName, ((TextView) dialog.findViewById(R.id.tv_file_name)).getText().toString());
        assertEquals("文件大小：" + FileUtils.formatFileSize(server.download(name).length),
                ((TextView) dialog.findViewById(R.id.tv_content_length)).getText().toString());
        dialog.findViewById(R.id.btn_download).performClick();
        // No idling comes between the tap and this lookup, so the task is already in the manager,
        // at index count - 1.
        return DownloadTaskManager.getInstance().getTaskInfo(DownloadTaskManager.getInstance().getTaskCount() - 1);
    }

    /**
     * Waits until the file reaches the served length and then compares the bytes, so a file of the
     * right size but different content still fails.
     */
    private void awaitFile(DownloadTask task, String name) throws Exception {
        byte[] served = server.download(name);
        File file = new File(task.getPath());
        await(() -> file.length() == served.length);
        assertArrayEquals(served, Files.readAllBytes(file.toPath()));
    }

    /**
     * Like Await.until, with the main looper's clock kept up with the time that passes: FileDownloader
     * hands its callbacks to the main thread a few ms apart.
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        // The condition is checked before any idling, so one that is already true returns at once.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /**
     * The last view the window manager holds is the most recently added window, such as a dialog.
     */
    private static View lastWindow(Activity activity) {
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        return windows.get(windows.size() - 1);
    }

    /** A tap on a ButterKnife button, which takes taps again once the main looper has run. */
    private static void click(View button) {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The download's notification as the status bar would show it. */
    private static View notificationOf(DownloadTask task) {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Renders the notification's RemoteViews into a real view so its text can be read; the
        // notification's id is the task id.
        return shadowOf(manager).getNotification(task.getTaskId().intValue()).contentView.apply(app, null);
    }

    /**
     * Waits until the list has laid out a holder for the position; a position that is never bound
     * runs into the 15 s timeout.
     */
    private static View row(DownLoadManagerActivity manager, int position) throws Exception {
        RecyclerView list = manager.findViewById(R.id.mRecyclerView);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static TextView action(DownLoadManagerActivity manager, int position) throws Exception {
        return row(manager, position).findViewById(R.id.btn_action);
    }

    private static String text(DownLoadManagerActivity manager, int position, int id) throws Exception {
        return ((TextView) row(manager, position).findViewById(id)).getText().toString();
    }
}
