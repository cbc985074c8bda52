/*
 * Connects VideoDetialActivity to its layout. Five plain views are looked up and assigned as typed
 * fields. The collect button is both a field and a click target, and the back button is only a
 * click target, so just its view is kept for unbinding. Clicks go through debouncing listeners to
 * collect and back. unbind clears the activity's fields and both listeners, and throws if called a
 * second time.
 */
package com.jalterel.browser.ui.activity.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.jalterel.browser.R;
import com.jalterel.browser.weight.CircleProgressBar;
import com.jalterel.browser.weight.videoplay.MyPlayerView;

public class VideoDetialActivity_ViewBinding implements Unbinder {
  private VideoDetialActivity target;

  private View btnCollectView;

  private View btnBackView;

  @UiThread
  public VideoDetialActivity_ViewBinding(VideoDetialActivity target) {
    // The decor view is only a complete source once the activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetialActivity_ViewBinding(final VideoDetialActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, using the quoted description, if the id is missing or the view is not of
    // the given class.
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.mMultipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", MyPlayerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.flRewardProgress = Utils.findRequiredViewAsType(source, R.id.fl_reward_progress, "field 'flRewardProgress'", FrameLayout.class);
    target.mCircleProgressBar = Utils.findRequiredViewAsType(source, R.id.mCircleProgressBar, "field 'mCircleProgressBar'", CircleProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_collect, "field 'btnCollect' and method 'collect'");
    target.btnCollect = Utils.castView(view, R.id.btn_collect, "field 'btnCollect'", ImageView.class);
    btnCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collect();
      }
    });
    // btn_back has no field, so this view is only found to hang the listener on and to clear it in
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetialActivity target = this.target;
    // target is nulled first, which is what makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.videoplayer = null;
    target.mRecyclerView = null;
    target.flRewardProgress = null;
    target.mCircleProgressBar = null;
    target.btnCollect = null;

    btnCollectView.setOnClickListener(null);
    btnCollectView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
