package com.jalterel.browser;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalterel.browser.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import stubserver.StubServer;

/**
 * The README's start: runs the app from its launcher against the replacement server, follows the
 * splash to the home screen, saves that screen as target/home.png and prints the texts it shows;
 * then types a search and an address and prints what the page bar shows for each.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    public void start() throws Exception {
        StubServer server = Launch.server();
        try {
            MainActivity home = Launch.toHome();
            Await.until(() -> ((TextView) home.findViewById(R.id.tvTemperature)).getText().length() > 0
                    && Launch.newsPage(home).getContentAdapter().getItemCount() > 0);
            View screen = home.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/home.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen: " + home.getClass().getSimpleName() + ", saved as target/home.png");
            printTexts(screen);

            // A search and an address, each opened in the page as the WebView's host loads it.
            Launch.search(home, R.id.rlUCSearchbox, "天气预报");
            printPageBar(home);
            Launch.search(home, R.id.rl_search_bar, "example.com");
            printPageBar(home);
            System.out.println("Tabs: " + ((TextView) home.findViewById(R.id.tvPagerNumOther)).getText());
        } finally {
            server.stop();
        }
    }

    private static void printPageBar(MainActivity home) {
        WebView page = Launch.page(home);
        String url = shadowOf(page).getLastLoadedUrl();
        System.out.println("Page: " + url);
        // Robolectric's WebView fetches nothing: its host's calls as a page starts, loads and ends.
        shadowOf(page).getWebViewClient().onPageStarted(page, url, null);
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        System.out.println("  page bar: " + home.getSearchTitle());
    }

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
