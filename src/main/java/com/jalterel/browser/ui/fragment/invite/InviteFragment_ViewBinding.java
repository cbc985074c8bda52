/*
 * Connects InviteFragment's balance text, cash button and total text to their ids in the
 * fragment's layout, and throws at bind time if any id is missing or is not a TextView. unbind
 * nulls all three fields and drops the target, so a second call throws. Unlike the list-fragment
 * bindings, it has no parent binding to call.
 */
package com.jalterel.browser.ui.fragment.invite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalterel.browser.R;

public class InviteFragment_ViewBinding implements Unbinder {
  private InviteFragment target;

  @UiThread
  public InviteFragment_ViewBinding(InviteFragment target, View source) {
    this.target = target;

    target.tvInviteBalance = Utils.findRequiredViewAsType(source, R.id.tv_invite_balance, "field \'tvInviteBalance\'", TextView.class);
    target.btnCash = Utils.findRequiredViewAsType(source, R.id.btn_cash, "field \'btnCash\'", TextView.class);
    target.tvTotalCash = Utils.findRequiredViewAsType(source, R.id.tv_total_cash, "field \'tvTotalCash\'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInviteBalance = null;
    target.btnCash = null;
    target.tvTotalCash = null;
  }
}
