/*
 * Holds one tab's state for MainActivity and its switcher: the tab's WebView, and the url, icon
 * and preview bitmap that capture takes. None of this updates on its own; it changes only when
 * setWebView or capture is called, so getUrl and getPreview show the tab as it was at its last
 * capture.
 */
package com.jalterel.browser.tab;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.webkit.WebView;

/**
 * One open tab as the tab switcher shows it: its page's WebView (null until the tab opens a page)
 * and what it showed when the switcher last opened over it.
 */
public class TabInfo {
    /** The address of a tab that shows the home screen; its card reads as the home page. */
    public static final String HOME_URL = "about:blank";

    private WebView webView;
    /**
     * A new tab counts as home until a capture records a page.
     */
    private String url = HOME_URL;
    private Bitmap icon;
    private Bitmap preview;

    public WebView getWebView() {
        return webView;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    /** True while the tab shows the home screen rather than its page. */
    public boolean isHome() {
        return HOME_URL.equals(url);
    }

    /**
     * Takes what the tab shows: its page's address and icon, or the home screen when home is true;
     * and draws the view that shows it, at half size, as the preview.
     */
    public void capture(View shown, boolean home) {
        // With home false, the tab must already have a WebView.
        url = home ? HOME_URL : webView.getUrl();
        icon = home ? null : webView.getFavicon();
        // Half size, and at least 1 pixel each way because createBitmap rejects a zero size; a
        // 1080×1920 view gives a 540×960 bitmap, and scaling the canvas by 0.5 fits the whole view
        // into it.
        preview = Bitmap.createBitmap(Math.max(1, shown.getWidth() / 2), Math.max(1, shown.getHeight() / 2),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(preview);
        canvas.scale(0.5f, 0.5f);
        shown.draw(canvas);
    }

    public String getUrl() {
        return url;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public Bitmap getPreview() {
        return preview;
    }
}
