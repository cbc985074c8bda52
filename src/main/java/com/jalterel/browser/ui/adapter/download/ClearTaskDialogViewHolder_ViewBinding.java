/*
 * Binds ClearTaskDialogViewHolder to its views. The constructor finds the three views in source by
 * id and assigns them to the holder's fields, and unbind sets them back to null. Each lookup is
 * required, so a missing id or a view of the wrong type throws while the holder is built.
 */
package com.jalterel.browser.ui.adapter.download;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalterel.browser.R;

public class ClearTaskDialogViewHolder_ViewBinding implements Unbinder {
  private ClearTaskDialogViewHolder target;

  @UiThread
  public ClearTaskDialogViewHolder_ViewBinding(ClearTaskDialogViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClearTaskDialogViewHolder target = this.target;
    // unbind works only once, because the first call clears target and a second call then throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnSure = null;
    target.btnCancel = null;
  }
}
