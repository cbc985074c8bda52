package com.jalterel.browser.tab;

import android.graphics.Bitmap;

/**
 * One open tab as the tab switcher shows it.
 */
public class TabInfo {
    private String url;
    private Bitmap icon;
    private Bitmap preview;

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
