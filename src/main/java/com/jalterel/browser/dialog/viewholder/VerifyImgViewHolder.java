/*
 * Sets up a slide-to-verify captcha view with a fixed remote image and reports each result to an
 * optional VerifyListener. The constructor binds the view and configures the captcha.
 * setVerifyListener can be called at any time afterwards, because the callbacks read the listener
 * field only when they fire.
 */
package com.jalterel.browser.dialog.viewholder;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalterel.browser.R;
import com.luozm.captcha.Captcha;

public class VerifyImgViewHolder {

    @BindView(R.id.mSwipeCaptchaView)
    Captcha mSwipeCaptchaView;

    Context context;

    /**
     * May be null. The captcha callbacks check for null first, so results that arrive before
     * setVerifyListener is called are dropped.
     */
    VerifyListener listener;

    public VerifyImgViewHolder(View view) {
        ButterKnife.bind(this, view);
        context = view.getContext();
        setupCaptcha();
    }

    private void setupCaptcha() {
        mSwipeCaptchaView.setMode(2);
        String path = "http://www.investide.cn/data/edata/image/20151201/20151201180507_281.jpg";

        mSwipeCaptchaView.setBitmap(path);
        mSwipeCaptchaView.setCaptchaListener(new Captcha.CaptchaListener() {
            @Override
            public String onAccess(long costTime) {
                if (listener != null) {
                    listener.onSuccess();
                }
                return "";
            }

            @Override
            public String onFailed(int errorCount) {
                // Calls mSwipeCaptchaView.reset(false) before notifying the listener.
                mSwipeCaptchaView.reset(false);
                if (listener != null) {
                    listener.onFailure();
                }
                return "";
            }

            @Override
            public String onMaxFailed() {

                return "验证超过次数，请5分钟后再试";
            }
        });
    }

    public void setVerifyListener(VerifyListener listener) {
        this.listener = listener;
    }

    /**
     * Callback pair fired from the captcha listener: onSuccess on a passed attempt, and onFailure
     * once the view has been reset after a failed one.
     */
    public interface VerifyListener {
        void onSuccess();

        void onFailure();
    }
}
