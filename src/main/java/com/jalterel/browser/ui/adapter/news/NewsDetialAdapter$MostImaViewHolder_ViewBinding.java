/*
 * Attaches the views of a three-image news row to its holder: the title, the left, centre and
 * right images, the source and the publish time. Each is found by id in the row view and stored in
 * the holder's field. unbind() clears its own target before nulling the same six fields, so a
 * second call finds null and throws.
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

public class NewsDetialAdapter$MostImaViewHolder_ViewBinding implements Unbinder {
    private NewsDetialAdapter.MostImaViewHolder target;

    @UiThread
    public NewsDetialAdapter$MostImaViewHolder_ViewBinding(NewsDetialAdapter.MostImaViewHolder target, View source) {
        this.target = target;

        target.tvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'tvNewsTitle'", TextView.class);
        // All three image ids must exist in the inflated layout, since each lookup is required and
        // fails rather than returning null.
        target.ivImgLeft = Utils.findRequiredViewAsType(source, R.id.iv_img_left, "field 'ivImgLeft'", ImageView.class);
        target.ivImgCenter = Utils.findRequiredViewAsType(source, R.id.iv_img_center, "field 'ivImgCenter'", ImageView.class);
        target.ivImgRight = Utils.findRequiredViewAsType(source, R.id.iv_img_right, "field 'ivImgRight'", ImageView.class);
        target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
        target.tvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tvPublishTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsDetialAdapter.MostImaViewHolder target = this.target;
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
