/*
 * Binds a close button and a text view, shows the reward text parsed as HTML and forwards close
 * clicks to the given listener.
 */
package com.jalterel.browser.dialog.viewholder;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalterel.browser.R;

public class NewUserRewardViewHolder {

    @BindView(R.id.btn_close)
    ImageView btnClose;
    @BindView(R.id.tv_reward_num)
    TextView tvRewardNum;

    public NewUserRewardViewHolder(View view) {
        ButterKnife.bind(this, view);
    }

    public void setRewardNum( String rewardNum) {
        // rewardNum is read as HTML markup, so tags in it style parts of the shown text.
        tvRewardNum.setText(Html.fromHtml(rewardNum));
    }

    public void setCloseListener(View.OnClickListener listener) {
        btnClose.setOnClickListener(listener);
    }

}
