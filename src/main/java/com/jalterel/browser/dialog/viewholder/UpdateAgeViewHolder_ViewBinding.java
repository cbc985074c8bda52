/*
 * Fills UpdateAgeViewHolder's wheel and two button fields from source and nulls them in unbind.
 * The holder calls setupWheel right after binding, so these assignments must succeed before the
 * wheel is configured.
 */
package com.jalterel.browser.dialog.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalterel.browser.R;
import com.victor.library.wheelview.WheelView;

public class UpdateAgeViewHolder_ViewBinding implements Unbinder {
    private UpdateAgeViewHolder target;

    @UiThread
    public UpdateAgeViewHolder_ViewBinding(UpdateAgeViewHolder target, View source) {
        this.target = target;

        // The type check fails if the layout has a different view class at this id.
        target.wheelview = Utils.findRequiredViewAsType(source, R.id.wheelview, "field 'wheelview'", WheelView.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
        target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateAgeViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A null target marks the binding as released; a second call throws above.
        this.target = null;

        target.wheelview = null;
        target.btnCancel = null;
        target.btnSure = null;
    }
}
