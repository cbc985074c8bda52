/*
 * Attaches a single-image news row's title, image, source and publish time views to its holder by
 * id, storing each in the holder's field. A missing or mistyped view stops construction with an
 * exception. unbind() nulls the four fields and clears its target, so it may run only once per
 * binding.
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

public class NewsDetialAdapter$SingleImgViewHolder_ViewBinding implements Unbinder {
    private NewsDetialAdapter.SingleImgViewHolder target;

    @UiThread
    public NewsDetialAdapter$SingleImgViewHolder_ViewBinding(NewsDetialAdapter.SingleImgViewHolder target, View source) {
        this.target = target;

        target.tvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'tvNewsTitle'", TextView.class);
        // This image view is what the news adapter's onBindViewHolder later hands to Glide for the
        // thumbnail.
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
        target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
        target.tvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tvPublishTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsDetialAdapter.SingleImgViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNewsTitle = null;
        target.ivImg = null;
        target.tvSource = null;
        target.tvPublishTime = null;
    }
}
