/*
 * Finds the app that handles http links by resolving a view intent against a fixed link, and opens
 * system screens where the user can change that choice. Each screen opener falls back when its
 * target activity is missing. App details and the EMUI screen fall back to the default-apps
 * screen. That screen, on older systems or when absent, falls back to opening the link itself so
 * that the chooser appears.
 */
package com.jalterel.browser.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * Which app opens web links by default, and the system screens where the user changes that. The
 * app never makes itself the default: the user does it on those screens.
 */
public class DefaultBrowserUtils {

    /**
     * Only the http scheme matters for resolving; the last fallback also opens this link as a real
     * page.
     */
    private static final String WEB_URL = "http://docs.example/";

    /**
     * The package that opens http links without asking, or null when the system asks (no default
     * set) or nothing opens them.
     */
    public static String getDefaultBrowser(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(WEB_URL));
        // MATCH_DEFAULT_ONLY limits the result to activities that accept the DEFAULT category, as
        // startActivity would.
        ResolveInfo info = activity.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // With no default the system's chooser (package "android") is what resolves.
        if (info == null || info.activityInfo == null || TextUtils.equals(info.activityInfo.packageName, "android")) {
            return null;
        }
        return info.activityInfo.packageName;
    }

    public static boolean hasDefaultBrowser(Activity activity) {
        return getDefaultBrowser(activity) != null;
    }

    public static boolean isDefaultBrowser(Activity activity) {
        // False also when no default is set, since null never equals a package name.
        return TextUtils.equals(getDefaultBrowser(activity), activity.getPackageName());
    }

    /**
     * Opens the app details of the current default browser, where its defaults are cleared.
     */
    public static void clearDefaultBrowser(Activity activity, String packageName, int requestCode) {
        // With a null or empty package nothing is opened, and no result arrives for requestCode.
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName));
        try {
            // The caller's onActivityResult receives requestCode when the user returns, a point at
            // which to check the default again.
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            openDefaultBrowserSettings(activity);
        }
    }

    /**
     * EMUI keeps its default apps in the settings' preferred-apps screen.
     */
    public static void openEmuiDefaultBrowserSettings(Activity activity) {
        Intent intent = new Intent();
        // An explicit component that exists only on some builds; elsewhere the start throws and
        // the generic screen is used instead.
        intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$PreferredSettingsActivity"));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            openDefaultBrowserSettings(activity);
        }
    }

    /**
     * The system's default apps screen; where there is none, a web link, so that the system asks
     * which browser opens it and offers to remember the choice.
     */
    public static void openDefaultBrowserSettings(Activity activity) {
        // The default-apps settings action exists only from API 24 (N).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                activity.startActivity(new Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS));
                return;
            } catch (ActivityNotFoundException e) {
                // falls through to the web link
            }
        }
        // Not caught: if nothing handles http links either, ActivityNotFoundException reaches the
        // caller.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(WEB_URL)));
    }
}
