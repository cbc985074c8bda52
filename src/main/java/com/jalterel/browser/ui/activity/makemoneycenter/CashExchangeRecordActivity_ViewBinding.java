/*
 * Binds CashExchangeRecordActivity's status view and record list on top of the bindings made by
 * BaseLoadMoreActivity_ViewBinding. The parent constructor runs first, so the base fields are
 * bound before these two.
 */
package com.jalterel.browser.ui.activity.makemoneycenter;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.jalterel.browser.R;
import com.jalterel.browser.ui.activity.BaseLoadMoreActivity_ViewBinding;

public class CashExchangeRecordActivity_ViewBinding extends BaseLoadMoreActivity_ViewBinding {
  private CashExchangeRecordActivity target;

  @UiThread
  public CashExchangeRecordActivity_ViewBinding(CashExchangeRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashExchangeRecordActivity_ViewBinding(CashExchangeRecordActivity target, View source) {
    super(target, source);

    this.target = target;

    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.mMultipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws because target is already cleared.
    CashExchangeRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.mRecyclerView = null;

    // This class's own fields are cleared first, and then the parent clears the fields it bound.
    super.unbind();
  }
}
