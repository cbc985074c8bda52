/*
 * Holds the title, confirm and cancel views of a delete-task dialog, which ButterKnife binds from
 * the given view. The setters return the holder so they can be chained. Each of the three views,
 * the title included, gets both text and a click listener.
 */
package com.jalterel.browser.ui.adapter.download;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalterel.browser.R;

public class DeleteTaskDialogViewHolder {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_sure)
    TextView btnSure;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;

    public DeleteTaskDialogViewHolder(View view) {
        ButterKnife.bind(this, view);
    }

    /**
     * Unlike the setters of the clear-tasks holder, this one also attaches a click listener to the
     * title text.
     */
    public DeleteTaskDialogViewHolder setTitle(String title, View.OnClickListener onClickListener) {
        tvTitle.setText(title);
        tvTitle.setOnClickListener(onClickListener);
        return this;
    }

    public DeleteTaskDialogViewHolder setSureButton(String title, View.OnClickListener onClickListener) {
        btnSure.setText(title);
        btnSure.setOnClickListener(onClickListener);
        return this;
    }

    public DeleteTaskDialogViewHolder setCancelButton(String title, View.OnClickListener onClickListener) {
        btnCancel.setText(title);
        btnCancel.setOnClickListener(onClickListener);
        return this;
    }
}
