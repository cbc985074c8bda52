/*
 * Binds the captcha view of a VerifyImgViewHolder from its layout, and clears it again through
 * ButterKnife's Unbinder contract.
 */
package com.jalterel.browser.dialog.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalterel.browser.R;
import com.luozm.captcha.Captcha;

public class VerifyImgViewHolder_ViewBinding implements Unbinder {
    private VerifyImgViewHolder target;

    @UiThread
    public VerifyImgViewHolder_ViewBinding(VerifyImgViewHolder target, View source) {
        this.target = target;

        // Throws if the source has no view with this id, or if that view is not a Captcha; the
        // message names the field.
        target.mSwipeCaptchaView = Utils.findRequiredViewAsType(source, R.id.mSwipeCaptchaView, "field 'mSwipeCaptchaView'", Captcha.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VerifyImgViewHolder target = this.target;
        // A second unbind throws, because the first one cleared target; nulling the holder's field
        // stops it from keeping the view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeCaptchaView = null;
    }
}
