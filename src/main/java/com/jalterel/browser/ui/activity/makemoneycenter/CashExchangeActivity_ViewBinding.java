/*
 * Binds CashExchangeActivity's annotated view fields to views found by id, and clears them again
 * on unbind. Each field is looked up under the given root view and cast to its declared type by
 * Butterknife, which throws if a view is missing or has another type.
 */
package com.jalterel.browser.ui.activity.makemoneycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalterel.browser.R;

public class CashExchangeActivity_ViewBinding implements Unbinder {
  private CashExchangeActivity target;

  @UiThread
  public CashExchangeActivity_ViewBinding(CashExchangeActivity target) {
    // With no root given, the window's decor view is used, so ids are found anywhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashExchangeActivity_ViewBinding(CashExchangeActivity target, View source) {
    this.target = target;

    target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvAlipayAccount = Utils.findRequiredViewAsType(source, R.id.tv_alipay_account, "field 'tvAlipayAccount'", TextView.class);
    target.btnSettingAlipay = Utils.findRequiredViewAsType(source, R.id.btn_setting_alipay, "field 'btnSettingAlipay'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvCashTips = Utils.findRequiredViewAsType(source, R.id.tv_cash_tips, "field 'tvCashTips'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.btnCash = Utils.findRequiredViewAsType(source, R.id.btn_cash, "field 'btnCash'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashExchangeActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.btn_right = null;
    target.tvBalance = null;
    target.tvAlipayAccount = null;
    target.btnSettingAlipay = null;
    target.mRecyclerView = null;
    target.tvCashTips = null;
    target.tvTotal = null;
    target.btnCash = null;
  }
}
