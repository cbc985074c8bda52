/*
 * Connects the download list row's views to a DownLoadItemViewHolder. The constructor finds each
 * required child of the row view by id and stores it in the matching holder field, and unbind
 * later clears those fields. Each lookup passes a field description string, which ButterKnife's
 * Utils puts into the error it raises when a required view is missing or has a different type.
 */
package com.jalterel.browser.ui.adapter.download;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalterel.browser.R;

public class DownloadManagerAdapter$DownLoadItemViewHolder_ViewBinding implements Unbinder {
  private DownloadManagerAdapter.DownLoadItemViewHolder target;

  /**
   * Runs on the UI thread. It keeps the holder so that unbind can clear the fields, then fills all
   * seven fields from the views under source.
   */
  @UiThread
  public DownloadManagerAdapter$DownLoadItemViewHolder_ViewBinding(DownloadManagerAdapter.DownLoadItemViewHolder target,
      View source) {
    this.target = target;

    target.cbChoose = Utils.findRequiredViewAsType(source, R.id.cb_choose, "field 'cbChoose'", CheckBox.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_download_title, "field 'tvTitle'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.btnAction = Utils.findRequiredViewAsType(source, R.id.btn_action, "field 'btnAction'", TextView.class);
  }

  /**
   * Callers must invoke this at most once. target is set to null before the fields are cleared, so
   * a second call finds null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    DownloadManagerAdapter.DownLoadItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbChoose = null;
    target.tvTitle = null;
    target.ivIcon = null;
    target.mProgressBar = null;
    target.tvProgress = null;
    target.tvStatus = null;
    target.btnAction = null;
  }
}
