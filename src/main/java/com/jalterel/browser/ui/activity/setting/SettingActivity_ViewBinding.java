/*
 * Wires SettingActivity's seven annotated fields to views found by id under a root and releases
 * them on unbind. The one-argument constructor uses the window's decor view as that root, so it
 * must run after the activity's content view is set or the required lookups fail. unbind nulls the
 * same seven fields and marks the binding spent by clearing target. The two agreement rows are not
 * bound here.
 */
package com.jalterel.browser.ui.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalterel.browser.R;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the requested class; the
        // quoted text names the field in that error.
        target.ll_edit_userinfo = Utils.findRequiredViewAsType(source, R.id.ll_edit_userinfo, "field 'll_edit_userinfo'", RelativeLayout.class);
        target.llSettingDefault = Utils.findRequiredViewAsType(source, R.id.ll_setting_default, "field 'llSettingDefault'", RelativeLayout.class);
        target.llQuestion = Utils.findRequiredViewAsType(source, R.id.ll_question, "field 'llQuestion'", RelativeLayout.class);
        target.llClearCache = Utils.findRequiredViewAsType(source, R.id.ll_clear_cache, "field 'llClearCache'", RelativeLayout.class);
        target.llUpdateVerison = Utils.findRequiredViewAsType(source, R.id.ll_update_verison, "field 'llUpdateVerison'", RelativeLayout.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        target.btnLogout = Utils.findRequiredViewAsType(source, R.id.btn_logout, "field 'btnLogout'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_edit_userinfo = null;
        target.llSettingDefault = null;
        target.llQuestion = null;
        target.llClearCache = null;
        target.llUpdateVerison = null;
        target.tvVersion = null;
        target.btnLogout = null;
    }
}
