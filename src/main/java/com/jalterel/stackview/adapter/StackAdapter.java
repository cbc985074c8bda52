/*
 * Holds the item list a UCStackView shows and tells it when that list changes. setData or
 * notifyDataSetChanged fires every registered DataSetObserver, and the view answers by asking
 * createViewHolder and bindItem for a fresh card per item.
 */
package com.jalterel.stackview.adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalterel.stackview.widget.UCStackView;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes and binds the cards of a UCStackView, one per item of its data.
 */
public abstract class StackAdapter {
    private final Context context;
    protected LayoutInflater inflater;
    private final DataSetObservable observable = new DataSetObservable();
    /**
     * Starts empty, so getCount is 0 until setData. setData keeps the given list itself, so later
     * changes to it show on the next refresh.
     */
    private List<?> data = new ArrayList<>();

    public StackAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public Context getContext() {
        return context;
    }

    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        return data.get(position);
    }

    /** Takes the items to show and has the stack redraw its cards. */
    public void setData(List<?> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    /**
     * UCStackView passes viewType 0 for every card.
     */
    public UCStackView.StackViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent, viewType);
    }

    /**
     * Called once per item, in position order, each time the stack rebuilds.
     */
    public abstract void bindItem(Object item, int position, UCStackView.StackViewHolder viewHolder);

    protected abstract UCStackView.StackViewHolder onCreateViewHolder(ViewGroup parent, int viewType);
}
