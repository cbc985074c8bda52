/*
 * Checks the main screen's popup menu with Robolectric against a stub server. openPage starts
 * MainActivity from an ACTION_VIEW intent for an address. menuItem taps the menu button, reaches
 * the popup's content view through the application shadow's latest popup window, and taps one item
 * in it. Each test then inspects what that tap left behind: the activity it started, a reload
 * count, a stored preference, database rows, or the text in the menu header.
 */
package com.jalterel.browser.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalterel.browser.Await;
import com.jalterel.browser.Launch;
import com.jalterel.browser.R;
import com.jalterel.browser.ui.UserSession;
import com.jalterel.browser.ui.activity.download.DownLoadManagerActivity;
import com.jalterel.browser.ui.activity.history.EditBookmarkActivity;
import com.jalterel.browser.ui.activity.history.HistoryActivity;
import com.jalterel.browser.ui.activity.setting.SettingActivity;
import com.jalterel.browser.ui.activity.user.LoginActivity;
import com.jalterel.browser.ui.activity.news.NewsDetialActivityTest;
import com.jalterel.browser.util.DatabaseManager;
import com.jalterel.browser.util.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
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
    public void addUrlThenSaveListsThePageUnderBookmarks() throws Exception {
        MainActivity home = openPage("http://example.com/b");
        // Gives the page a title through its chrome client, so the bookmark gets a title as well
        // as an address.
        shadowOf(Launch.page(home)).getWebChromeClient().onReceivedTitle(Launch.page(home), "Example B");
        menuItem(home, R.id.btn_add_url);

        // The add item only starts EditBookmarkActivity; the test builds that activity from the
        // same intent and taps its save button, btn_right.
        Intent add = shadowOf(home).getNextStartedActivity();
        EditBookmarkActivity editor = Robolectric.buildActivity(EditBookmarkActivity.class, add).setup().get();
        editor.findViewById(R.id.btn_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // A fresh HistoryActivity reads the bookmarks back, and its list may fill later, so the
        // test waits for a first row.
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        RecyclerView bookmarks = history.findViewById(R.id.mRecyclerView);
        Await.until(() -> bookmarks.getChildCount() > 0);
        assertEquals("Example B", ((TextView) bookmarks.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("http://example.com/b", ((TextView) bookmarks.getChildAt(0).findViewById(R.id.tv_url)).getText().toString());
    }

    @Test
    public void theItemsOpenHistoryAndDownloadsAndRefreshThePage() throws Exception {
        MainActivity home = openPage("http://example.com/b");
        menuItem(home, R.id.btn_menu_history);
        // getNextStartedActivity takes the intent out of the queue, so each assertion sees only
        // what the latest item started.
        assertEquals(HistoryActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        menuItem(home, R.id.btn_download_record);
        assertEquals(DownLoadManagerActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        menuItem(home, R.id.btn_setting);
        assertEquals(SettingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        menuItem(home, R.id.tv_nickname);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Refresh must reload the current WebView exactly once.
        menuItem(home, R.id.btn_refresh);
        assertEquals(1, shadowOf(Launch.page(home)).getReloadInvocations());
    }

    @Test
    public void noRecordStopsHistoryAndSearchHistory() throws Exception {
        MainActivity home = openPage("http://example.com/b");
        // The no-record item is a checkbox; tapping it stores true under NO_MARK and leaves the
        // box checked.
        View menu = menuItem(home, R.id.btn_no_record);
        assertEquals(true, SpUtils.get(home, "NO_MARK", false));
        assertTrue(((CheckBox) menu.findViewById(R.id.btn_no_record)).isChecked());

        // Exercises three paths that can write records: a page finishing its load, a search from
        // the home box, and opening a news article; afterwards both the history and search history
        // tables must be empty.
        shadowOf(Launch.page(home)).getWebViewClient().onPageFinished(Launch.page(home), "http://example.com/b");
        Launch.search(home, R.id.rlUCSearchbox, "天气");
        NewsDetialActivityTest.open(NewsDetialActivityTest.firstArticle());

        DatabaseManager db = DatabaseManager.getInstance(UserSession.context);
        assertTrue(db.getHistory().isEmpty());
        assertTrue(db.getSearchHistory().isEmpty());
    }

    @Test
    public void theHeaderShowsTheSignedInUserAndTheirCoinsElseASignInPrompt() throws Exception {
        MainActivity home = Launch.toHome();
        // Idling runs the work the home screen posts at start, after which the topmost window
        // contains iv_login_view.
        shadowOf(Looper.getMainLooper()).idle();
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(home.getWindowManager())).getViews();
        assertTrue(windows.get(windows.size() - 1).findViewById(R.id.iv_login_view) != null);
        // btn_hide_menu is tapped only so that menuItem returns the menu's view; while signed out,
        // the nickname shows the main_menu_login string.
        View menu = menuItem(home, R.id.btn_hide_menu);
        assertEquals(home.getString(R.string.main_menu_login), ((TextView) menu.findViewById(R.id.tv_nickname)).getText().toString());

        // After logIn the header shows the user name and, once the account request has returned, a
        // coin count that ends in a fixed suffix.
        Launch.logIn("union-menu");
        MainActivity signedIn = openPage("http://example.com/b");
        menu = menuItem(signedIn, R.id.btn_hide_menu);
        assertEquals("union-menu", ((TextView) menu.findViewById(R.id.tv_nickname)).getText().toString());
        TextView coins = menu.findViewById(R.id.tv_account);
        Await.until(() -> coins.getText().length() > 0);
        assertTrue(coins.getText().toString().endsWith("大象币"));
        // Both user/account and user/info must be sent as UTF-8 JSON; user/info may arrive later,
        // so the test waits for it.
        assertEquals("application/json; charset=utf-8", server.receivedContentType("user/account"));
        Await.until(() -> "application/json; charset=utf-8".equals(server.receivedContentType("user/info")));
    }

    private static MainActivity openPage(String url) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        // setup() takes the activity through create, start and resume, and the idle lets the work
        // posted for the view intent run.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, view).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Opens the menu, taps one of its items and returns the menu's view. */
    private static View menuItem(MainActivity home, int id) {
        home.findViewById(R.id.ivMenu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The menu is a PopupWindow rather than a view inside the activity, so it is found through
        // the application shadow.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.findViewById(id).performClick();
        // Idles after the tap so that whatever the item posts has already run when the caller
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        return menu;
    }
}
