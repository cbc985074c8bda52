/*
 * Finds the view with id mRecyclerView in the fragment's layout and stores it in the fragment,
 * failing if it is absent or not a RecyclerView; unbind clears the field again.
 */
package com.jalterel.browser.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalterel.browser.R;

public class LoadMoreBaseFragment_ViewBinding implements Unbinder {
  private LoadMoreBaseFragment target;

  @UiThread
  public LoadMoreBaseFragment_ViewBinding(LoadMoreBaseFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    LoadMoreBaseFragment target = this.target;
    // A second unbind throws, since the first call dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
