/*
 * Keeps a row count built only from an adapter's notifications, so a test can compare it with the
 * adapter's real count.
 */
package com.jalterel.browser;

import android.support.v7.widget.RecyclerView;

/**
 * The row count a RecyclerView learns from an adapter's notifications, from the adapter's count
 * when this starts listening. A list that is told less than its adapter holds lays its rows out
 * from stale positions.
 */
public final class NotifiedRows extends RecyclerView.AdapterDataObserver {
    private final RecyclerView.Adapter<?> adapter;
    private int count;

    private NotifiedRows(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
        count = adapter.getItemCount();
    }

    /**
     * Registers only after construction, so the starting count is read before any notification can
     * arrive.
     */
    public static NotifiedRows of(RecyclerView.Adapter<?> adapter) {
        NotifiedRows rows = new NotifiedRows(adapter);
        adapter.registerAdapterDataObserver(rows);
        return rows;
    }

    public int count() {
        return count;
    }

    @Override
    public void onChanged() {
        count = adapter.getItemCount();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        // Inserts and removals shift the count by their size only: 10 rows plus a notified insert
        // of 3 gives 13, even if the adapter now holds 15. onChanged alone resyncs with the
        // adapter.
        count += itemCount;
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        count -= itemCount;
    }
}
