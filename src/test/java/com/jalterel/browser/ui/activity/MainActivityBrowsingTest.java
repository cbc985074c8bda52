/*
 * Robolectric tests of MainActivity's browsing: search and typed addresses, going back, bar
 * visibility, search history and its clear dialog, view intents, the splash hand-off, hot words
 * with suggestions, and search rewards. setUp gives each test a fresh replacement server and
 * database, and most tests then reach home through Launch.toHome. Robolectric's WebView loads
 * nothing, so tests read the last URL it was given and call its clients themselves to play
 * progress, title and finish.
 */
package com.jalterel.browser.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalterel.browser.Await;
import com.jalterel.browser.Launch;
import com.jalterel.browser.R;
import com.jalterel.browser.model.init.SearchConfigEntity;
import com.jalterel.browser.model.search.SearchHistoryEntity;
import com.jalterel.browser.ui.UserSession;
import com.jalterel.browser.util.DatabaseManager;
import com.jalterel.browser.util.UrlUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/**
 * Most steps idle the main looper before asserting, so that work the app posted has run; anything
 * that waits on the server goes through Await.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityBrowsingTest {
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
    public void typingAWordAndSearchingLoadsTheSearchPageAndSavesTheSearch() throws Exception {
        MainActivity home = Launch.toHome();
        Launch.search(home, R.id.rlUCSearchbox, "天气");

        WebView page = Launch.page(home);
        // The URL is the configured search prefix followed by the encoded word, so a non-ASCII
        // word arrives percent-encoded as UTF-8.
        assertEquals(home.getString(R.string.search_page_url) + Uri.encode("天气"), shadowOf(page).getLastLoadedUrl());
        assertEquals(View.GONE, home.findViewById(R.id.mSearchView).getVisibility());
        assertEquals("天气", DatabaseManager.getInstance(UserSession.context).getSearchHistory().get(0).keyword);

        // Progress and title are fed through the chrome client, as the page would report them; the
        // float progress bar and the page title must both follow.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 40);
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "天气 - 搜索");
        assertEquals(40, ((ProgressBar) home.findViewById(R.id.pbFloatSearchProgress)).getProgress());
        assertEquals("天气 - 搜索", home.getSearchTitle());
    }

    @Test
    public void anAddressOpensAsAPageBackReturnsHomeAndTheVisitIsKept() throws Exception {
        MainActivity home = Launch.toHome();
        type(home, R.id.rlUCSearchbox, "example.com/a");
        home.findViewById(R.id.btn_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        WebView page = Launch.page(home);
        assertEquals("http://example.com/a", shadowOf(page).getLastLoadedUrl());
        shadowOf(page).getWebViewClient().onPageFinished(page, "http://example.com/a");
        // The visit is saved on onPageFinished; the assertions read the newest history entry,
        // whose type must be 3.
        assertEquals(3, DatabaseManager.getInstance(UserSession.context).getHistory().get(0).type);
        assertEquals("http://example.com/a", DatabaseManager.getInstance(UserSession.context).getHistory().get(0).url);

        // The host keeps each loaded page in the WebView's history.
        shadowOf(page).pushEntryToHistory("http://example.com/a");
        Launch.search(home, R.id.rl_search_bar, "example.com/b");
        shadowOf(page).pushEntryToHistory("http://example.com/b");
        // With two history entries, the first back calls goBack once and the page stays shown; the
        // second back leaves the page for the home view.
        home.onBackPressed();
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_content).getVisibility());
        home.onBackPressed();
        assertEquals(View.VISIBLE, home.findViewById(R.id.ucRootView).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.rl_content).getVisibility());

        RecyclerView shortcuts = home.findViewById(R.id.rvWebsiteList);
        // The first shortcut loads the first nav bar's rewardurl into the same WebView.
        shortcuts.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(DatabaseManager.getInstance(UserSession.context).getNavBars().get(0).rewardurl,
                shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void thePageAndTheHomeEachShowOneBottomBarAndTheTopSearchBarGoesWithTheCollapsedHome() throws Exception {
        MainActivity home = Launch.toHome();
        home.findViewById(R.id.tvHeadline).performClick();
        // A second of looper time lets whatever the headline tap started finish before the bars
        // are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList(View.GONE, View.VISIBLE, View.VISIBLE), bars(home));
        Launch.search(home, R.id.ll_search_bar, "天气");
        assertEquals(Arrays.asList(View.VISIBLE, View.GONE, View.GONE), bars(home));
        home.onBackPressed();
        assertEquals(Arrays.asList(View.GONE, View.VISIBLE, View.VISIBLE), bars(home));
    }

    /** The page's bottom bar, the home's bottom bar and the collapsed home's top search bar. */
    private static List<Integer> bars(MainActivity home) {
        return Arrays.asList(home.findViewById(R.id.llUCBottomBar).getVisibility(),
                home.findViewById(R.id.llOtherBottomBar).getVisibility(), home.findViewById(R.id.llTopSearchBar).getVisibility());
    }

    @Test
    public void aPastSearchRunsAgainOfflineAndTheHistoryClearsThroughItsDialog() throws Exception {
        // Saved before the app starts, so the search page holds one past search from the
        // beginning.
        SearchHistoryEntity past = UrlUtils.toSearchHistory("高铁");
        DatabaseManager.getInstance(UserSession.context).saveSearchHistory(past);
        MainActivity home = Launch.toHome();
        // Without the hot words the history still shows.
        server.stop();
        home.findViewById(R.id.rlUCSearchbox).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = home.findViewById(R.id.mHistoryList);
        // Row 0 holds the hot words, so the past search sits at position 1; the wait lets the list
        // lay it out.
        Await.until(() -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(past.url, shadowOf(Launch.page(home)).getLastLoadedUrl());

        home.findViewById(R.id.rl_search_bar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Row 2's click opens the clear confirmation as a window; the last view the window manager
        // holds is that dialog, and its btn_sure confirms.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(home.getWindowManager())).getViews();
        windows.get(windows.size() - 1).findViewById(R.id.btn_sure).performClick();
        assertTrue(DatabaseManager.getInstance(UserSession.context).getSearchHistory().isEmpty());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anActionViewIntentOpensItsUrlAndHomePageJumpOpensTheSearchPage() throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("http://example.com/b"))
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, view).setup();
        assertEquals("http://example.com/b", shadowOf(Launch.page(controller.get())).getLastLoadedUrl());

        // Another screen of the app is in front: MainActivity is stopped, its state saved.
        controller.pause().saveInstanceState(new Bundle()).stop();
        // A copy without action or data, so only the HOME_PAGE_JUMP extra decides what the new
        // intent does, and view stays usable for the step below.
        controller.newIntent(new Intent(view).setAction(null).setData(null).putExtra("HOME_PAGE_JUMP", "search"));
        controller.restart().start().resume();
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.mSearchView).getVisibility());
        // setData changes view itself; the copy made above is not affected.
        controller.newIntent(view.setData(Uri.parse("http://example.com/c")));
        assertEquals("http://example.com/c", shadowOf(Launch.page(controller.get())).getLastLoadedUrl());
        assertEquals(View.GONE, controller.get().findViewById(R.id.mSearchView).getVisibility());
    }

    @Test
    public void theSplashOpensTheHomeScreenOnceAfterThePermissionDialog() throws Exception {
        ActivityController<WelcomeActivity> splash = Robolectric.buildActivity(WelcomeActivity.class, Launch.launcherIntent()).setup();
        // Paused before the result arrives, as when the system's permission dialog covers the
        // splash.
        splash.pause();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Launch.PERMISSIONS);
        // An int array starts at zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
        // permission reads as granted.
        int[] granted = new int[Launch.PERMISSIONS.length];
        splash.get().onRequestPermissionsResult(2, Launch.PERMISSIONS, granted);
        splash.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        int homeScreens = 0;
        // Drains every intent that was started and counts those aimed at MainActivity; exactly one
        // means the home screen was not opened twice.
        for (Intent started; (started = shadowOf(splash.get()).getNextStartedActivity()) != null; ) {
            homeScreens += started.getComponent() != null
                    && started.getComponent().getClassName().equals(MainActivity.class.getName()) ? 1 : 0;
        }
        assertEquals(1, homeScreens);
    }

    @Test
    public void hotWordsRefreshAndSuggestionsComeFromTheServerAndOneCanBeCopiedIntoTheBox() throws Exception {
        MainActivity home = Launch.toHome();
        // Opens the search page with an empty box, the state in which row 0 shows the hot words.
        EditText box = type(home, R.id.rlUCSearchbox, "");
        RecyclerView list = home.findViewById(R.id.mHistoryList);
        Await.until(() -> firstHotWord(list) != null);
        String first = firstHotWord(list);
        // btn_replace fetches another set from the server, and the wait ends once the first word
        // differs.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_replace).performClick();
        Await.until(() -> !first.equals(firstHotWord(list)));

        box.setText("天气");
        ListView suggestions = home.findViewById(R.id.lv_suggest);
        Await.until(() -> suggestions.getAdapter().getCount() > 0);
        assertEquals("天气预报", suggestions.getAdapter().getItem(0));

        // getView builds a row directly, since the ListView need not have laid any out; its
        // btn_word must copy the word into the box.
        View row = suggestions.getAdapter().getView(0, null, suggestions);
        row.findViewById(R.id.btn_word).performClick();
        assertEquals("天气预报", box.getText().toString());
    }

    @Test
    public void aSearchIsRewardedButNotInsideTheStopTimeNorPastTheDaysCount() throws Exception {
        Launch.logIn("union-8");
        MainActivity home = Launch.toHome();
        SearchConfigEntity config = DatabaseManager.getInstance(UserSession.context).getSearchConfig();
        // A stop window of 1 and two rewards a day give this trace: search one is paid, the
        // immediate second is inside the window, the third after 1100 ms is paid, and the fourth
        // is outside the window but past the count of 2.
        config.stoptimebegin = 1;
        config.stoptimeend = 1;
        config.dayawardtimes = 2;
        DatabaseManager.getInstance(UserSession.context).saveSearchConfig(config);

        String paid = home.getString(R.string.search_reward, config.awardamount);
        Launch.search(home, R.id.rl_search_bar, "天气");
        Await.until(() -> paid.equals(ShadowToast.getTextOfLatestToast()));
        // The reward request must have been sent as JSON in UTF-8.
        assertEquals("application/json; charset=utf-8", server.receivedContentType("reward"));
        int shown = ShadowToast.shownToastCount();
        Launch.search(home, R.id.rl_search_bar, "高铁");
        assertNothingShownAfter(shown);

        Thread.sleep(1100);
        Launch.search(home, R.id.rl_search_bar, "社保");
        Await.until(() -> ShadowToast.shownToastCount() == shown + 1);
        assertEquals(paid, ShadowToast.getTextOfLatestToast());
        Thread.sleep(1100);
        Launch.search(home, R.id.rl_search_bar, "医院");
        assertNothingShownAfter(shown + 1);
    }

    private static void assertNothingShownAfter(int shown) throws Exception {
        // Gives a late reward response half a second and then runs what it posted, so any toast it
        // would raise is counted before the comparison.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, ShadowToast.shownToastCount());
    }

    private static String firstHotWord(RecyclerView list) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        // Returns null while the row is not laid out or holds no words, so Await can keep polling.
        ViewGroup words = row == null ? null : (ViewGroup) row.itemView.findViewById(R.id.fl_hotword);
        return words == null || words.getChildCount() == 0 ? null : ((TextView) words.getChildAt(0)).getText().toString();
    }

    /** Opens the search page from a search bar and types into its box. */
    private static EditText type(MainActivity home, int searchBar, String text) {
        // Does not press search, so the test chooses how to submit.
        home.findViewById(searchBar).performClick();
        EditText box = home.findViewById(R.id.et_search);
        box.setText(text);
        return box;
    }
}
