/*
 * Fills a four-view layout with an icon, a title, a summary and an action button, using chained
 * setters that return this.
 */
package com.jalterel.browser.dialog.viewholder;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalterel.browser.R;

public class SetDefaultBrowserDialogViewHolder {

    @BindView(R.id.iv_setting_default)
    ImageView ivSettingDefault;
    @BindView(R.id.tv_setting_titile)
    TextView tvSettingTitle;
    @BindView(R.id.tv_setting_sm)
    TextView tvSettingSm;
    @BindView(R.id.btn_setting)
    TextView btnSetting;

    public SetDefaultBrowserDialogViewHolder(View view) {
        ButterKnife.bind(this, view);
    }

    /**
     * Sets all three views at once; a null drawable clears the image.
     */
    public SetDefaultBrowserDialogViewHolder bind(Drawable drawable, String title, String summary){
        ivSettingDefault.setImageDrawable(drawable);
        tvSettingTitle.setText(title);
        tvSettingSm.setText(summary);
        return this;
    }

    public SetDefaultBrowserDialogViewHolder setSettingButton(String btnText, View.OnClickListener listener) {
        // An empty or null btnText keeps the button's current text from the layout. The listener
        // is replaced every time, so null removes the old handler.
        if (!TextUtils.isEmpty(btnText)){
            btnSetting.setText(btnText);
        }
        btnSetting.setOnClickListener(listener);
        return this;
    }
}
