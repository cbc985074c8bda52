package com.jalterel.browser.ui.adapter;

import android.util.SparseArray;
import android.view.View;

public class ViewFinder {

    // Looks up a child view, caching results in a SparseArray kept as the view's tag.
    public static  <T extends View> T findViewCached(View view, int resId) {
        // The view's tag must be null or a SparseArray, or this cast fails. A lookup that finds
        // nothing is retried on every call.
        SparseArray cache = (SparseArray)view.getTag();
        if (cache == null) {
            cache = new SparseArray();
            view.setTag(cache);
        }

        T t = (T) cache.get(resId);
        if (t == null) {
            t = view.findViewById(resId);
            cache.put(resId, t);
        }
        return t;
    }
}
