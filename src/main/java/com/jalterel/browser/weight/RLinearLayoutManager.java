/*
 * Wraps LinearLayoutManager's child layout in a catch for IndexOutOfBoundsException, logging it as
 * a warning and leaving that layout pass unfinished instead of crashing.
 */
package com.jalterel.browser.weight;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * A vertical LinearLayoutManager that survives a list changed under a running layout: the
 * IndexOutOfBoundsException RecyclerView throws then is logged, and the next layout catches up.
 */
public class RLinearLayoutManager extends LinearLayoutManager {
    public RLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The exception is swallowed here, so nothing above this method learns that the pass
            // failed.
            Log.w("RLinearLayoutManager", "list changed during layout", e);
        }
    }
}
