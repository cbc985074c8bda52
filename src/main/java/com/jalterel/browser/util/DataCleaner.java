/*
 * Each static method removes one category of stored browser data. Bookmarks and history go through
 * the app's DatabaseManager; everything else goes through the WebView framework's cookie manager,
 * cache and database. The methods are independent and may be called in any combination.
 */
package com.jalterel.browser.util;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewDatabase;

import java.io.File;

/**
 * Clears one kind of the browser's stored data per call (ClearActivity).
 */
public class DataCleaner {

    public static void clearBookmarks(Context context) {
        DatabaseManager.getInstance(context).clearBookMarks();
    }

    /**
     * The browsing history and the search history the search page lists.
     */
    public static void clearHistory(Context context) {
        DatabaseManager.getInstance(context).deleteHistory(null);
        DatabaseManager.getInstance(context).clearSearchHistory();
    }

    /**
     * The WebView's cache (shared by all WebViews of the app) and the app's cache folder.
     */
    public static void clearCache(Context context) {
        // A throwaway WebView is created only to reach the shared cache and is destroyed at once;
        // being a WebView, it must be created on the UI thread.
        WebView webView = new WebView(context);
        webView.clearCache(true);
        webView.destroy();
        deleteContents(context.getCacheDir());
    }

    public static void clearCookies(Context context) {
        CookieManager cookieManager = CookieManager.getInstance();
        // A null callback means the removal result is not reported; flush then writes the emptied
        // cookie store to disk.
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }

    public static void clearFormData(Context context) {
        WebViewDatabase.getInstance(context).clearFormData();
    }

    public static void clearPasswords(Context context) {
        WebViewDatabase database = WebViewDatabase.getInstance(context);
        database.clearUsernamePassword();
        database.clearHttpAuthUsernamePassword();
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Children are emptied first because File.delete cannot remove a non-empty
                // directory; the top cache folder itself is kept.
                deleteContents(file);
            }
            file.delete();
        }
    }
}
