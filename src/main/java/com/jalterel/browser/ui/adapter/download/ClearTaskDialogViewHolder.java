/*
 * Holds the title, confirm and cancel views of a clear-tasks dialog, which ButterKnife binds from
 * the given view. Each setter returns the holder so calls can chain, as in new
 * ClearTaskDialogViewHolder(v).setTitle(t).setSureButton(s, l). The title gets text only, while
 * both buttons get text and a click listener.
 */
package com.jalterel.browser.ui.adapter.download;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalterel.browser.R;

public class ClearTaskDialogViewHolder {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_sure)
    TextView btnSure;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;

    public ClearTaskDialogViewHolder(View view) {
        // The view must contain tv_title, btn_sure and btn_cancel, or binding fails here.
        ButterKnife.bind(this, view);
    }

    public ClearTaskDialogViewHolder setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public ClearTaskDialogViewHolder setSureButton(String title, View.OnClickListener onClickListener) {
        btnSure.setText(title);
        btnSure.setOnClickListener(onClickListener);
        return this;
    }

    public ClearTaskDialogViewHolder setCancelButton(String title, View.OnClickListener onClickListener) {
        btnCancel.setText(title);
        btnCancel.setOnClickListener(onClickListener);
        return this;
    }
}
