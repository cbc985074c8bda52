/*
 * Fills NewUserRewardViewHolder's text and close fields from source by id. unbind sets them back
 * to null, so the holder no longer refers to the views.
 */
package com.jalterel.browser.dialog.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalterel.browser.R;

public class NewUserRewardViewHolder_ViewBinding implements Unbinder {
    private NewUserRewardViewHolder target;

    @UiThread
    public NewUserRewardViewHolder_ViewBinding(NewUserRewardViewHolder target, View source) {
        this.target = target;

        // The order of lookups does not matter. Each one throws IllegalStateException naming its
        // field when the view is missing or has the wrong type.
        target.tvRewardNum = Utils.findRequiredViewAsType(source, R.id.tv_reward_num, "field 'tvRewardNum'", TextView.class);
        target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewUserRewardViewHolder target = this.target;
        // Throws on a repeated call. target is reset before the fields are cleared, so this check
        // holds for any later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRewardNum = null;
        target.btnClose = null;
    }
}
