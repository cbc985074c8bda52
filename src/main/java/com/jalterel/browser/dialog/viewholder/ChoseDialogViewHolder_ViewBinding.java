/*
 * Binding class for ChoseDialogViewHolder. The constructor looks up each view by id in source and
 * assigns it to the holder's package-private fields, and unbind nulls them again. Each instance
 * can be unbound once.
 */
package com.jalterel.browser.dialog.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalterel.browser.R;

public class ChoseDialogViewHolder_ViewBinding implements Unbinder {
    private ChoseDialogViewHolder target;

    @UiThread
    public ChoseDialogViewHolder_ViewBinding(ChoseDialogViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is
        // not a TextView, naming the field with the given string.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", TextView.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChoseDialogViewHolder target = this.target;
        // A second unbind fails here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.btnSure = null;
        target.btnCancel = null;
    }
}
