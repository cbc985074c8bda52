/*
 * Returning false from canScrollVertically stops the grid from scrolling on its own, so it does
 * not consume vertical drags.
 */
package com.jalterel.browser.weight;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A grid that never scrolls itself, for a short grid shown whole inside a scrolling list.
 */
public class NoScrollGridLayoutManager extends GridLayoutManager {
    public NoScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
