/*
 * Binds ClearActivity's btnRight to the btn_right view and releases it again. The one-argument
 * constructor searches the window's decor view, and the two-argument one searches any given root.
 * unbind sets the field back to null.
 */
package com.jalterel.browser.ui.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalterel.browser.R;

public class ClearActivity_ViewBinding implements Unbinder {
    private ClearActivity target;

    @UiThread
    public ClearActivity_ViewBinding(ClearActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClearActivity_ViewBinding(ClearActivity target, View source) {
        this.target = target;

        target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClearActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnRight = null;
    }
}
