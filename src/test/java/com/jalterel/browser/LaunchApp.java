/*
 * A single Robolectric run that starts the app as the launcher does and prints what its screens
 * show, for reading rather than asserting. It chains Launch's helpers: the server, splash to home,
 * a screenshot and text dump of the home screen, the video tab's list, a search and an address
 * through printPageBar, then sign-in and the coin centre. The server is stopped in finally,
 * whichever step fails.
 */
package com.jalterel.browser;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalterel.browser.ui.activity.MainActivity;
import com.jalterel.browser.ui.fragment.home.VideoFeedTest;
import com.jalterel.browser.ui.fragment.home.VideoListFrgment;
import com.jalterel.browser.ui.activity.makemoneycenter.MakeMoneyCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import stubserver.StubServer;

/**
 * The README's start: runs the app from its launcher against the replacement server, follows the
 * splash to the home screen, saves that screen as target/home.png and prints the texts it shows;
 * then it taps the video tab and prints the first titles of its list, then types a search
 * and an address and prints what the page bar shows for each.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    /**
     * The class's qualifiers give a 360 by 640 dp screen at xhdpi, twice the base density, so the
     * screen is 720 by 1280 pixels; NATIVE graphics mode is what lets draw() produce real pixels.
     */
    @Test
    public void start() throws Exception {
        StubServer server = Launch.server();
        try {
            MainActivity home = Launch.toHome();
            // Waits for both the weather text and the first news items, so the picture shows the
            // screen after its server calls have answered rather than while it loads.
            Await.until(() -> ((TextView) home.findViewById(R.id.tvTemperature)).getText().length() > 0
                    && Launch.newsPage(home).getContentAdapter().getItemCount() > 0);
            View screen = home.getWindow().getDecorView();
            // ARGB_8888 keeps full colour, and PNG is lossless, so the quality of 100 has no
            // effect. The target directory must already exist, or FileOutputStream throws.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/home.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen: " + home.getClass().getSimpleName() + ", saved as target/home.png");
            printTexts(screen);
            // Then the video tab, with the first titles of its list.
            VideoListFrgment videos = VideoFeedTest.openVideoTab(home);
            System.out.println("Video tab:");
            // Only the rows the list has laid out are its children, so this prints the texts of
            // the first rows.
            printTexts(videos.mRecyclerView);

            // A search and an address, each opened in the page as the WebView's host loads it.
            Launch.search(home, R.id.rlUCSearchbox, "天气预报");
            printPageBar(home);
            Launch.search(home, R.id.rl_search_bar, "example.com");
            printPageBar(home);
            System.out.println("Tabs: " + ((TextView) home.findViewById(R.id.tvPagerNum)).getText());

            // Runs last because it signs a user in, which changes what the home screen shows.
            printCoinCentre(home);
        } finally {
            server.stop();
        }
    }

    /**
     * Prints the URL the WebView was last told to load, then replays the page's life so that
     * MainActivity updates its page bar.
     */
    private static void printPageBar(MainActivity home) {
        WebView page = Launch.page(home);
        String url = shadowOf(page).getLastLoadedUrl();
        System.out.println("Page: " + url);
        // Robolectric's WebView fetches nothing: its host's calls as a page starts, loads and ends.
        shadowOf(page).getWebViewClient().onPageStarted(page, url, null);
        // The order follows a real load (start, full progress, finish), and the title is read only
        // after onPageFinished.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        System.out.println("  page bar: " + home.getSearchTitle());
    }

    /** Signs a user in as the WeChat sign-in would, opens the coin centre from the home screen, prints its state. */
    private static void printCoinCentre(MainActivity home) throws Exception {
        Launch.logIn("launch-app-user");
        View entry = home.findViewById(R.id.tv_money_center);
        // The entry is polled until it is visible, since it appears only after the sign-in above.
        Await.until(() -> entry.getVisibility() == View.VISIBLE);
        entry.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Under Robolectric the click only records an intent, so the centre is built from it, as
        // the tap would open it.
        Intent opened = shadowOf(home).getNextStartedActivity();
        MakeMoneyCenterActivity centre = Robolectric.buildActivity(MakeMoneyCenterActivity.class, opened).setup().get();
        RecyclerView list = centre.findViewById(R.id.mRecyclerView);
        // Waits until the week grid has rows and the balance is no longer "0", that is, until the
        // centre's server data has arrived.
        Await.until(() -> centre.findViewById(R.id.sign_recycleview) != null
                && ((RecyclerView) centre.findViewById(R.id.sign_recycleview)).getChildCount() > 0
                && !"0".equals(((TextView) list.findViewById(R.id.tv_balance)).getText().toString()));
        StringBuilder days = new StringBuilder();
        RecyclerView grid = centre.findViewById(R.id.sign_recycleview);
        // Joins the day labels with a leading space each; if 已签 is among them, today's sign-in is
        // reported as done.
        for (int i = 0; i < grid.getChildCount(); i++) {
            days.append(' ').append(((TextView) grid.getChildAt(i).findViewById(R.id.tv_sign)).getText());
        }
        System.out.println("Screen: " + centre.getClass().getSimpleName() + " (coin centre)");
        System.out.println("  balance: " + ((TextView) list.findViewById(R.id.tv_balance)).getText() + " coins, "
                + ((TextView) list.findViewById(R.id.tv_valuation)).getText());
        System.out.println("  sign-in today: " + (days.indexOf("已签") >= 0 ? "done" : "not yet") + " (week:" + days + ")");
    }

    /**
     * Walks the tree depth-first. A GONE or INVISIBLE view is skipped along with all its children,
     * and empty texts are left out.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
