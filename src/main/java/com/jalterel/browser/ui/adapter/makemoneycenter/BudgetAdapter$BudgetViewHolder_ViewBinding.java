/*
 * Fills the three text fields of a BudgetAdapter record row from its view and clears them on
 * unbind. The constructor looks each view up by id and throws if it is missing or has another
 * type. unbind may run only once.
 */
package com.jalterel.browser.ui.adapter.makemoneycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalterel.browser.R;

public class BudgetAdapter$BudgetViewHolder_ViewBinding implements Unbinder {
  private BudgetAdapter.BudgetViewHolder target;

  @UiThread
  public BudgetAdapter$BudgetViewHolder_ViewBinding(BudgetAdapter.BudgetViewHolder target,
      View source) {
    this.target = target;

    target.tvBudgetTitle = Utils.findRequiredViewAsType(source, R.id.tv_budget_title, "field 'tvBudgetTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BudgetAdapter.BudgetViewHolder target = this.target;
    // Because target is nulled on the first unbind, any later call fails here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBudgetTitle = null;
    target.tvTime = null;
    target.tvMoney = null;
  }
}
