/*
 * Binds six of the activity's views by id after the base class binds its own, and clears them
 * again on unbind. Each lookup is required, so a missing or wrongly typed view fails binding with
 * the field named in the message.
 */
package com.jalterel.browser.ui.activity.news;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.jalterel.browser.R;
import com.jalterel.browser.ui.activity.BaseLoadMoreActivity_ViewBinding;
import com.jalterel.browser.weight.CircleProgressBar;

public class NewsDetialActivity_ViewBinding extends BaseLoadMoreActivity_ViewBinding {
  private NewsDetialActivity activity;

  @UiThread
  public NewsDetialActivity_ViewBinding(NewsDetialActivity target) {
    // With no source view given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetialActivity_ViewBinding(NewsDetialActivity target, View source) {
    super(target, source);

    this.activity = target;

    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.mMultipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.flRewardProgress = Utils.findRequiredViewAsType(source, R.id.fl_reward_progress, "field 'flRewardProgress'", FrameLayout.class);
    target.mCircleProgressBar = Utils.findRequiredViewAsType(source, R.id.mCircleProgressBar, "field 'mCircleProgressBar'", CircleProgressBar.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.btnCollect = Utils.findRequiredViewAsType(source, R.id.btn_collect, "field 'btnCollect'", ImageView.class);
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewsDetialActivity target = this.activity;
    // A second unbind throws, since the first one clears the activity reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.mMultipleStatusView = null;
    target.flRewardProgress = null;
    target.mCircleProgressBar = null;
    target.btnBack = null;
    target.btnCollect = null;
    target.btnMenu = null;

    // This class's fields are cleared before the base class clears its own.
    super.unbind();
  }
}
