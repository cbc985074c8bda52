/*
 * Assigns LoginViewHolder's image and close views from source by id and clears them in unbind,
 * which may run only once per instance.
 */
package com.jalterel.browser.dialog.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalterel.browser.R;

public class LoginViewHolder_ViewBinding implements Unbinder {
    private LoginViewHolder target;

    @UiThread
    public LoginViewHolder_ViewBinding(LoginViewHolder target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the id is missing or the view is not an
        // ImageView.
        target.ivLoginImg = Utils.findRequiredViewAsType(source, R.id.iv_login_view, "field 'ivLoginImg'", ImageView.class);
        target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginViewHolder target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLoginImg = null;
        target.btnClose = null;
    }
}
