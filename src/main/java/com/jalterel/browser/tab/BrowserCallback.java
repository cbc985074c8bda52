/*
 * Lets the adapters send tab and shortcut actions back to the activity.
 */
package com.jalterel.browser.tab;

/**
 * What the home screen's shortcuts and the tab switcher ask of the browser.
 */
public interface BrowserCallback {
    void selectTab(TabInfo tab);

    void closeTab(TabInfo tab);

    void onWebsiteIconClicked(String url);
}
