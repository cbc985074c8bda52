/*
 * Holds the title and two button views of a confirm-style dialog layout and sets their text and
 * click handlers through chained setters that return this. The views are bound in the constructor,
 * so the setters work only on a constructed holder.
 */
package com.jalterel.browser.dialog.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalterel.browser.R;

public class ChoseDialogViewHolder {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_sure)
    TextView btnSure;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;


    /**
     * ButterKnife.bind fills the annotated fields through ChoseDialogViewHolder_ViewBinding; a
     * layout missing any of the ids throws here.
     */
    public ChoseDialogViewHolder(View view) {
        ButterKnife.bind(this, view);
    }

    public ChoseDialogViewHolder setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    /**
     * Besides setting the text, this makes the title view itself respond to clicks.
     */
    public ChoseDialogViewHolder setTitleWithClick(String title,View.OnClickListener listener) {
        tvTitle.setText(title);
        tvTitle.setOnClickListener(listener);
        return this;
    }


    /**
     * Text and handler are replaced together on each call.
     */
    public ChoseDialogViewHolder setSureButton(String sureTxt, View.OnClickListener listener) {
        btnSure.setText(sureTxt);
        btnSure.setOnClickListener(listener);

        return this;
    }

    /**
     * A null listener removes any earlier one.
     */
    public ChoseDialogViewHolder setCancelButton(String cancelTxt, View.OnClickListener listener) {
        btnCancel.setText(cancelTxt);
        btnCancel.setOnClickListener(listener);

        return this;
    }
}
