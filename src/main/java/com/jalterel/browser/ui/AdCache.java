/*
 * Keeps a list of ad objects for the whole process behind a singleton that is created eagerly.
 * Each single call on the list is synchronized, but taking the head and removing it are two
 * separate calls, and iterating needs the list's own lock held.
 */
package com.jalterel.browser.ui;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The shared pool of native ads that the news and video lists mix into their rows. No ad network
 * is in this build, so a top-up adds nothing and the pool stays empty unless something puts ads
 * into it.
 */
public class AdCache {

    /** The one pool; the adapters take ads from its head and remove them. */
    public static final List<Object> ads = Collections.synchronizedList(new ArrayList<Object>());

    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final AdCache INSTANCE = new AdCache();

    private AdCache() {
    }

    public static AdCache getInstance() {
        return INSTANCE;
    }

    /** Tops the pool up; with no ad network in the build there is nothing to add. */
    public void load(Context context) {
    }
}
