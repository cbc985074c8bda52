/*
 * Wires a DownloadDialogViewHolder to its layout. It looks up the two labels and the download view
 * by id, stores them in the holder's fields, and routes clicks on the download view to onDownload.
 * unbind undoes all of this and can run only once.
 */
package com.jalterel.browser.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalterel.browser.R;

public class DownloadDialogViewHolder_ViewBinding implements Unbinder {
  private DownloadDialogViewHolder target;

  private View viewBtnDownload;

  @UiThread
  public DownloadDialogViewHolder_ViewBinding(final DownloadDialogViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvFileTitle = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tvFileTitle'", TextView.class);
    target.tvContentLength = Utils.findRequiredViewAsType(source, R.id.tv_content_length, "field 'tvContentLength'", TextView.class);
    // The download view is looked up once and used both for the field and for the click listener.
    // It is kept in viewBtnDownload so unbind can detach the listener. The lookup throws if the
    // layout lacks the id, and castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.btn_download, "field 'btnDownload' and method 'onDownload'");
    target.btnDownload = Utils.castView(view, R.id.btn_download, "field 'btnDownload'", TextView.class);
    viewBtnDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDownload();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadDialogViewHolder target = this.target;
    // target is nulled by the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFileTitle = null;
    target.tvContentLength = null;
    target.btnDownload = null;

    viewBtnDownload.setOnClickListener(null);
    viewBtnDownload = null;
  }
}
