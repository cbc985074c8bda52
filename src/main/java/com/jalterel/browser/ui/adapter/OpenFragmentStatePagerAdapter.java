/*
 * A PagerAdapter that gives each page its own Fragment, keeps a removed page's saved state by
 * position, and hands the pager a PageEntry pairing the fragment with its data item. On a data
 * change, getItemPosition compares each entry's item with the current one, finds where the old
 * item moved, and records that position in the entry. compactEntries then reorders the entry list
 * by those positions, so instantiateItem can reuse a moved fragment. Fragment adds and removes are
 * batched into one transaction that finishUpdate commits. Subclasses supply the fragments, data
 * items, equality test and position lookup.
 */
package com.jalterel.browser.ui.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class OpenFragmentStatePagerAdapter<T> extends PagerAdapter {

    private static final String TAG = "FragmentStatePagerAdapt";
    private static final boolean DEBUG = false;

    private final FragmentManager mFragmentManager;
    /**
     * Opened lazily by instantiateItem or destroyItem, then committed and cleared in finishUpdate,
     * so all changes from one pager update go into a single commit.
     */
    private FragmentTransaction mCurTransaction = null;

    /**
     * Saved fragment states indexed by page position. A slot is null if that page was never
     * destroyed, or was not added when it was destroyed.
     */
    private ArrayList<Fragment.SavedState> mSavedState = new ArrayList<>();
    /**
     * Live entries indexed by page position, with null gaps. An entry whose position field differs
     * from its index has moved and is waiting for compactEntries.
     */
    private ArrayList<PageEntry<T>> mFragments = new ArrayList<>();
    private Fragment mCurrentPrimaryItem = null;
    /**
     * Set by getItemPosition so that compactEntries rebuilds the list only after positions may
     * have changed.
     */
    private boolean mNeedsRefresh = false;

    public OpenFragmentStatePagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    /**
     * Returns null past the end of the list or for an empty slot; position must not be negative.
     */
    protected Fragment getFragmentAt(int position) {
        if (mFragments.size() > position) {
            PageEntry<T> entry = mFragments.get(position);
            return entry != null ? entry.fragment : null;
        }
        return null;
    }

    /**
     * 尝试获取第{position}页的Fragment,可能是来自SavedState 也有可能是不存在的Fragment
     *
     * @param position 页面位置
     */
    public abstract Fragment createFragment(int position);

    /**
     * The data item at a position. It is stored in each new PageEntry and later compared by
     * isSameItem to notice that a position now shows different data.
     */
    abstract T getItem(int position);

    abstract boolean isSameItem(T oldData, T newData);

    /**
     * Must return a negative value for an item that is gone; getItemPosition turns that into
     * POSITION_NONE.
     */
    abstract int findItemPosition(T object);

    @Override
    public void startUpdate(ViewGroup container) {
        // Pages are added by container id, so a container without an id is rejected before any
        // page is added.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this
                    + " requires a view id");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //尝试使用预先初始化好的Fragment对象
        PageEntry<T> pageEntry;
        // An entry whose position still matches its index is returned as is, and no transaction is
        // opened.
        if (mFragments.size() > position) {
            pageEntry = mFragments.get(position);
            if (pageEntry != null) {
                if (pageEntry.position == position) {//预先初始化好的Fragment没有过时,直接返回
                    return pageEntry;
                } else {//预先初始化好的Fragment已过时，按新位置整理列表
                    // compactEntries moves entries to their recorded positions, but only if
                    // getItemPosition has run since the last compaction. Execution then continues
                    // and builds a new fragment for this position.
                    compactEntries();
                }
            }
        }
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        Fragment fragment = createFragment(position);
        // Restores the state saved when this position was last destroyed. setInitialSavedState
        // must be called before the fragment is added.
        if (mSavedState.size() > position) {
            Fragment.SavedState savedState = mSavedState.get(position);
            if (savedState != null) {
                fragment.setInitialSavedState(savedState);
            }
        }
        // Pads the list so set(position) is valid. With size 2 and position 4, three nulls are
        // added, and indexes 2 and 3 stay empty.
        while (mFragments.size() <= position) {
            mFragments.add(null);
        }
        // New pages start hidden; setPrimaryItem later shows the current one.
        fragment.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);
        pageEntry = new PageEntry<>(fragment, getItem(position), position);
        mFragments.set(position, pageEntry);
        // Only queued here; the fragment is attached when finishUpdate commits.
        mCurTransaction.add(container.getId(), fragment);
        return pageEntry;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        @SuppressWarnings("unchecked")
        PageEntry<T> pageEntry = (PageEntry<T>) object;

        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        // The same padding, so the state slot for this position exists.
        while (mSavedState.size() <= position) {
            mSavedState.add(null);
        }
        // A fragment that was never added has no state to save, so null is stored and the page
        // comes back fresh.
        mSavedState.set(position, pageEntry.fragment.isAdded()
                ? mFragmentManager.saveFragmentInstanceState(pageEntry.fragment) : null);
        // Empties the slot but keeps the list length, so other positions keep their indexes.
        mFragments.set(position, null);

        mCurTransaction.remove(pageEntry.fragment);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        @SuppressWarnings("unchecked")
        PageEntry<T> entry = (PageEntry<T>) object;
        // The pager passes null when it has no pages.
        Fragment fragment = entry != null ? entry.fragment : null;
        // Runs only when the primary page changes, so repeated calls for the same page do not flip
        // the hints again.
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            mCurrentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            // Runs the transaction synchronously and does not throw if state was already saved,
            // though such changes can be lost on restore.
            mCurTransaction.commitNowAllowingStateLoss();
            mCurTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        @SuppressWarnings("unchecked")
        PageEntry<T> entry = (PageEntry<T>) object;
        // Matches by identity of the fragment's root view, so an entry whose view does not exist
        // yet matches nothing.
        return entry.fragment.getView() == view;
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks the list for compaction whenever the pager asks, even if every page turns out
        // unchanged.
        mNeedsRefresh = true;
        @SuppressWarnings("unchecked")
        PageEntry<T> pageEntry = (PageEntry<T>) object;

        // PageEntry does not override equals, so indexOf finds the slot holding this exact entry,
        // or -1 once the entry has been destroyed.
        int index = mFragments.indexOf(pageEntry);
        if (index >= 0) {
            T data = pageEntry.data;
            T newData = getItem(index);
            // Example: the entry at index 1 holds item A, and the data now has B at 1 and A at 3.
            // findItemPosition(A) returns 3, the entry's position becomes 3, and the pager moves
            // the page. If A is gone, the entry gets POSITION_NONE and the pager destroys it.
            if (!isSameItem(data, newData)) {
                pageEntry = mFragments.get(index);
                int position = findItemPosition(data);
                if (position < 0) {
                    position = POSITION_NONE;
                }
                if (pageEntry != null) {
                    pageEntry.position = position;
                }
                return position;
            }
        }
        // Entries whose data still matches, and entries not found in the list, stay where they
        // are.
        return POSITION_UNCHANGED;
    }


    @Override
    public void notifyDataSetChanged() {
        // When a ViewPager observes this adapter, super makes it query getItemPosition for each
        // page first, so the recorded positions are in place before compacting.
        super.notifyDataSetChanged();
        compactEntries();
    }

    /**
     * Moves each entry to the index in its position field and drops entries with a negative
     * position. Example: [A(0), B(2), C(POSITION_NONE)] becomes [A, null, B]. If two entries share
     * a position, the later one in the list wins.
     */
    private void compactEntries() {
        if (mNeedsRefresh) {
            mNeedsRefresh = false;
            // Starting from the old length keeps the list at least as long as before.
            ArrayList<PageEntry<T>> list = new ArrayList<>(mFragments.size());
            for (int i = 0; i < mFragments.size(); i++) {
                list.add(null);
            }
            for (PageEntry<T> entry : mFragments) {
                if (entry != null && entry.position >= 0) {
                    while (list.size() <= entry.position) {
                        list.add(null);
                    }
                    list.set(entry.position, entry);
                }
            }
            mFragments = list;
        }
    }


    @Override
    public Parcelable saveState() {
        // Saved states go under "states" and each added fragment under "f" plus its index. The
        // result stays null when there is nothing to store.
        Bundle state = null;
        if (mSavedState.size() > 0) {
            state = new Bundle();
            Fragment.SavedState[] fss = new Fragment.SavedState[mSavedState.size()];
            mSavedState.toArray(fss);
            state.putParcelableArray("states", fss);
        }
        for (int i = 0; i < mFragments.size(); i++) {
            PageEntry<T> entry = mFragments.get(i);
            Fragment f = entry != null ? entry.fragment : null;
            if (f != null && f.isAdded()) {
                if (state == null) {
                    state = new Bundle();
                }
                String key = "f" + i;
                mFragmentManager.putFragment(state, key, f);
            }
        }
        return state;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        // Rebuilds both lists from the bundle written by saveState. Entries are recreated with
        // getItem(index), so the subclass's data must be ready before restoring.
        if (state != null) {
            Bundle bundle = (Bundle) state;
            bundle.setClassLoader(loader);
            Parcelable[] fss = bundle.getParcelableArray("states");
            mSavedState.clear();
            mFragments.clear();
            if (fss != null) {
                for (int i = 0; i < fss.length; i++) {
                    mSavedState.add((Fragment.SavedState) fss[i]);
                }
            }
            Iterator<String> keys = bundle.keySet().iterator();
            while (keys.hasNext()) {
                String key = keys.next();
                // Keys beginning with "f" are read as page indexes; "states" does not begin with
                // "f", so it is skipped.
                if (key.startsWith("f")) {
                    int index = Integer.parseInt(key.substring(1));
                    Fragment f = mFragmentManager.getFragment(bundle, key);
                    if (f != null) {
                        while (mFragments.size() <= index) {
                            mFragments.add(null);
                        }
                        // Restored pages start hidden until setPrimaryItem picks one.
                        f.setMenuVisibility(false);
                        PageEntry<T> entry = new PageEntry<>(f, getItem(index), index);
                        mFragments.set(index, entry);
                    } else {
                        Log.w(TAG, "Bad fragment at key " + key);
                    }
                }
            }
        }
    }

    /**
     * position is mutable, because getItemPosition rewrites it when the entry's data moves.
     */
    static class PageEntry<D> {
        Fragment fragment;
        D data;
        int position;

        public PageEntry(Fragment fragment, D data, int position) {
            this.fragment = fragment;
            this.data = data;
            this.position = position;
        }
    }

    /**
     * The fragment last made primary. It is null before the first setPrimaryItem and whenever the
     * pager reports no pages.
     */
    protected Fragment getPrimaryFragment() {
        return mCurrentPrimaryItem;
    }

    /**
     * Unlike getFragmentAt, also accepts negative positions and returns null for them.
     */
    protected Fragment getExistingFragment(int position) {
        if (position >= 0 && position < mFragments.size()) {
            PageEntry<T> entry = mFragments.get(position);
            return entry != null ? entry.fragment : null;
        }
        return null;
    }
}
