/*
 * Tests the home screen's video tab against the stub server: its channel tabs and first list,
 * hiding and showing the tab, paging, and pull-to-refresh, including a refresh that fails while
 * the server is down. openVideoTab is public and static because VideoDetialActivityTest reaches
 * the same first list through it. The list field is set only by twoPagesShown and read by pull and
 * the two refresh tests.
 */
package com.jalterel.browser.ui.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalterel.browser.Await;
import com.jalterel.browser.Launch;
import com.jalterel.browser.R;
import com.jalterel.browser.ui.activity.MainActivity;
import com.jalterel.browser.ui.adapter.video.VideoListAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class VideoFeedTest {
    private StubServer server;
    private VideoListFrgment list;

    @Before
    public void setUp() throws Exception {
        server = Launch.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Taps the home screen's video tab and waits for the first channel's list to load. */
    public static VideoListFrgment openVideoTab(MainActivity home) throws Exception {
        home.findViewById(R.id.tvVideo).performClick();
        // Runs the fragment transaction the tab click posted.
        shadowOf(Looper.getMainLooper()).idle();
        VideoFrgment videos = (VideoFrgment) home.getSupportFragmentManager().findFragmentById(R.id.mFrameLayout);
        Await.until(() -> videos.pageAdapter.getCurrentFragment() != null);
        VideoListFrgment list = (VideoListFrgment) videos.pageAdapter.getCurrentFragment();
        // Waits for both the data and laid-out rows, since callers click child 0.
        Await.until(() -> list.adapter.getItemCount() > 0 && list.mRecyclerView.getChildCount() > 0);
        return list;
    }

    @Test
    public void theVideoTabShowsTheChannelsAndTheFirstListInThePagersPlace() throws Exception {
        MainActivity home = Launch.toHome();
        VideoListFrgment list = openVideoTab(home);
        VideoFrgment videos = (VideoFrgment) list.getParentFragment();

        // Collects every text in the tab layout depth first, so the order matches the tabs.
        assertEquals("[推荐视频, 新闻视频]", texts(videos.tlUCVideoTab, new ArrayList<String>()).toString());
        // The first page holds 10 videos.
        assertEquals(10, list.adapter.getItemCount());
        assertEquals("航拍江城城市新地标", ((TextView) list.mRecyclerView.getChildAt(0).findViewById(R.id.tv_video_title)).getText());
        assertTrue(home.isNewsList());
        assertTrue(videos.isVisible());

        home.findViewById(R.id.tvHeadline).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Switching tabs hides the video fragment rather than removing it.
        assertTrue(videos.isHidden());

        // Back on the video tab, the list the pager shows is at its top again.
        list.mRecyclerView.scrollToPosition(8);
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.tvVideo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(videos.isVisible());
        assertEquals(0, ((LinearLayoutManager) list.mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition());

        // The second channel's page lists that channel's five videos.
        videos.mViewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        VideoListFrgment second = (VideoListFrgment) videos.pageAdapter.getCurrentFragment();
        Await.until(() -> second.adapter.getItemCount() == 5);
    }

    @Test
    public void pagingAsksForPagesOneThenTwo() throws Exception {
        VideoListFrgment list = openVideoTab(Launch.toHome());
        VideoListAdapter adapter = list.adapter;

        list.loadNextPage();
        Await.until(() -> adapter.getItemCount() > 10);
        // Page 1 adds 10 more: 10 + 10 = 20.
        assertEquals(20, adapter.getItemCount());
        list.loadNextPage();
        Await.until(() -> adapter.getItemCount() > 20);
        // 23 videos in the channel: page 2 holds the last three.
        assertEquals(23, adapter.getItemCount());
    }

    @Test
    public void aPullToRefreshShowsPageZeroInPlaceOfTheListAndPagingGoesOnFromPageOne() throws Exception {
        // Pages 0 and 1 show, 20 rows.
        VideoListAdapter adapter = twoPagesShown();

        pull();
        Await.until(() -> adapter.getItemCount() != 20);
        // Page 0 replaces the list rather than adding to it, so 20 drops to 10.
        assertEquals(10, adapter.getItemCount());
        assertEquals("航拍江城城市新地标", ((TextView) list.mRecyclerView.getChildAt(0).findViewById(R.id.tv_video_title)).getText());
        list.loadNextPage();
        Await.until(() -> adapter.getItemCount() > 10);
        // 20 again means paging went on from page 1.
        assertEquals(20, adapter.getItemCount());
    }

    @Test
    public void aPullToRefreshThatFailsStopsTheSpinnerAndPagingGoesOnFromPageTwo() throws Exception {
        VideoListAdapter adapter = twoPagesShown();
        // Kept so the server can come back on the same port.
        int port = server.port();
        server.stop();

        pull();
        // The failed refresh must still turn the spinner off.
        Await.until(() -> !list.mSwipeRefreshLayout.isRefreshing());
        server = StubServer.start(port);
        list.loadNextPage();
        Await.until(() -> adapter.getItemCount() > 20);
        // 23 means page 2 was asked for: the failed refresh left the next page unchanged.
        assertEquals(23, adapter.getItemCount());
    }

    /** Opens the video tab and pages once, so that pages 0 and 1 show. */
    private VideoListAdapter twoPagesShown() throws Exception {
        list = openVideoTab(Launch.toHome());
        list.loadNextPage();
        Await.until(() -> list.adapter.getItemCount() == 20);
        // The first load's spinner stops 500 ms after its data lands.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return list.adapter;
    }

    /** What the layout does when a pull is let go past its mark: it shows the spinner and asks the page to refresh. */
    private void pull() {
        // Setting refreshing in code does not call the listener, so onRefresh is called directly.
        list.mSwipeRefreshLayout.setRefreshing(true);
        list.onRefresh();
    }

    /**
     * Views that are neither text nor groups add nothing; returns out so the call can be used
     * inline.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
