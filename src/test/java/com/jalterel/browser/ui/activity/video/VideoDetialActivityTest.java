/*
 * Tests the video detail screen as it is reached from the home video tab: the player's URL and
 * title, the related list under it, full screen and back handling, pause and resume, the reward
 * ring that fills during play, collecting, and the list's offline state. Every test gets there
 * through firstVideo (home screen, video tab, tap on row 0), and most through openFirstVideo,
 * which keeps the ActivityController so a test can pause and resume the screen later. setUp
 * registers the first video's URL with ShadowMediaPlayer so the player can prepare it, and play
 * drives the player on to the playing state. tearDown releases every Jzvd player because the
 * library keeps its current player statically.
 */
package com.jalterel.browser.ui.activity.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalterel.browser.Await;
import com.jalterel.browser.Launch;
import com.jalterel.browser.NotifiedRows;
import com.jalterel.browser.R;
import com.jalterel.browser.model.video.VideoEntity;
import com.jalterel.browser.ui.UserSession;
import com.jalterel.browser.ui.activity.MainActivity;
import com.jalterel.browser.ui.activity.history.HistoryActivity;
import com.jalterel.browser.ui.adapter.history.HistoryPageAdapter;
import com.jalterel.browser.ui.fragment.home.VideoFeedTest;
import com.jalterel.browser.ui.fragment.home.VideoListFrgment;
import com.jalterel.browser.util.DatabaseManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class VideoDetialActivityTest {
    private static final String FIRST_URL = "https://appvideo.www.gov.cn/gov/202405/20/200001/video_1.mp4";
    private StubServer server;
    /**
     * Set by firstVideo.
     */
    private MainActivity home;
    /**
     * Set by firstVideo; the ring test watches this list's adapter for row changes.
     */
    private VideoListFrgment list;
    /**
     * Set only by openFirstVideo; the offline test builds its screen without it.
     */
    private ActivityController<VideoDetialActivity> controller;
    /**
     * Notifications sent to the detail list's adapter, recorded from before start.
     */
    private NotifiedRows rows;

    @Before
    public void setUp() throws Exception {
        server = Launch.server();
        // The host's media player knows the first video: 45 s long, its picture showing at once.
        ShadowMediaPlayer.MediaInfo media = new ShadowMediaPlayer.MediaInfo(45000, 0);
        media.scheduleInfoAtOffset(1, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        // The key must match the URL and headers the player passes, or this media info is not
        // found for it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(FIRST_URL, new HashMap<String, String>()), media);
    }

    @After
    public void tearDown() {
        // Clears the static current player so the next test's JzvdMgr.getCurrentJzvd starts fresh.
        Jzvd.releaseAllVideos();
        server.stop();
    }

    @Test
    public void aTappedVideoOpensAndItsPlayerPlaysItsUrl() throws Exception {
        VideoDetialActivity screen = openFirstVideo();
        assertEquals(FIRST_URL, screen.videoplayer.jzDataSource.getCurrentUrl());
        assertEquals("航拍江城城市新地标", screen.videoplayer.jzDataSource.title);
        play(screen);

        // The list under the player comes from the server; a tap there opens that video.
        Await.until(() -> screen.mRecyclerView.getAdapter().getItemCount() > 3);
        // The list was told of the videos and the recommend row as inserted.
        assertEquals(screen.mRecyclerView.getAdapter().getItemCount(), rows.count());
        screen.mRecyclerView.scrollToPosition(3);
        // The holder is only bound after the scroll lays the row out, so the click waits for it.
        Await.until(() -> screen.mRecyclerView.findViewHolderForAdapterPosition(3) != null);
        screen.mRecyclerView.findViewHolderForAdapterPosition(3).itemView.performClick();
        // The tapped row's video travels to the next screen under VIDEO_ENTITY.
        VideoEntity next = shadowOf(screen).getNextStartedActivity().getParcelableExtra(VideoDetialActivity.VIDEO_ENTITY);
        assertEquals("走进青川古镇清晨", next.title);
    }

    @Test
    public void backLeavesFullScreenFirstAndPauseKeepsThePlayState() throws Exception {
        VideoDetialActivity screen = openFirstVideo();
        play(screen);
        screen.findViewById(R.id.fullscreen).performClick();
        assertEquals(Jzvd.SCREEN_WINDOW_FULLSCREEN, JzvdMgr.getCurrentJzvd().currentScreen);
        // A real-time sleep, not looper time, so idling the looper would not pass it; only after
        // it does the back press below take the player out of full screen.
        Thread.sleep(Jzvd.FULL_SCREEN_NORMAL_DELAY + 50);
        screen.onBackPressed();
        // The first back press only leaves full screen and keeps the screen open.
        assertFalse(screen.isFinishing());
        assertEquals(Jzvd.SCREEN_WINDOW_NORMAL, JzvdMgr.getCurrentJzvd().currentScreen);

        // Leaving the screen pauses the video, and coming back plays it on.
        controller.pause();
        assertEquals(Jzvd.CURRENT_STATE_PAUSE, screen.videoplayer.currentState);
        controller.resume();
        assertEquals(Jzvd.CURRENT_STATE_PLAYING, screen.videoplayer.currentState);
        // With the player back in its window, a second back press closes the screen.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theRingFillsOnlyWhileTheVideoPlaysAndPaysOnceWhenFull() throws Exception {
        // Signs in with its own union id so this user is separate from other tests'.
        Launch.logIn("union-video");
        VideoDetialActivity screen = openFirstVideo();
        List<Integer> changedRows = new ArrayList<>();
        // Records the start of every row-change notification on the home list, checked at the end.
        list.getContentAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                changedRows.add(positionStart);
            }
        });
        assertEquals(View.VISIBLE, screen.flRewardProgress.getVisibility());
        play(screen);
        // Read config 200's cycle time of 30 s gives 3 a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        int filled = screen.mCircleProgressBar.getProgress();
        // Ten seconds at 3 a second is 30; the range 27 to 33 allows for ticks on either side.
        assertTrue(filled >= 27 && filled <= 33);
        // A press while playing pauses, and ten more seconds must leave the ring where it was.
        screen.videoplayer.startButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(filled, screen.mCircleProgressBar.getProgress());

        screen.videoplayer.startButton.performClick();
        // About 20 s of the 30 s cycle remain after the first 10 s, so 25 s of play fills it with
        // room to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
        Await.until(() -> "视频奖励 +20 大象币".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("application/json; charset=utf-8", server.receivedContentType("reward"));
        // Once paid, the ring is hidden.
        assertEquals(View.GONE, screen.flRewardProgress.getVisibility());
        // To the video's end and past it, nothing more is asked for.
        int toasts = ShadowToast.shownToastCount();
        // 10 + 25 + 20 = 55 s of play runs past the 45 s video's end; the real sleep and idle let
        // any late work land before counting toasts again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(toasts, ShadowToast.shownToastCount());
        // Exactly one change was sent, and to row 0, the row of the video that paid.
        assertEquals("[0]", changedRows.toString());
    }

    @Test
    public void collectSavesTheVideoAndASecondTapRemovesIt() throws Exception {
        VideoDetialActivity screen = openFirstVideo();
        DatabaseManager db = DatabaseManager.getInstance(UserSession.context);
        screen.findViewById(R.id.btn_collect).performClick();
        // The saved video is stored with type 2.
        assertEquals(2, db.getCollections().get(0).type);
        assertEquals("航拍江城城市新地标", db.getCollections().get(0).title);
        // The collections reopen it in its player.
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        ViewPager pages = history.findViewById(R.id.mViewPager);
        // Page 1 holds the collections; false skips the scroll animation.
        pages.setCurrentItem(1, false);
        // Lets the page's fragment create its view before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView collections = ((HistoryPageAdapter) pages.getAdapter()).getFragment(1).getView().findViewById(R.id.mRecyclerView);
        Await.until(() -> collections.getChildCount() > 0);
        collections.getChildAt(0).performClick();
        // Builds the detail screen from the intent the history screen started, as the system
        // would.
        VideoDetialActivity reopened = Robolectric.buildActivity(VideoDetialActivity.class,
                shadowOf(history).getNextStartedActivity()).setup().get();
        assertEquals(FIRST_URL, reopened.videoplayer.jzDataSource.getCurrentUrl());
        assertEquals("航拍江城城市新地标", reopened.videoplayer.jzDataSource.title);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.findViewById(R.id.btn_collect).performClick();
        // Lets the button's debouncing listener take clicks again.
        shadowOf(Looper.getMainLooper()).idle();
        // The second tap on the first screen removed the collection, checked by the video's id.
        assertFalse(db.isCollected("200001"));
    }

    @Test
    public void offlineTheListShowsNoNetworkAndItsRetryLoadsItOnceBackOnlineWithOneRing() throws Exception {
        // Built while still online, so the home feed loads before the network goes away.
        Intent opened = firstVideo();
        Launch.logIn("union-offline");
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored before the retry.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // No active network is what the app reads as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        VideoDetialActivity screen = Robolectric.buildActivity(VideoDetialActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, screen.mRecyclerView.getVisibility());
        // The status view is the last child added to the status view, and with no spinner its text
        // is its first child.
        ViewGroup status = (ViewGroup) screen.multipleStatusView.getChildAt(screen.multipleStatusView.getChildCount() - 1);
        assertEquals("网络连接失败，点击重试", ((TextView) status.getChildAt(0)).getText().toString());

        // Restored before the tap, so the retry finds the network back.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        status.performClick();
        Await.until(() -> screen.mRecyclerView.getAdapter().getItemCount() > 3);
        assertEquals(View.VISIBLE, screen.mRecyclerView.getVisibility());
        // The retry keeps the ring at 3 a second of play.
        play(screen);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        int filled = screen.mCircleProgressBar.getProgress();
        // A second running ring after the retry would push the ten-second value well past 33.
        assertTrue(String.valueOf(filled), filled >= 27 && filled <= 33);
    }

    /** From the home screen's video tab, taps the first video and starts the screen it opens. */
    private VideoDetialActivity openFirstVideo() throws Exception {
        // Only created here, so the list's adapter can be watched before start and resume notify
        // it.
        controller = Robolectric.buildActivity(VideoDetialActivity.class, firstVideo()).create();
        rows = NotifiedRows.of(controller.get().mRecyclerView.getAdapter());
        // visible() attaches the window so views lay out and take clicks.
        return controller.start().postCreate(null).resume().visible().get();
    }

    /** The screen the home screen's video tab opens for a tap on its first video. */
    private Intent firstVideo() throws Exception {
        home = Launch.toHome();
        list = VideoFeedTest.openVideoTab(home);
        list.mRecyclerView.getChildAt(0).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        // The default -1 fails the check if the position extra is missing.
        assertEquals(0, opened.getIntExtra(VideoDetialActivity.VIDEO_POSITION, -1));
        return opened;
    }

    /**
     * Presses play; off Wi-Fi the player first asks, and continue starts it. The host then hands
     * the player a surface and its media player reports the picture.
     */
    private static void play(VideoDetialActivity screen) throws Exception {
        // With the Wi-Fi prompt already up, continue starts play; otherwise start is pressed
        // unless the player is already preparing, and the prompt may appear only after that press.
        if (screen.findViewById(R.id.ll_wifi_tip).isShown()) {
            screen.findViewById(R.id.btn_wifitip_play).performClick();
        } else if (screen.videoplayer.currentState != Jzvd.CURRENT_STATE_PREPARING) {
            screen.videoplayer.startButton.performClick();
            if (screen.findViewById(R.id.ll_wifi_tip).isShown()) {
                screen.findViewById(R.id.btn_wifitip_play).performClick();
            }
        }
        // A 640 by 360 surface, as the host would supply once its view is ready.
        JZMediaManager.instance().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        // Each poll advances the looper 10 ms so prepare and the rendering-start event can arrive.
        Await.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            return screen.videoplayer.currentState == Jzvd.CURRENT_STATE_PLAYING;
        });
    }
}
