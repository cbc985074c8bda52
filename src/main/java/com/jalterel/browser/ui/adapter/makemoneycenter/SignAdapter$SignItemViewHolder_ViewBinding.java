/*
 * Attaches the coin and day TextViews of a sign-in cell to its holder: the constructor finds each
 * by id in the cell view and stores it in the holder's field, and unbind() nulls both fields
 * again.
 */
package com.jalterel.browser.ui.adapter.makemoneycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalterel.browser.R;

public class SignAdapter$SignItemViewHolder_ViewBinding implements Unbinder {
    private SignAdapter.SignItemViewHolder target;

    @UiThread
    public SignAdapter$SignItemViewHolder_ViewBinding(SignAdapter.SignItemViewHolder target, View source) {
        this.target = target;

        target.tvSignCoin = Utils.findRequiredViewAsType(source, R.id.tv_sign_coin, "field 'tvSignCoin'", TextView.class);
        target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SignAdapter.SignItemViewHolder target = this.target;
        // The target is cleared on the first unbind(), so a second call finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSignCoin = null;
        target.tvSign = null;
    }
}
