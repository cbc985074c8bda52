/*
 * Binds the title, left, center and right image, source and time views of a multi-image row to its
 * holder's fields, and nulls them all on unbind.
 */
package com.jalterel.browser.ui.adapter.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalterel.browser.R;

public class NewsListAdapter$MostImaViewHolder_ViewBinding implements Unbinder {
  private NewsListAdapter.MostImaViewHolder target;

  @UiThread
  public NewsListAdapter$MostImaViewHolder_ViewBinding(NewsListAdapter.MostImaViewHolder target,
      View source) {
    this.target = target;

    // A missing ID or a view of another class throws here, naming the field, so the row layout
    // must contain all six IDs.
    target.tvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'tvNewsTitle'", TextView.class);
    target.ivImgLeft = Utils.findRequiredViewAsType(source, R.id.iv_img_left, "field 'ivImgLeft'", ImageView.class);
    target.ivImgCenter = Utils.findRequiredViewAsType(source, R.id.iv_img_center, "field 'ivImgCenter'", ImageView.class);
    target.ivImgRight = Utils.findRequiredViewAsType(source, R.id.iv_img_right, "field 'ivImgRight'", ImageView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
    target.tvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tvPublishTime'", TextView.class);
  }

  /**
   * Subclasses that override this must call it, as the annotation requires; it may run only once
   * per binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewsListAdapter.MostImaViewHolder target = this.target;
    // Throws when the binding was already unbound, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNewsTitle = null;
    target.ivImgLeft = null;
    target.ivImgCenter = null;
    target.ivImgRight = null;
    target.tvSource = null;
    target.tvPublishTime = null;
  }
}
