package com.jalterel.browser.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where downloads are saved.
 */
public class StorageUtils {

    /**
     * The Download folder under the app's external files dir, or a "download" folder in the
     * internal cache dir when external storage is not available. The folder is created if needed.
     */
    public static String getCachePath(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getCacheDir(), "download");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
