/*
 * Finds mRecyclerView under a root view and assigns it to the activity, failing at once if the id
 * is missing or is not a RecyclerView; unbind clears it again.
 */
package com.jalterel.browser.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalterel.browser.R;

public class BaseLoadMoreActivity_ViewBinding implements Unbinder {
  private BaseLoadMoreActivity target;

  @UiThread
  public BaseLoadMoreActivity_ViewBinding(BaseLoadMoreActivity target) {
    // Uses the decor view as the root, so the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseLoadMoreActivity_ViewBinding(BaseLoadMoreActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseLoadMoreActivity target = this.target;
    // A second unbind throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
