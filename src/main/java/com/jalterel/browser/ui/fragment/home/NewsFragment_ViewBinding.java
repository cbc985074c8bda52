/*
 * Builds on the load-more base binding: super binds the shared views first, then this class looks
 * up the status view and swipe layout. unbind nulls these two fields before handing over to super,
 * and a second call throws.
 */
package com.jalterel.browser.ui.fragment.home;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.jalterel.browser.R;
import com.jalterel.browser.ui.fragment.LoadMoreBaseFragment_ViewBinding;

public class NewsFragment_ViewBinding extends LoadMoreBaseFragment_ViewBinding {
  /**
   * Kept apart from the superclass's own target; null here marks this level as already unbound.
   */
  private NewsFragment target;

  @UiThread
  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.mSwipeRefreshLayout = null;

    // The base binding is cleared last, after this class's fields.
    super.unbind();
  }
}
