/*
 * Handles taps on an invite share panel: binding attaches click handlers to the six buttons in the
 * given view, and each handler forwards to one SharePanelListener method. The listener is set
 * separately, so taps before setListener, or after it is set to null, do nothing.
 */
package com.jalterel.browser.ui.adapter.invite;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalterel.browser.R;

public class InviteSharePancelViewHolder {

    private SharePanelListener listener;

    public InviteSharePancelViewHolder(View view) {
        // The view must contain every button id used below, as each one is looked up as required.
        ButterKnife.bind(this, view);
    }

    public void setListener(SharePanelListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.btn_weixin_invite)
    void weixinInvite() {
        if (listener != null) {
            listener.onWeixinInvite();
        }
    }

    @OnClick(R.id.btn_ercode_invite)
    void ercodeInvite() {
        if (listener != null) {
            listener.onErcodeInvite();
        }
    }

    @OnClick(R.id.btn_circle_invite)
    void circleInvite() {
        if (listener != null) {
            listener.onCircleInvite();
        }
    }

    @OnClick(R.id.btn_qq_invite)
    void QQInvite() {
        if (listener != null) {
            listener.onQQInvite();
        }
    }

    @OnClick(R.id.btn_qzone_invite)
    void qzoneInvite() {
        if (listener != null) {
            listener.onQzoneInvite();
        }
    }

    @OnClick(R.id.btn_cancel)
    void cancel() {
        if (listener != null) {
            listener.onCancel();
        }
    }

    /**
     * One callback per button; onCancel comes from the cancel button.
     */
    public interface SharePanelListener {

        void onWeixinInvite();

        void onErcodeInvite();

        void onCircleInvite();

        void onQQInvite();

        void onQzoneInvite();

        void onCancel();
    }
}
