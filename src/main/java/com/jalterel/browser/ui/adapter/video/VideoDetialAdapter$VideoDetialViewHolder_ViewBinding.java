/*
 * Copies the title and play-count text views of the video detail title row into
 * VideoDetialViewHolder's fields, and clears them on unbind. ButterKnife.bind in the holder's
 * constructor finds this class by its name.
 */
package com.jalterel.browser.ui.adapter.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalterel.browser.R;

public class VideoDetialAdapter$VideoDetialViewHolder_ViewBinding implements Unbinder {
  private VideoDetialAdapter.VideoDetialViewHolder target;

  @UiThread
  public VideoDetialAdapter$VideoDetialViewHolder_ViewBinding(
      VideoDetialAdapter.VideoDetialViewHolder target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, if the ID is absent or the view is not a
    // TextView.
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    target.tvVideoPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_video_playcount, "field 'tvVideoPlayCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetialAdapter.VideoDetialViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes any second unbind throw.
    this.target = null;

    target.tvVideoTitle = null;
    target.tvVideoPlayCount = null;
  }
}
