/*
 * Copies the title, cover and play-count views of a video row into VideoViewHolder's fields, and
 * clears them on unbind. ButterKnife.bind in the holder's constructor reaches this class by its
 * name.
 */
package com.jalterel.browser.ui.adapter.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalterel.browser.R;

public class VideoDetialAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  private VideoDetialAdapter.VideoViewHolder target;

  @UiThread
  public VideoDetialAdapter$VideoViewHolder_ViewBinding(VideoDetialAdapter.VideoViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name when an ID is missing or the view
    // type does not match.
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    target.ivVideoCover = Utils.findRequiredViewAsType(source, R.id.iv_video_cover, "field 'ivVideoCover'", ImageView.class);
    target.tvVideoPlaycount = Utils.findRequiredViewAsType(source, R.id.tv_video_playcount, "field 'tvVideoPlaycount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetialAdapter.VideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before its views, so calling unbind twice throws rather than clearing
    // twice.
    this.target = null;

    target.tvVideoTitle = null;
    target.ivVideoCover = null;
    target.tvVideoPlaycount = null;
  }
}
