/*
 * Attaches a text-only news row's title, publish time and source views to its holder by looking
 * each up by id in the row view, and unbind() nulls them again. The target reference is cleared on
 * unbind, so a second call throws instead of passing silently.
 */
package com.jalterel.browser.ui.adapter.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalterel.browser.R;

public class NewsDetialAdapter$NoImaViewHolder_ViewBinding implements Unbinder {
    private NewsDetialAdapter.NoImaViewHolder target;

    @UiThread
    public NewsDetialAdapter$NoImaViewHolder_ViewBinding(NewsDetialAdapter.NoImaViewHolder target, View source) {
        this.target = target;

        target.tvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'tvNewsTitle'", TextView.class);
        target.tvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tvPublishTime'", TextView.class);
        target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsDetialAdapter.NoImaViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNewsTitle = null;
        target.tvPublishTime = null;
        target.tvSource = null;
    }
}
