/*
 * Supplies the three tabs of a fragment pager: bookmarks, collections and history, in that order.
 * The fragments are made once in the constructor and kept in a list, so getItem and getFragment
 * return the same instance for a position, and getCount is the list's size.
 */
package com.jalterel.browser.ui.adapter.history;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.jalterel.browser.ui.fragment.BaseFragment;
import com.jalterel.browser.ui.fragment.history.BookmarkFragment;
import com.jalterel.browser.ui.fragment.history.CollectionFragment;
import com.jalterel.browser.ui.fragment.history.HistoryFragment;

import java.util.ArrayList;
import java.util.List;

public class HistoryPageAdapter extends FragmentStatePagerAdapter {
    private List<BaseFragment>  fragments;
    Context context;

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    public HistoryPageAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
        fragments = new ArrayList<>();
        fragments.add(BookmarkFragment.newInstance());
        fragments.add(CollectionFragment.newInstance());
        fragments.add(HistoryFragment.newInstance());
    }

    /**
     * Lets callers reach a tab's fragment directly; positions outside 0 to 2 throw from the list.
     */
    public BaseFragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
