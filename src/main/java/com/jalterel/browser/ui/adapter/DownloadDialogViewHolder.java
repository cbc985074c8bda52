/*
 * Binds a download-confirmation layout to three text views, fills in the file name and a formatted
 * size, and forwards a tap on the download view to the listener, if one is set. The constructor
 * must run before the setters, because it is what binds the views they write to.
 */
package com.jalterel.browser.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalterel.browser.R;
import com.jalterel.browser.util.FileUtils;

public class DownloadDialogViewHolder {

    @BindView(R.id.tv_file_name)
    TextView tvFileTitle;
    @BindView(R.id.tv_content_length)
    TextView tvContentLength;
    @BindView(R.id.btn_download)
    TextView btnDownload;

    public void setListener(DownloadRequestListener listener) {
        this.listener = listener;
    }

    public DownloadRequestListener listener;

    /**
     * The name goes after a fixed label; a null name prints as "null" through String.format.
     */
    public void setFileName(String fileName) {
        tvFileTitle.setText(String.format("文件名称：%s", fileName));
    }

    public void setContentLength(long contentLength) {
        tvContentLength.setText(String.format("文件大小：%s", FileUtils.formatFileSize(contentLength)));
    }

    public DownloadDialogViewHolder(View view) {
        ButterKnife.bind(this, view);
    }

    /**
     * With no listener the tap is ignored, so the listener can be set at any time after
     * construction.
     */
    @OnClick(R.id.btn_download)
    void onDownload() {
        if (listener != null) {
            listener.onDownloadRequested();
        }
    }

    public interface DownloadRequestListener {
        void onDownloadRequested();
    }

}
