/*
 * Attaches the four views of an ad row (title, image, source and publish time) to an ad holder.
 * The constructor finds each view by id in the row view and stores it in the holder's field, and
 * the lookup fails when an id is missing or has the wrong type. unbind() nulls those fields and
 * throws if called a second time, so it must run once, after construction.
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

public class NewsDetialAdapter$ADItemViewHolder_ViewBinding implements Unbinder {
    private NewsDetialAdapter.ADItemViewHolder target;

    @UiThread
    public NewsDetialAdapter$ADItemViewHolder_ViewBinding(NewsDetialAdapter.ADItemViewHolder target, View source) {
        this.target = target;

        target.tvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'tvNewsTitle'", TextView.class);
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
        target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
        target.tvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tvPublishTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsDetialAdapter.ADItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNewsTitle = null;
        target.ivImg = null;
        target.tvSource = null;
        target.tvPublishTime = null;
    }
}
