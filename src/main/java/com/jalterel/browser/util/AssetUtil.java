/*
 * Copies an asset stream into memory in 4 KB chunks and decodes the whole result as UTF-8. It logs
 * and returns null instead of throwing when opening or reading fails.
 */
package com.jalterel.browser.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a file bundled in the app's assets as UTF-8 text.
 */
public class AssetUtil {
    /** Returns the text, or null when the asset cannot be read. */
    public static String readAssetFile(Context context, String fileName) {
        // Try-with-resources closes the asset stream on both the return path and the error path.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoding once at the end keeps intact any multi-byte character that straddles a
            // chunk boundary.
            return out.toString("UTF-8");
        } catch (IOException e) {
            Logger.error(AssetUtil.class.getSimpleName(), "cannot read asset " + fileName);
            return null;
        }
    }
}
