/*
 * Fills the five text fields of a cash exchange record row from its view and clears them on
 * unbind. Each view is looked up by id, and the lookup throws if the view is missing or is not a
 * TextView. The binding holds its target only until unbind, and unbind may run once.
 */
package com.jalterel.browser.ui.adapter.makemoneycenter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalterel.browser.R;

public final class CashExchangeRecordAdapter$CashExchangeRecordViewholder_ViewBinding implements Unbinder {
  private CashExchangeRecordAdapter.CashExchangeRecordViewholder target;

  @UiThread
  public CashExchangeRecordAdapter$CashExchangeRecordViewholder_ViewBinding(
      CashExchangeRecordAdapter.CashExchangeRecordViewholder target, View source) {
    this.target = target;

    target.tvRecordTitle = Utils.findRequiredViewAsType(source, R.id.tv_record_title, "field 'tvRecordTitle'", TextView.class);
    target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tvRecordTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvFailRes = Utils.findRequiredViewAsType(source, R.id.tv_fail_res, "field 'tvFailRes'", TextView.class);
  }

  @Override
  public void unbind() {
    CashExchangeRecordAdapter.CashExchangeRecordViewholder target = this.target;
    // Because target is nulled on the first unbind, any second call fails here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRecordTitle = null;
    target.tvRecordTime = null;
    target.tvPrice = null;
    target.tvStatus = null;
    target.tvFailRes = null;
  }
}
