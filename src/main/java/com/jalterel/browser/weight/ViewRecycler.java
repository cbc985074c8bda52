/*
 * Pools detached views by type, keyed by the position they last held, so they can be reused.
 * scrapActiveViews moves active views into the pools and trims each pool. retrieveFromScrap
 * prefers a view from the requested position and otherwise hands back the entry with the largest
 * key. setViewTypeCount must run before any other call because it creates the pools.
 */
package com.jalterel.browser.weight;

import android.annotation.SuppressLint;
import android.os.Build;
import android.util.SparseArray;
import android.view.View;

public class ViewRecycler {

    private int viewTypeCount;
    private View[] activeViews = new View[0];
    private int[] activeViewTypes = new int[0];
    private SparseArray<View> scrapViews;
    private SparseArray<View>[] scrapViewsByType;

    /**
     * Replaces every pool with an empty one, dropping existing scrap. With a single type,
     * scrapViews is the same object as pool 0.
     */
    public void setViewTypeCount(int viewTypeCount) {
        if (viewTypeCount < 1) {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }

        SparseArray<View>[] pools = new SparseArray[viewTypeCount];
        for (int i = 0; i < viewTypeCount; ++i) {
            pools[i] = new SparseArray<>();
        }

        this.viewTypeCount = viewTypeCount;
        this.scrapViews = pools[0];
        this.scrapViewsByType = pools;
    }

    /**
     * Negative types are skipped when scrapping; scrapActiveViews itself writes -1 into the slots
     * it clears.
     */
    protected boolean isValidViewType(int viewType) {
        return viewType >= 0;
    }

    /**
     * With one type, the type argument is ignored. With several, an out-of-range type returns
     * null.
     */
    View getScrapView(int position, int type) {
        if (this.viewTypeCount == 1) {
            return retrieveFromScrap(this.scrapViews, position);
        } else {
            return type >= 0 && type < this.scrapViewsByType.length ? retrieveFromScrap(this.scrapViewsByType[type], position) : null;
        }
    }

    @SuppressLint({"NewApi"})
    void addScrapView(View scrap, int position, int type) {
        if (this.viewTypeCount == 1) {
            this.scrapViews.put(position, scrap);
        } else {
            this.scrapViewsByType[type].put(position, scrap);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            scrap.setAccessibilityDelegate(null);
        }

    }

    @SuppressLint({"NewApi"})
    void scrapActiveViews() {
        View[] activeViews = this.activeViews;
        int[] activeViewTypes = this.activeViewTypes;
        boolean multipleScraps = false;
        if (this.viewTypeCount > 1) {
            multipleScraps = true;
        }

        SparseArray<View> scrapViews = this.scrapViews;

        // Walks from the end. Each slot is emptied and its view filed under its index in the
        // active array.
        for (int i = activeViews.length - 1; i >= 0; --i) {
            View victim = activeViews[i];
            if (victim != null) {
                int whichScrap = activeViewTypes[i];
                activeViews[i] = null;
                activeViewTypes[i] = -1;
                if (this.isValidViewType(whichScrap)) {
                    if (multipleScraps) {
                        scrapViews = this.scrapViewsByType[whichScrap];
                    }

                    scrapViews.put(i, victim);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        victim.setAccessibilityDelegate(null);
                    }
                }
            }
        }

        this.trimScrapViews();
    }

    /**
     * Caps each pool at the length of the active array by removing the entries with the highest
     * keys. For example, length 3 with keys 1, 4, 6, 8 and 9 removes 9 and 8.
     */
    private void trimScrapViews() {
        View[] activeViews = this.activeViews;
        int upperBound = activeViews.length;
        int viewTypeCount = this.viewTypeCount;
        SparseArray<View>[] scrapViewsByType = this.scrapViewsByType;

        for (int type = 0; type < viewTypeCount; ++type) {
            SparseArray<View> scrap = scrapViewsByType[type];
            int scrapCount = scrap.size();
            int extras = scrapCount - upperBound;
            scrapCount -= 1;

            for (int j = 0; j < extras; ++j) {
                scrap.remove(scrap.keyAt(scrapCount--));
            }
        }

    }

    /**
     * Removes and returns the view stored under the exact position. Otherwise it takes the last
     * entry, which has the largest key because SparseArray keeps keys sorted. For example, with
     * keys 2, 5 and 9, position 5 gives 5 and position 4 gives 9. Returns null when the pool is
     * empty.
     */
    static View retrieveFromScrap(SparseArray<View> scrapViews, int position) {
        int size = scrapViews.size();
        if (size > 0) {
            int index;
            for (index = 0; index < size; ++index) {
                int fromPosition = scrapViews.keyAt(index);
                View view = scrapViews.get(fromPosition);
                if (fromPosition == position) {
                    scrapViews.remove(fromPosition);
                    return view;
                }
            }

            index = size - 1;
            View lastView = scrapViews.valueAt(index);
            scrapViews.remove(scrapViews.keyAt(index));
            return lastView;
        } else {
            return null;
        }
    }
}
