/*
 * A Builder records every setting in a PopupWindowHelper.PopupParams, and build() applies them all
 * at once, after the window and its helper exist. The private constructor means windows come only
 * from the Builder, and each window owns one helper created with the same context.
 */
package com.jalterel.browser.weight;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A PopupWindow put together by {@link Builder}: content, size, animation, outside-touch dismissal
 * and a dimmed host window, all applied through {@link PopupWindowHelper}. The context must be an
 * Activity, because the dimming reaches its window.
 */
public class CustomPopupWindow extends PopupWindow {

    /**
     * Created together with the window and handed the params in build(); it is final, so the
     * window keeps the same helper for its whole life.
     */
    private final PopupWindowHelper helper;

    private CustomPopupWindow(Context context) {
        super(context);
        helper = new PopupWindowHelper(context, this);
    }

    /**
     * Callers name the same settings differently: {@code setView}/{@code setContentView},
     * {@code setSize}/{@code setWidthAndHeight} and {@code build}/{@code create} are pairs.
     */
    public static class Builder {
        private final PopupWindowHelper.PopupParams params;

        public Builder(Context context) {
            params = new PopupWindowHelper.PopupParams(context);
        }

        public Builder setView(View view) {
            params.contentView = view;
            // Resetting layoutRes to 0 leaves contentView as the only content recorded in the
            // params.
            params.layoutRes = 0;
            return this;
        }

        public Builder setContentView(View view) {
            return setView(view);
        }

        public Builder setSize(int width, int height) {
            params.width = width;
            params.height = height;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            return setSize(width, height);
        }

        public Builder setAnimationStyle(int animationStyle) {
            // applyAnimStyle records that a style was chosen, so a style value of 0 passed here is
            // still told apart from no call at all.
            params.applyAnimStyle = true;
            params.animStyle = animationStyle;
            return this;
        }

        /**
         * Dims the host window to this alpha while the popup is up.
         */
        public Builder setBackgroundAlpha(float alpha) {
            // animateAlpha records that dimming was requested; targetAlpha alone could not show
            // whether this method was called.
            params.animateAlpha = true;
            params.targetAlpha = alpha;
            return this;
        }

        /**
         * Whether a touch outside (or Back) dismisses the popup.
         */
        public Builder setOutsideTouchable(boolean touchable) {
            // The outside-touch choice is stored in the params as the focusable flag.
            params.focusable = touchable;
            return this;
        }

        public CustomPopupWindow build() {
            // Every call makes a new window from the same params, so one Builder can produce
            // several popups with identical settings.
            CustomPopupWindow popupWindow = new CustomPopupWindow(params.context);
            params.applyTo(popupWindow.helper);
            return popupWindow;
        }

        public CustomPopupWindow create() {
            return build();
        }
    }
}
