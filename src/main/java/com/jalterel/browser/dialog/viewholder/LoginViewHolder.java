/*
 * Binds an image view and a close button, loads a remote image into the image view with Glide and
 * attaches click handlers to both.
 */
package com.jalterel.browser.dialog.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalterel.browser.R;

public class LoginViewHolder {

    @BindView(R.id.iv_login_view)
    ImageView ivLoginImg;
    @BindView(R.id.btn_close)
    ImageView btnClose;

    public LoginViewHolder(View view) {
        ButterKnife.bind(this, view);
    }

    public void showLoginImage(Context context, String imgUrl, View.OnClickListener listener) {
        RequestOptions options = new RequestOptions();
        // The bundled mipmap is shown when the load fails, for example for a bad or unreachable
        // URL.
        options.error(R.mipmap.img_login_view);
        // Glide.with(context) ties the request to that context's lifecycle. The load is
        // asynchronous, so the image may appear after this method returns.
        Glide.with(context).load(imgUrl).apply(options).into(ivLoginImg);
        ivLoginImg.setOnClickListener(listener);
    }

    public void setCloseListener(View.OnClickListener listener) {
        btnClose.setOnClickListener(listener);
    }
}
