/*
 * getView creates each page view and is given a scrap view of the same type from the ViewRecycler
 * when one is available. destroyItem removes the view and returns it to the recycler under its
 * type, and notifyDataSetChanged scraps the active views first. The view itself serves as the
 * page's key object, which isViewFromObject compares by identity.
 */
package com.jalterel.browser.weight;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

/**
 * A PagerAdapter that hands a page removed from the pager back to getView as its convertView, the
 * way a ListAdapter reuses rows. The pages wait in a ViewRecycler until they are asked for again.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {
    /**
     * Views at positions of this type are neither taken from nor given back to the recycler.
     */
    static final int IGNORE_ITEM_VIEW_TYPE = AdapterView.ITEM_VIEW_TYPE_IGNORE;

    private final ViewRecycler recycler = new ViewRecycler();

    public RecyclingPagerAdapter() {
        // This runs in the constructor, so an override of getViewTypeCount must not depend on
        // subclass fields, which are not yet set at that point.
        recycler.setViewTypeCount(getViewTypeCount());
    }

    @Override
    public void notifyDataSetChanged() {
        // Scrapping first lets views that stay in the pager be handed out again after the data
        // changes.
        recycler.scrapActiveViews();
        super.notifyDataSetChanged();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        int viewType = getItemViewType(position);
        View view = null;
        if (viewType != IGNORE_ITEM_VIEW_TYPE) {
            view = recycler.getScrapView(position, viewType);
        }
        view = getView(position, view, container);
        container.addView(view);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        int viewType = getItemViewType(position);
        if (viewType != IGNORE_ITEM_VIEW_TYPE) {
            recycler.addScrapView(view, position, viewType);
        }
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public int getViewTypeCount() {
        return 1;
    }

    public int getItemViewType(int position) {
        return 0;
    }

    /** The page's view for this position; convertView is an earlier page to reuse, or null. */
    public abstract View getView(int position, View convertView, ViewGroup container);
}
