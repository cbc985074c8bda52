/*
 * Formats byte counts for display and maps the extension of a file name to a MIME type through the
 * platform's MimeTypeMap. It loads an app icon straight from an APK archive that is not installed,
 * and hands a file to another app with an ACTION_VIEW intent. On API level N and above, openFile
 * needs a FileProvider declared with the authority written in it. All methods are static and
 * stateless.
 */
package com.jalterel.browser.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

/**
 * File sizes, MIME types, APK icons and opening a downloaded file in another app.
 */
public class FileUtils {

    private static final String[] UNITS = {"KB", "MB", "GB", "TB"};

    /**
     * Human readable size: bytes below 1024 as "512B", larger ones with two decimals, e.g.
     * 1536 as "1.50KB".
     */
    public static String formatFileSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        double value = size / 1024.0;
        int unit = 0;
        // value starts in KB and is divided until it is below 1024 or TB is reached, so larger
        // sizes stay in TB. For example, 3,221,225,472 bytes is 3,145,728 KB, then 3072 MB, then
        // "3.00GB".
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", value, UNITS[unit]);
    }

    /**
     * Same as formatFileSize.
     */
    public static String formatSize(long size) {
        return formatFileSize(size);
    }

    /**
     * The MIME type for the file name's extension, or null when there is no extension or the type
     * is unknown.
     */
    public static String getMimeType(String path) {
        // getName keeps only the last path component, so a dot in a folder name such as
        // "a.b/readme" never counts as an extension.
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return null;
        }
        // The extension is lowercased, so "PHOTO.JPG" is looked up as "jpg".
        String extension = name.substring(dot + 1).toLowerCase(Locale.US);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    /**
     * The icon of the app in the APK at path, or null when the archive cannot be read.
     */
    public static Drawable getApkIcon(Context context, String path) {
        PackageManager pm = context.getPackageManager();
        // getPackageArchiveInfo parses the archive without installing it and returns null for a
        // file that is not a readable package.
        PackageInfo info = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
        if (info == null || info.applicationInfo == null) {
            return null;
        }
        ApplicationInfo appInfo = info.applicationInfo;
        // The resources are read from the archive itself.
        appInfo.sourceDir = path;
        appInfo.publicSourceDir = path;
        return appInfo.loadIcon(pm);
    }

    /**
     * Opens the file with an ACTION_VIEW intent in a new task, so any context will do. From 7.0
     * the Uri comes from the app's FileProvider, below it is a file Uri.
     */
    public static void openFile(Context context, String path, String mimeType) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        // When the app targets N or above, the platform refuses a file Uri handed to another app.
        // So a content Uri is built, and the read grant lets the receiving app open it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(context, "com.jalterel.browser.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, mimeType);
        context.startActivity(intent);
    }
}
