/*
 * Test helpers that drive the app as a user would under Robolectric. server() starts the
 * replacement server, points ApiFactory at it and resets the database, so it runs before any
 * screen is built. toHome() walks from the splash to home, and the other helpers act on the
 * MainActivity it returns. They work through real views and clicks, and idle the main looper so
 * that posted work has run before the caller checks results.
 */
package com.jalterel.browser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import com.jalterel.browser.api.ApiFactory;
import com.jalterel.browser.dialog.LoadingDialog;
import com.jalterel.browser.model.user.UserEntity;
import com.jalterel.browser.ui.UserSession;
import com.jalterel.browser.ui.activity.MainActivity;
import com.jalterel.browser.ui.activity.WelcomeActivity;
import com.jalterel.browser.ui.activity.user.LoginActivity;
import com.jalterel.browser.ui.adapter.news.NewsPageAdapter;
import com.jalterel.browser.ui.fragment.home.NewsFragment;
import com.jalterel.browser.util.DatabaseManager;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

/** Starts the app as its launcher does, against the replacement server. */
public final class Launch {
    /**
     * Granted in toHome before the splash is built, so the splash starts with every one of them
     * already held.
     */
    public static final String[] PERMISSIONS = {
            "android.permission.READ_PHONE_STATE", "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.ACCESS_WIFI_STATE", "android.permission.ACCESS_NETWORK_STATE",
            "android.permission.ACCESS_FINE_LOCATION"};

    public static StubServer server() throws Exception {
        StubServer server = StubServer.start(0);
        ApiFactory.baseUrl = "http://127.0.0.1:" + server.port() + "/";
        TestDatabase.open();
        return server;
    }

    public static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), WelcomeActivity.class);
    }

    /** Grants the permissions, shows the splash until it moves on, and opens the screen it starts. */
    public static MainActivity toHome() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launcherIntent()).setup().get();
        // The startup config arrives well within the splash on a device; here the clock is the test's.
        Await.until(() -> !DatabaseManager.getInstance(welcome).getNavBars().isEmpty());
        // Advances the main looper's clock by four seconds so the splash's delayed hand-off to the
        // next screen fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Under Robolectric the started screen is not built automatically, so MainActivity is
        // built from the splash's own intent and gets whatever extras the splash set.
        Intent next = shadowOf(welcome).getNextStartedActivity();
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** The news page the home screen shows first, once the pager has made it. */
    public static NewsFragment newsPage(MainActivity home) throws Exception {
        ViewPager pager = home.findViewById(R.id.vpNewsPager);
        // Waits for both a count and a current fragment, because the pager can hold pages before
        // it has made the one it shows; the casts assume the adapter is a NewsPageAdapter.
        Await.until(() -> pager.getAdapter().getCount() > 0
                && ((NewsPageAdapter) pager.getAdapter()).getCurrentFragment() != null);
        return (NewsFragment) ((NewsPageAdapter) pager.getAdapter()).getCurrentFragment();
    }

    /**
     * Signs in as a user does: WeChat hands the Umeng stand-in the profile (nickname = unionid),
     * and LoginActivity's own button signs in with it. The coin centre it opens for a new user is
     * left unopened.
     */
    public static UserEntity logIn(String unionid) throws Exception {
        // Holds the keys the login flow reads; unionid and the screen name share the given value,
        // so a test's id also shows as the user's name.
        Map<String, String> profile = new HashMap<>();
        profile.put("unionid", unionid);
        profile.put("screen_name", unionid);
        profile.put("gender", "男");
        profile.put("profile_image_url", "");
        UMShareAPI.setPlatformInfo(SHARE_MEDIA.WEIXIN, profile);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_login).performClick();
        // The activity finishing is the only sign that sign-in has completed.
        Await.until(login::isFinishing);
        // Cleared so that a later sign-in in the same process cannot reuse this profile.
        UMShareAPI.setPlatformInfo(SHARE_MEDIA.WEIXIN, null);
        // Drops what the login screen started, such as the coin centre, so a later
        // getNextStartedActivity in a test does not find it.
        shadowOf(login).clearNextStartedActivities();
        return UserSession.getCurrentUser();
    }

    /** Opens the search page from a search bar, types the text and presses the keyboard's search key. */
    public static void search(MainActivity home, int searchBar, String text) {
        home.findViewById(searchBar).performClick();
        EditText box = home.findViewById(R.id.et_search);
        box.setText(text);
        // Takes the same path as the keyboard's search key; the idle then runs the load and any
        // saving that it posted.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The WebView of the page the home screen has opened. */
    public static WebView page(MainActivity home) {
        ViewGroup wrapper = home.findViewById(R.id.homeContentWrapper);
        // Returns the first WebView child only, and fails with an AssertionError when no page has
        // been opened yet.
        for (int i = 0; i < wrapper.getChildCount(); i++) {
            if (wrapper.getChildAt(i) instanceof WebView) {
                return (WebView) wrapper.getChildAt(i);
            }
        }
        throw new AssertionError("no page is open");
    }

    /**
     * Sends a request that can't reach the server (stopped by the test) and, once the screen
     * shows the network error, tells whether a screen's loading dialog is still up.
     */
    public static boolean loadingAfterNetworkError(Runnable request) throws Exception {
        // The count is taken before the request, so only a toast raised by this request can end
        // the wait, even if an earlier toast showed the same text.
        int shown = ShadowToast.shownToastCount();
        request.run();
        Await.until(() -> ShadowToast.shownToastCount() > shown && "网络连接失败".equals(ShadowToast.getTextOfLatestToast()));
        // Scans every dialog shown so far; one LoadingDialog still showing after the error toast
        // means the screen left its loading dialog up.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof LoadingDialog && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }
}
