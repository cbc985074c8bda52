/*
 * Fills the placeholder text field of BudgetAdapter's empty row from its view and clears it on
 * unbind. The lookup throws if the id is missing or is not a TextView, and a second unbind throws
 * IllegalStateException.
 */
package com.jalterel.browser.ui.adapter.makemoneycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalterel.browser.R;

public class BudgetAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private BudgetAdapter.EmptyViewHolder target;

  @UiThread
  public BudgetAdapter$EmptyViewHolder_ViewBinding(BudgetAdapter.EmptyViewHolder target,
      View source) {
    this.target = target;

    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.empty_view_tv, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BudgetAdapter.EmptyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmpty = null;
  }
}
