/*
 * Binds the bookmark list's empty-state holder to its single TextView by id and nulls it on
 * unbind. A second unbind throws IllegalStateException because target is already null.
 */
package com.jalterel.browser.ui.adapter.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalterel.browser.R;

public class BookMarkAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
    private BookMarkAdapter.EmptyViewHolder target;

    @UiThread
    public BookMarkAdapter$EmptyViewHolder_ViewBinding(BookMarkAdapter.EmptyViewHolder emptyViewHolder, View view) {
        this.target = emptyViewHolder;
        // Throws if empty_view_tv is not in the row view or is not a TextView.
        emptyViewHolder.tvEmpty = Utils.findRequiredViewAsType(view, R.id.empty_view_tv, "field 'tvEmpty'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        BookMarkAdapter.EmptyViewHolder emptyViewHolder = this.target;
        if (emptyViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        emptyViewHolder.tvEmpty = null;
    }
}
