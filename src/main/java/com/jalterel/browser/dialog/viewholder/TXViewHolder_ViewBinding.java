/*
 * Looks up TXViewHolder's three text views and one image view in source and assigns them; unbind
 * nulls all four, and a second unbind throws. Each view must be of the named type or a subtype, or
 * the constructor fails.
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

public class TXViewHolder_ViewBinding implements Unbinder {
    private TXViewHolder target;

    @UiThread
    public TXViewHolder_ViewBinding(TXViewHolder target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
        target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", TextView.class);
        // The close control is checked as an ImageView, unlike the TextView buttons above.
        target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TXViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeated call hits the check above.
        this.target = null;

        target.tvTitle = null;
        target.tvMessage = null;
        target.btnSure = null;
        target.btnClose = null;
    }
}
