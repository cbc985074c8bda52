package com.jalterel.browser.dialog.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalterel.browser.R;

/**
 * Binds the title, message, confirm button and close icon of a dialog layout and offers plain
 * setters for their text and click handlers. Unlike the chained holders, these setters return
 * void.
 */
public class TXViewHolder {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.btn_sure)
    TextView btnSure;
    @BindView(R.id.btn_close)
    ImageView btnClose;

    public TXViewHolder(View view) {
        ButterKnife.bind(this, view);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setMessage (String message) {
        tvMessage.setText(message);
    }

    /**
     * Replaces text and handler together; a null listener leaves the button with no click action.
     */
    public void setSureButton(String btnText, View.OnClickListener listener) {
        btnSure.setText(btnText);
        btnSure.setOnClickListener(listener);
    }

    public void setCloseListener(View.OnClickListener listener) {
        btnClose.setOnClickListener(listener);
    }
}
