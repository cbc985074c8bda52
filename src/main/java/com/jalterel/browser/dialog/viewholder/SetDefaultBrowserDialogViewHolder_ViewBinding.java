/*
 * Assigns the four views of SetDefaultBrowserDialogViewHolder from source by id, checking the type
 * of each, and releases them in unbind. The holder's fields are package-private so that this
 * class, in the same package, can write them.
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

public class SetDefaultBrowserDialogViewHolder_ViewBinding implements Unbinder {
    private SetDefaultBrowserDialogViewHolder target;

    @UiThread
    public SetDefaultBrowserDialogViewHolder_ViewBinding(SetDefaultBrowserDialogViewHolder target, View source) {
        this.target = target;

        target.ivSettingDefault = Utils.findRequiredViewAsType(source, R.id.iv_setting_default, "field 'ivSettingDefault'", ImageView.class);
        // The id constant must match the layout. The quoted string only names the field in the
        // error message.
        target.tvSettingTitle = Utils.findRequiredViewAsType(source, R.id.tv_setting_titile, "field 'tvSettingTitle'", TextView.class);
        target.tvSettingSm = Utils.findRequiredViewAsType(source, R.id.tv_setting_sm, "field 'tvSettingSm'", TextView.class);
        target.btnSetting = Utils.findRequiredViewAsType(source, R.id.btn_setting, "field 'btnSetting'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetDefaultBrowserDialogViewHolder target = this.target;
        // Throws if called again after the bindings were cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSettingDefault = null;
        target.tvSettingTitle = null;
        target.tvSettingSm = null;
        target.btnSetting = null;
    }
}
