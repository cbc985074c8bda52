/*
 * Connects the four view fields of an ADItemViewHolder to the title, cover, play-count and author
 * views found by id inside the row, and clears them again on unbind. The constructor looks up each
 * view and fails if one is missing or is not of the field's type.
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

public class VideoListAdapter$ADItemViewHolder_ViewBinding implements Unbinder {
  private VideoListAdapter.ADItemViewHolder holder;

  @UiThread
  public VideoListAdapter$ADItemViewHolder_ViewBinding(VideoListAdapter.ADItemViewHolder holder,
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
    VideoListAdapter.ADItemViewHolder holder = this.holder;
    // A second unbind finds holder already null and throws, so a binding can be unbound only once.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder is dropped before its fields are cleared, so this binding keeps no reference to
    // the row.
    this.holder = null;

    holder.tvVideoName = null;
    holder.ivVideoCover = null;
    holder.tvVideoPlaycount = null;
    holder.tvAuthor = null;
  }
}
