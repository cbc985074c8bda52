/*
 * Looks up the account field, the name field and the submit button by id and stores them on
 * BindAliPayActivity, and unbind nulls them again. No click listener is set here, because the
 * activity attaches its own to the submit button in initView.
 */
package com.jalterel.browser.ui.activity.makemoneycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalterel.browser.R;

public class BindAliPayActivity_ViewBinding implements Unbinder {
  private BindAliPayActivity target;

  @UiThread
  public BindAliPayActivity_ViewBinding(BindAliPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindAliPayActivity_ViewBinding(BindAliPayActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type.
    target.etAliaccount = Utils.findRequiredViewAsType(source, R.id.et_aliaccount, "field 'etAliaccount'", EditText.class);
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditText.class);
    target.btnSumbit = Utils.findRequiredViewAsType(source, R.id.btn_sumbit, "field 'btnSumbit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindAliPayActivity target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAliaccount = null;
    target.etRealName = null;
    target.btnSumbit = null;
  }
}
