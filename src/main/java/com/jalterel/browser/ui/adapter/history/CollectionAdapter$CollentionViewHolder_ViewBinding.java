/*
 * Connects the collection row holder's checkbox, cover image, title and time fields to views found
 * by id in the row, and nulls them on unbind. ButterKnife.bind in
 * CollectionAdapter.CollentionViewHolder's constructor creates it. Each lookup throws if an id is
 * absent or the view has another type, and the quoted text names the field. unbind works once:
 * target is cleared first, so a second call throws IllegalStateException.
 */
package com.jalterel.browser.ui.adapter.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalterel.browser.R;

public class CollectionAdapter$CollentionViewHolder_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run.
     */
    private CollectionAdapter.CollentionViewHolder target;

    @UiThread
    public CollectionAdapter$CollentionViewHolder_ViewBinding(CollectionAdapter.CollentionViewHolder collentionViewHolder, View view) {
        this.target = collentionViewHolder;
        collentionViewHolder.cbChoose = Utils.findRequiredViewAsType(view, R.id.cb_choose, "field 'cbChoose'", CheckBox.class);
        collentionViewHolder.ivCover = Utils.findRequiredViewAsType(view, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        collentionViewHolder.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        collentionViewHolder.tvTime = Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        CollectionAdapter.CollentionViewHolder collentionViewHolder = this.target;
        if (collentionViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        collentionViewHolder.cbChoose = null;
        collentionViewHolder.ivCover = null;
        collentionViewHolder.tvTitle = null;
        collentionViewHolder.tvTime = null;
    }
}
