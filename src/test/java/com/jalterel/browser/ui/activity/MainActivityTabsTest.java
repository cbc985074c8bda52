/*
 * Drives the browser's tab switcher on a Robolectric MainActivity, with a stub server started
 * before each test and stopped after it. twoTabs builds the shared starting state: two tabs, each
 * with a loaded page, and the switcher open over them. Each test then taps switcher controls and
 * checks the card stack, the two tab counters, UserSession's tab count and index, and which
 * WebView the activity holds. The click, settle and swipe helpers move main-looper time forward
 * after every gesture, so work the activity posts has run before the next step or assertion.
 */
package com.jalterel.browser.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalterel.browser.Launch;
import com.jalterel.browser.R;
import com.jalterel.browser.ui.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTabsTest {
    /**
     * Created fresh for each test in setUp and stopped in tearDown.
     */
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
    public void twoPagesInTwoTabsShowTwoCardsAndSelectingTheFirstShowsItsPage() throws Exception {
        // After twoTabs the second tab, index 1, is current, so card 0 holds the first page and
        // card 1 the second, and both counters read 2.
        MainActivity home = twoTabs();
        // Holds on to the second tab's WebView so its chrome client can still be driven after the
        // first tab becomes current.
        WebView second = Launch.page(home);
        ViewGroup stack = home.findViewById(R.id.ucStackView);
        assertEquals(2, stack.getChildCount());
        assertEquals("http://example.com/a", title(stack.getChildAt(0)));
        assertEquals("http://example.com/b", title(stack.getChildAt(1)));
        // tvPagerNum and tvPagerNumOther are two separate counters, and both must show the tab
        // count.
        assertEquals("2", ((TextView) home.findViewById(R.id.tvPagerNum)).getText().toString());
        assertEquals("2", ((TextView) home.findViewById(R.id.tvPagerNumOther)).getText().toString());
        assertEquals(2, UserSession.getTabCount());
        assertEquals(1, UserSession.getTabIndex());

        // Back leaves the switcher for the current tab; the switcher opens again with both cards.
        click(home, R.id.tvBack);
        settle();
        assertEquals(View.GONE, home.findViewById(R.id.flPagersManager).getVisibility());
        assertEquals("http://example.com/b", shadowOf(Launch.page(home)).getLastLoadedUrl());
        click(home, R.id.flWindowsNum);
        // Tapping card 0 switches to the first tab; settle lets the switcher close before its
        // visibility is read.
        stack.getChildAt(0).performClick();
        settle();
        assertEquals(View.GONE, home.findViewById(R.id.flPagersManager).getVisibility());
        assertEquals("http://example.com/a", shadowOf(Launch.page(home)).getLastLoadedUrl());
        // The tab index follows the picked card: it was 1 after twoTabs and is 0 now.
        assertEquals(0, UserSession.getTabIndex());
        // A search opens in the current tab, the first one; the second tab's page no longer writes the page bar.
        Launch.search(home, R.id.rl_search_bar, "example.com/c");
        assertEquals(2, UserSession.getTabCount());
        assertEquals("http://example.com/c", shadowOf(Launch.page(home)).getLastLoadedUrl());
        String bar = home.getSearchTitle();
        // Calls the background WebView's chrome client directly, as if its page had just reported
        // a title.
        shadowOf(second).getWebChromeClient().onReceivedTitle(second, "b");
        assertEquals(bar, home.getSearchTitle());
    }

    @Test
    public void closingOneByItsButtonAndOneByASwipeLeavesAHomeTabAndCloseAllLeavesOne() throws Exception {
        // Starts with the second tab current and the switcher open.
        MainActivity home = twoTabs();
        ViewGroup stack = home.findViewById(R.id.ucStackView);
        WebView second = Launch.page(home);
        // Closing card 1 removes the current tab, so its WebView must be destroyed and the
        // activity must hold a different one afterwards.
        stack.getChildAt(1).findViewById(R.id.ivPageClose).performClick();
        settle();
        assertEquals(1, stack.getChildCount());
        assertTrue(shadowOf(second).wasDestroyCalled());
        assertNotSame(second, Launch.page(home));
        assertEquals("1", ((TextView) home.findViewById(R.id.tvPagerNumOther)).getText().toString());

        // Swiping away the last card still leaves one card, titled with defaultWebTitle, with the
        // home view shown and no WebView in the content wrapper, so removing the only tab replaces
        // it with a home tab.
        swipe(stack, stack.getChildAt(0));
        assertEquals(1, stack.getChildCount());
        assertEquals(home.getString(R.string.defaultWebTitle), title(stack.getChildAt(0)));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ucRootView).getVisibility());
        assertFalse(hasPage(home));
        assertEquals("1", ((TextView) home.findViewById(R.id.tvPagerNum)).getText().toString());

        // Adds a tab, reopens the switcher and adds another, so 1 + 1 + 1 gives the 3 that the
        // counter shows.
        click(home, R.id.ivAddPager);
        click(home, R.id.flWindowsNumOther);
        click(home, R.id.ivAddPager);
        assertEquals("3", ((TextView) home.findViewById(R.id.tvPagerNumOther)).getText().toString());
        click(home, R.id.flWindowsNumOther);
        // Close all takes the three tabs down to one at index 0, with a single card left and the
        // switcher closed.
        click(home, R.id.btn_close_all);
        settle();
        assertEquals(View.GONE, home.findViewById(R.id.flPagersManager).getVisibility());
        assertEquals("1", ((TextView) home.findViewById(R.id.tvPagerNum)).getText().toString());
        assertEquals(1, UserSession.getTabCount());
        assertEquals(0, UserSession.getTabIndex());
        assertEquals(1, stack.getChildCount());
    }

    /** Opens a page, a new tab with a second page, and the switcher over them. */
    private static MainActivity twoTabs() throws Exception {
        MainActivity home = Launch.toHome();
        // The first search goes through the home screen's box rlUCSearchbox; a search from a
        // loaded page uses rl_search_bar instead, as the first test does.
        Launch.search(home, R.id.rlUCSearchbox, "example.com/a");
        WebView first = Launch.page(home);
        click(home, R.id.flWindowsNum);
        // ivAddPager opens a new tab on the home view, which is why ucRootView is visible before
        // the second search.
        click(home, R.id.ivAddPager);
        assertEquals(View.VISIBLE, home.findViewById(R.id.ucRootView).getVisibility());
        Launch.search(home, R.id.rlUCSearchbox, "example.com/b");
        // The second page must get its own WebView, not reuse the first tab's.
        assertNotSame(first, Launch.page(home));
        // Reopens the switcher so that callers start with it showing.
        click(home, R.id.flWindowsNum);
        settle();
        return home;
    }

    /** Drags the card sideways by most of the screen's width and lets go. */
    private static void swipe(ViewGroup stack, View card) {
        // The touch starts 10 px in from the card's left edge, at its vertical middle.
        float x = card.getLeft() + 10;
        float y = card.getTop() + card.getHeight() / 2f;
        // The first move goes just past the touch slop so the stack treats the gesture as a drag;
        // the second carries it 80% of the screen's width, so on a 320 px wide screen far is 256
        // px and the finger ends at x + slop + 261.
        float slop = ViewConfiguration.get(stack.getContext()).getScaledTouchSlop();
        float far = stack.getResources().getDisplayMetrics().widthPixels * 0.8f;
        // All four events share one down time and are 20 ms apart, so they form a single gesture.
        long down = SystemClock.uptimeMillis();
        stack.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        stack.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_MOVE, x + slop + 5, y, 0));
        stack.dispatchTouchEvent(MotionEvent.obtain(down, down + 40, MotionEvent.ACTION_MOVE, x + slop + 5 + far, y, 0));
        stack.dispatchTouchEvent(MotionEvent.obtain(down, down + 60, MotionEvent.ACTION_UP, x + slop + 5 + far, y, 0));
        settle();
    }

    /** Clicks a bound view and lets the click's debounce lapse. */
    private static void click(MainActivity home, int id) {
        home.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * idleFor moves the looper clock forward a full second, so delayed callbacks run as well as
     * those already due, which plain idle() would not do.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * A card's title is the text of its tvPagerUC view.
     */
    private static String title(View card) {
        return ((TextView) card.findViewById(R.id.tvPagerUC)).getText().toString();
    }

    /**
     * Checks only the direct children of homeContentWrapper; a WebView nested deeper would not be
     * found.
     */
    private static boolean hasPage(MainActivity home) {
        ViewGroup wrapper = home.findViewById(R.id.homeContentWrapper);
        for (int i = 0; i < wrapper.getChildCount(); i++) {
            if (wrapper.getChildAt(i) instanceof WebView) {
                return true;
            }
        }
        return false;
    }
}
