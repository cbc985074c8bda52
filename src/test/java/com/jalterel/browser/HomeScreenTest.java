/*
 * Drives the browser from its launcher to the home screen under Robolectric, with the stub server
 * from Launch.server started before each test and stopped after. It checks what the home screen
 * shows: saved config, weather, paged news, server pictures, the headline switch, drag handling
 * and a refused permission. Server data arrives off the main thread, so every check of it goes
 * through Await.until, while idleFor lets timed work and animations run.
 */
package com.jalterel.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalterel.browser.model.news.NewsEntity;
import com.jalterel.browser.ui.UserSession;
import com.jalterel.browser.ui.activity.MainActivity;
import com.jalterel.browser.ui.activity.WelcomeActivity;
import com.jalterel.browser.ui.adapter.news.NewsPageAdapter;
import com.jalterel.browser.ui.fragment.home.NewsFragment;
import com.jalterel.browser.util.DatabaseManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Launch.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theLauncherReachesTheHomeScreenWithTheConfigSavedAndTheWeatherShown() throws Exception {
        MainActivity home = Launch.toHome();
        // getInstance on the session's context reaches the database the app wrote.
        assertTrue(DatabaseManager.getInstance(UserSession.context).getNavBars().size() > 0);
        assertTrue(DatabaseManager.getInstance(UserSession.context).getReadConfig(100L) != null);
        // Waits until some temperature is shown, then checks it is the server's value.
        Await.until(() -> text(home, R.id.tvTemperature).endsWith("℃"));
        assertEquals("26℃", text(home, R.id.tvTemperature));
        // No location can be had here: AMap fails and the home screen says so.
        Await.until(() -> text(home, R.id.tvAddress).equals("定位失败"));
        RecyclerView shortcuts = home.findViewById(R.id.rvWebsiteList);
        // One shortcut per saved navigation bar.
        assertEquals(DatabaseManager.getInstance(UserSession.context).getNavBars().size(), shortcuts.getAdapter().getItemCount());
    }

    @Test
    public void theWeatherSavedFromTheServerIsShownWhenTheServerIsDown() throws Exception {
        MainActivity first = Launch.toHome();
        Await.until(() -> text(first, R.id.tvTemperature).equals("26℃"));
        // The second activity can only take the weather from what the first run saved.
        server.stop();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the new activity's posted work before reading the text.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("26℃", text(again, R.id.tvTemperature));
    }

    @Test
    public void theNewsListLoadsPagesAndRefreshes() throws Exception {
        MainActivity home = Launch.toHome();
        NewsFragment news = Launch.newsPage(home);
        // The counts go 10, 20, 30: a refresh adds a page rather than replacing the list.
        Await.until(() -> news.getContentAdapter().getItemCount() == 10);

        news.loadNextPage();
        Await.until(() -> news.getContentAdapter().getItemCount() == 20);

        news.onRefresh();
        Await.until(() -> news.getContentAdapter().getItemCount() == 30);

        // The second tab lists its own channel's six articles.
        ViewPager pager = home.findViewById(R.id.vpNewsPager);
        pager.setCurrentItem(1);
        // Lets the pager create the second tab's fragment before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        NewsFragment second = (NewsFragment) ((NewsPageAdapter) pager.getAdapter()).getCurrentFragment();
        Await.until(() -> second.getContentAdapter().getItemCount() == 6);
    }

    @Test
    public void aNewsRefreshThatFailsStopsTheSpinner() throws Exception {
        NewsFragment news = Launch.newsPage(Launch.toHome());
        Await.until(() -> news.getContentAdapter().getItemCount() == 10);
        // The first load's spinner stops 500 ms after its data lands.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        server.stop();

        SwipeRefreshLayout spinner = news.getView().findViewById(R.id.mSwipeRefreshLayout);
        // Calling onRefresh directly skips the pull gesture that would turn the spinner on, so it
        // is set by hand. The failed load must then turn it off.
        spinner.setRefreshing(true);
        news.onRefresh();
        Await.until(() -> !spinner.isRefreshing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theShortcutsAndTheNewsThumbnailsShowTheServersPictures() throws Exception {
        MainActivity home = Launch.toHome();
        NewsFragment news = Launch.newsPage(home);
        RecyclerView shortcuts = home.findViewById(R.id.rvWebsiteList);
        // Waits for both lists to have rows before picking the first icon and thumbnail.
        Await.until(() -> shortcuts.getChildCount() > 0 && news.mRecyclerView.findViewById(R.id.iv_img) != null);
        ImageView icon = shortcuts.getChildAt(0).findViewById(R.id.iv_web_icon);
        ImageView thumbnail = news.mRecyclerView.findViewById(R.id.iv_img);
        Await.until(() -> icon.getDrawable() instanceof BitmapDrawable && thumbnail.getDrawable() instanceof BitmapDrawable);
        // Each server picture is one colour, so the source's corner pixel matches the shown
        // bitmap's centre however it was scaled.
        assertEquals(serversColour(DatabaseManager.getInstance(UserSession.context).getNavBars().get(0).iconurl), shownColour(icon));
        // The thumbnail's row opens its article, which names the picture.
        news.mRecyclerView.findContainingItemView(thumbnail).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The article opened comes back as the NEWS_ENTITY_KEY extra, and its thumbnail under key
        // "1" names the file shown.
        NewsEntity shown = shadowOf(home).getNextStartedActivity().getParcelableExtra("NEWS_ENTITY_KEY");
        assertEquals(serversColour("http://app.www.gov.cn/govdata/gov/" + shown.thumbnails.get("1").file), shownColour(thumbnail));
    }

    @Test
    public void theHeadlineTabShowsTheNewsOverTheWholeScreen() throws Exception {
        MainActivity home = Launch.toHome();
        home.findViewById(R.id.tvHeadline).performClick();
        // The headline tab switches to the news list, and ivHomeOther below switches back; each
        // idle lets the switch finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(home.isNewsList());
        home.findViewById(R.id.ivHomeOther).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(!home.isNewsList());
    }

    @Test
    public void aFingerDragOnTheCollapsedNewsScrollsTheListAndPagesAtItsEnd() throws Exception {
        MainActivity home = Launch.toHome();
        NewsFragment news = Launch.newsPage(home);
        Await.until(() -> news.getContentAdapter().getItemCount() == 10);
        RecyclerView list = news.mRecyclerView;
        // On the open home the same drag collapses the header instead.
        drag(home, list, -600);
        // The whole drag went to collapsing: the list still starts at item 0.
        assertTrue(home.isNewsList());
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals(View.VISIBLE, home.findViewById(R.id.llTopSearchBar).getVisibility());

        // Collapsed, a pull down at the top of the list reaches its refresh.
        drag(home, list, 600);
        // Reaching the refresh shows the pull was not taken to reopen the home screen.
        assertTrue(((SwipeRefreshLayout) news.getView().findViewById(R.id.mSwipeRefreshLayout)).isRefreshing());
        assertTrue(home.isNewsList());

        drag(home, list, -600);
        assertTrue(((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() > 0);
        // Up to three more drags, stopping as soon as the next page is in; the wait below covers a
        // page still in flight.
        for (int i = 0; i < 3 && news.getContentAdapter().getItemCount() == 10; i++) {
            drag(home, list, -600);
        }
        Await.until(() -> news.getContentAdapter().getItemCount() == 20);

        home.findViewById(R.id.ivHomeOther).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Back on the open home, the top search bar is hidden again.
        assertEquals(View.GONE, home.findViewById(R.id.llTopSearchBar).getVisibility());
    }

    @Test
    public void aDeniedPermissionFinishesTheSplashWithItsToastAndOpensNoHomeScreen() {
        // Sets the rationale flag for each permission the splash asks for, before the splash
        // starts.
        for (String permission : Launch.PERMISSIONS) {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .setShouldShowRequestPermissionRationale(permission, true);
        }
        // The system's permission dialog pauses the splash, and it resumes after the answer.
        ActivityController<WelcomeActivity> splash = Robolectric.buildActivity(WelcomeActivity.class, Launch.launcherIntent()).setup().pause();
        WelcomeActivity welcome = splash.get();
        int[] denied = new int[Launch.PERMISSIONS.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Answers the splash's permission request with every permission denied.
        welcome.onRequestPermissionsResult(2, Launch.PERMISSIONS, denied);
        splash.resume();
        assertEquals("请您开启SD卡读写权限和电话状态权限", ShadowToast.getTextOfLatestToast());
        assertTrue(welcome.isFinishing());
        // Drains every started activity; none may be an explicit one.
        for (Intent started; (started = shadowOf(welcome).getNextStartedActivity()) != null; ) {
            assertNull("no home screen", started.getComponent());
        }
    }

    /** A finger drag of dy pixels on the part of the view that shows, in moves of 20 px. */
    private static void drag(MainActivity home, View view, int dy) {
        Rect shown = new Rect();
        view.getGlobalVisibleRect(shown);
        float x = shown.centerX();
        // Starts 20 px inside the visible edge the finger moves away from, so an upward drag (dy <
        // 0) starts near the bottom.
        float y = dy < 0 ? shown.bottom - 20 : shown.top + 20;
        View root = home.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // For example, dy = -600 gives 30 moves of 20 px, 10 ms apart, with the up at 310 ms.
        // Under 20 px there are no moves, only the up.
        int steps = Math.abs(dy) / 20;
        for (int i = 1; i <= steps; i++) {
            // Dividing by a float keeps the fractional positions.
            root.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / (float) steps, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + steps * 10 + 10, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Two seconds let the fling and any animation it starts finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The one colour of the server's picture at this address. */
    private static int serversColour(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in).getPixel(0, 0);
        }
    }

    private static int shownColour(ImageView view) {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // The centre lies inside the picture whatever scaling or cropping the view applied.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static String text(MainActivity home, int id) {
        // id must name a TextView.
        return ((TextView) home.findViewById(id)).getText().toString();
    }
}
