/*
 * Binds a nickname text field with cancel and confirm buttons. Callers set button text and
 * handlers through chained setters, read the trimmed input with getNickName and can empty the
 * field with clearInput.
 */
package com.jalterel.browser.dialog.viewholder;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalterel.browser.R;

public class UpdateNickNameViewHolder {

    @BindView(R.id.et_nick_name)
    EditText etNickName;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.btn_sure)
    TextView btnSure;

    public UpdateNickNameViewHolder(View view) {
        ButterKnife.bind(this, view);
    }

    public UpdateNickNameViewHolder setCancelButton(String cancelTxt ,View.OnClickListener listener) {
        btnCancel.setText(cancelTxt);
        btnCancel.setOnClickListener(listener);

        return this;
    }

    public UpdateNickNameViewHolder setSureButton(String sureTxt ,View.OnClickListener listener) {
        btnSure.setText(sureTxt);
        btnSure.setOnClickListener(listener);

        return this;
    }

    public void clearInput(){
        etNickName.setText("");
    }
    public String getNickName(){
        // Leading and trailing whitespace is dropped: "  ab " becomes "ab", and input of only
        // spaces yields an empty string.
        return etNickName.getText().toString().trim();
    }

}
