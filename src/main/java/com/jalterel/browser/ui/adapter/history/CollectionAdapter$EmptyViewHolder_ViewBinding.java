/*
 * Binds the collection list's empty-state holder to its TextView by id and nulls it on unbind. A
 * second unbind throws IllegalStateException because target is already null.
 */
package com.jalterel.browser.ui.adapter.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalterel.browser.R;

public class CollectionAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
    private CollectionAdapter.EmptyViewHolder target;

    @UiThread
    public CollectionAdapter$EmptyViewHolder_ViewBinding(CollectionAdapter.EmptyViewHolder emptyViewHolder, View view) {
        this.target = emptyViewHolder;
        // Throws if empty_view_tv is absent from the row view or is not a TextView.
        emptyViewHolder.tvEmpty = Utils.findRequiredViewAsType(view, R.id.empty_view_tv, "field 'tvEmpty'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        CollectionAdapter.EmptyViewHolder emptyViewHolder = this.target;
        if (emptyViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        emptyViewHolder.tvEmpty = null;
    }
}
