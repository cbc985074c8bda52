/*
 * Fills VideoListFrgment's status view and refresh layout on top of the fields bound by
 * LoadMoreBaseFragment_ViewBinding. The superclass constructor binds the inherited fields first.
 * unbind clears this class's two fields and then calls super.unbind so the inherited ones are
 * cleared too. A second unbind throws before touching anything.
 */
package com.jalterel.browser.ui.fragment.home;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.jalterel.browser.R;
import com.jalterel.browser.ui.fragment.LoadMoreBaseFragment_ViewBinding;

public class VideoListFrgment_ViewBinding extends LoadMoreBaseFragment_ViewBinding {
  private VideoListFrgment target;

  @UiThread
  public VideoListFrgment_ViewBinding(VideoListFrgment target, View source) {
    super(target, source);

    this.target = target;

    // Throws at bind time if either id is missing from the layout or has a different view type.
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field \'mMultipleStatusView\'", MultipleStatusView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field \'mSwipeRefreshLayout\'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    VideoListFrgment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMultipleStatusView = null;
    target.mSwipeRefreshLayout = null;

    super.unbind();
  }
}
