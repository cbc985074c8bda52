/*
 * Ties the empty-state holder of the history list to its layout: the constructor looks up the text
 * view by id and stores it in the holder's field, and unbind clears that field, after which a
 * second unbind call throws.
 */
package com.jalterel.browser.ui.adapter.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalterel.browser.R;

public class HistoryAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private HistoryAdapter.EmptyViewHolder target;

  @UiThread
  public HistoryAdapter$EmptyViewHolder_ViewBinding(HistoryAdapter.EmptyViewHolder target, View source) {
    this.target = target;

    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.empty_view_tv, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryAdapter.EmptyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmpty = null;
  }
}
