/*
 * Assigns UpdateNickNameViewHolder's text field and both buttons from source by id and clears them
 * in unbind. The text field is checked as an EditText, so a plain TextView at that id makes the
 * constructor throw.
 */
package com.jalterel.browser.dialog.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalterel.browser.R;

public class UpdateNickNameViewHolder_ViewBinding implements Unbinder {
    private UpdateNickNameViewHolder target;

    @UiThread
    public UpdateNickNameViewHolder_ViewBinding(UpdateNickNameViewHolder target, View source) {
        this.target = target;

        target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'etNickName'", EditText.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
        target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateNickNameViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Released before the fields are nulled; calling unbind again throws
        // IllegalStateException.
        this.target = null;

        target.etNickName = null;
        target.btnCancel = null;
        target.btnSure = null;
    }
}
