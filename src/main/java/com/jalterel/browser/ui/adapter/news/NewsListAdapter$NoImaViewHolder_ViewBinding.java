/*
 * Binds the title, publish time and source text views of a text-only row to its holder and
 * releases them on unbind; no image view is looked up.
 */
package com.jalterel.browser.ui.adapter.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalterel.browser.R;

public class NewsListAdapter$NoImaViewHolder_ViewBinding implements Unbinder {
  private NewsListAdapter.NoImaViewHolder target;

  @UiThread
  public NewsListAdapter$NoImaViewHolder_ViewBinding(NewsListAdapter.NoImaViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row layout lacks this ID or holds something other than a TextView there.
    target.tvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'tvNewsTitle'", TextView.class);
    target.tvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tvPublishTime'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListAdapter.NoImaViewHolder target = this.target;
    // Guards against a repeated unbind: target is null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNewsTitle = null;
    target.tvPublishTime = null;
    target.tvSource = null;
  }
}
