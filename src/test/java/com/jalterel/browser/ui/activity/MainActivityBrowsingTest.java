package com.jalterel.browser.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.jalterel.browser.Await;
import com.jalterel.browser.Launch;
import com.jalterel.browser.R;
import com.jalterel.browser.ui.UserSession;
import com.jalterel.browser.util.DatabaseManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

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
        home.findViewById(R.id.rlUCSearchbox).performClick();
        EditText box = home.findViewById(R.id.et_search);
        box.setText("天气");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();

        WebView page = page(home);
        assertEquals(home.getString(R.string.search_page_url) + Uri.encode("天气"), shadowOf(page).getLastLoadedUrl());
        assertEquals(View.GONE, home.findViewById(R.id.mSearchView).getVisibility());
        assertEquals("天气", DatabaseManager.getInstance(UserSession.context).getSearchHistory().get(0).keyword);

        shadowOf(page).getWebChromeClient().onProgressChanged(page, 40);
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "天气 - 搜索");
        assertEquals(40, ((android.widget.ProgressBar) home.findViewById(R.id.pbFloatSearchProgress)).getProgress());
        assertEquals("天气 - 搜索", home.getSearchTitle());
    }

    @Test
    public void anAddressOpensAsAPageBackReturnsHomeAndTheVisitIsKept() throws Exception {
        MainActivity home = Launch.toHome();
        home.findViewById(R.id.rlUCSearchbox).performClick();
        ((EditText) home.findViewById(R.id.et_search)).setText("example.com/a");
        home.findViewById(R.id.btn_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        WebView page = page(home);
        assertEquals("http://example.com/a", shadowOf(page).getLastLoadedUrl());
        shadowOf(page).getWebViewClient().onPageFinished(page, "http://example.com/a");
        assertEquals(3, DatabaseManager.getInstance(UserSession.context).getHistory().get(0).type);
        assertEquals("http://example.com/a", DatabaseManager.getInstance(UserSession.context).getHistory().get(0).url);

        home.onBackPressed();
        assertEquals(View.VISIBLE, home.findViewById(R.id.ucRootView).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.rl_content).getVisibility());
    }

    private static WebView page(MainActivity home) {
        ViewGroup wrapper = home.findViewById(R.id.homeContentWrapper);
        for (int i = 0; i < wrapper.getChildCount(); i++) {
            if (wrapper.getChildAt(i) instanceof WebView) {
                return (WebView) wrapper.getChildAt(i);
            }
        }
        throw new AssertionError("no page");
    }
}
