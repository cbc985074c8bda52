/*
 * Looks up the title, cover, play-count and author views of a VideoViewHolder row by id and stores
 * them in its fields; unbind nulls them again. A view that is absent or of the wrong type makes
 * the constructor fail.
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

public class VideoListAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  private VideoListAdapter.VideoViewHolder holder;

  @UiThread
  public VideoListAdapter$VideoViewHolder_ViewBinding(VideoListAdapter.VideoViewHolder holder,
      View source) {
    this.holder = holder;

    holder.tvVideoName = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoName'", TextView.class);
    holder.ivVideoCover = Utils.findRequiredViewAsType(source, R.id.iv_video_cover, "field 'ivVideoCover'", ImageView.class);
    holder.tvVideoPlaycount = Utils.findRequiredViewAsType(source, R.id.tv_video_playcount, "field 'tvVideoPlaycount'", TextView.class);
    holder.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    VideoListAdapter.VideoViewHolder holder = this.holder;
    // Unbinding twice throws, because the first call already let go of the holder.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the check above catches any later call.
    this.holder = null;

    holder.tvVideoName = null;
    holder.ivVideoCover = null;
    holder.tvVideoPlaycount = null;
    holder.tvAuthor = null;
  }
}
