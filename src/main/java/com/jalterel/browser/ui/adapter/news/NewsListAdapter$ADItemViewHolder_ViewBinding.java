/*
 * Fills the four view fields of an ad row holder from its row view, and clears them again on
 * unbind, so the fields hold views only between those two calls.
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

public class NewsListAdapter$ADItemViewHolder_ViewBinding implements Unbinder {
  private NewsListAdapter.ADItemViewHolder target;

  @UiThread
  public NewsListAdapter$ADItemViewHolder_ViewBinding(NewsListAdapter.ADItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the ID is absent from source or the view is not of the given class;
    // the quoted field name goes into that error message.
    target.tvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'tvNewsTitle'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
    target.tvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tvPublishTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListAdapter.ADItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields marks the binding as cleared, so a second unbind fails at
    // the check above.
    this.target = null;

    target.tvNewsTitle = null;
    target.ivImg = null;
    target.tvSource = null;
    target.tvPublishTime = null;
  }
}
