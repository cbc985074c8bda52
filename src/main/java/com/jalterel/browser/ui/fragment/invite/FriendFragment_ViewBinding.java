/*
 * Binds FriendFragment's own mRecyclerView after LoadMoreBaseFragment_ViewBinding has bound the
 * inherited fields, and clears it before handing unbinding to the superclass. The lookup throws if
 * the id is missing or is not a RecyclerView, and a second unbind throws.
 */
package com.jalterel.browser.ui.fragment.invite;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.jalterel.browser.R;
import com.jalterel.browser.ui.fragment.LoadMoreBaseFragment_ViewBinding;

public class FriendFragment_ViewBinding extends LoadMoreBaseFragment_ViewBinding {
  private FriendFragment target;

  @UiThread
  public FriendFragment_ViewBinding(FriendFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field \'mRecyclerView\'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FriendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
