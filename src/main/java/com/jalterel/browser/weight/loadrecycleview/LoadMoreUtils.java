/*
 * Drives a load-more footer row at the end of a RecyclerView. Callers report the paging state, and
 * these methods find the footer through the list's HeaderFooterAdapter, create a LoadingFooter on
 * first use and pass the state on to it. The adapter holds the footer, so reading the state back
 * returns whatever the last set call left. The shorter-named methods only delegate to the longer
 * ones.
 */
package com.jalterel.browser.weight.loadrecycleview;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalterel.browser.weight.loadrecycleview.widget.LoadingFooter;

/**
 * Reads and sets the load-more footer of a list whose adapter is a HeaderFooterAdapter.
 */
public class LoadMoreUtils {

    /**
     * Shows the footer in the given state. A list holding fewer items than one page has nothing
     * more to load, so it gets no footer. errorListener is the retry action of NetWorkError.
     */
    public static void setFooterViewState(Activity activity, RecyclerView recyclerView, int pageSize,
                                          LoadingFooter.State state, View.OnClickListener errorListener) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Nothing happens for a null or finishing activity, or for an adapter that is not a
        // HeaderFooterAdapter, because creating the footer needs both a live context and the
        // adapter's footer slot.
        if (activity == null || activity.isFinishing() || !(adapter instanceof HeaderFooterAdapter)) {
            return;
        }
        HeaderFooterAdapter footerAdapter = (HeaderFooterAdapter) adapter;
        // Counts only the inner adapter's items. With pageSize 10 and 7 items the method returns
        // here, so no footer is created and an existing footer keeps its earlier state.
        if (footerAdapter.getInnerAdapter().getItemCount() < pageSize) {
            return;
        }
        // Any footer already set on this adapter must be a LoadingFooter, or this cast throws.
        LoadingFooter footer = (LoadingFooter) footerAdapter.getFooterView();
        if (footer == null) {
            footer = new LoadingFooter(activity);
            footerAdapter.setFooterView(footer);
        }
        footer.setState(state);
        // The listener is attached after setState because setState clears the click listener, so a
        // listener attached earlier would be lost.
        if (state == LoadingFooter.State.NetWorkError) {
            footer.setOnClickListener(errorListener);
        }
    }

    /** Sets the state of a footer that the list already shows. */
    public static void setFooterViewState(RecyclerView recyclerView, LoadingFooter.State state) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // The call is ignored when there is no footer yet or the adapter is another type. It never
        // creates a footer and never checks the page size.
        if (adapter instanceof HeaderFooterAdapter && ((HeaderFooterAdapter) adapter).getFooterView() != null) {
            ((LoadingFooter) ((HeaderFooterAdapter) adapter).getFooterView()).setState(state);
        }
    }

    public static LoadingFooter.State getFooterViewState(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof HeaderFooterAdapter && ((HeaderFooterAdapter) adapter).getFooterView() != null) {
            return ((LoadingFooter) ((HeaderFooterAdapter) adapter).getFooterView()).getState();
        }
        // A missing footer counts as Normal, the state in which LoadingFooter hides itself.
        return LoadingFooter.State.Normal;
    }

    public static void setFooterState(Activity activity, RecyclerView recyclerView, int pageSize,
                                      LoadingFooter.State state, View.OnClickListener errorListener) {
        setFooterViewState(activity, recyclerView, pageSize, state, errorListener);
    }

    public static void setFooterStateWithRetry(Activity activity, RecyclerView recyclerView, int pageSize,
                                               LoadingFooter.State state, View.OnClickListener errorListener) {
        setFooterViewState(activity, recyclerView, pageSize, state, errorListener);
    }

    public static void setFooterState(RecyclerView recyclerView, LoadingFooter.State state) {
        setFooterViewState(recyclerView, state);
    }

    public static LoadingFooter.State getFooterState(RecyclerView recyclerView) {
        return getFooterViewState(recyclerView);
    }
}
