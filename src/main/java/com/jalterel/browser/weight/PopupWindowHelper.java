/*
 * Drives a PopupWindow: sets its content from a layout resource or a ready view, its size,
 * outside-touch dismissal and animation style, and dims the host window by animating its alpha.
 * PopupParams gathers settings, and applyTo pushes them into a helper in a fixed order, with
 * content first. Each content change installs a dismiss listener that animates the window alpha
 * back to 1, undoing the dimming started in applyTo. The context is cast to Activity for every
 * alpha step.
 */
package com.jalterel.browser.weight;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.PopupWindow;

public class PopupWindowHelper {

    /**
     * Last view given to the popup. It keeps its earlier value when neither a layout nor a custom
     * view is set.
     */
    View contentView;
    private Context context;

    private View customView;
    private int layoutRes;
    private PopupWindow popupWindow;
    private ValueAnimator alphaAnimator;
    private Interpolator animInterpolator = new LinearInterpolator();
    private Window window;

    /**
     * Only stores the context and popup; no content is set until a content method is called.
     */
    PopupWindowHelper(Context context, PopupWindow popupWindow) {
        this.context = context;
        this.popupWindow = popupWindow;
    }

    /**
     * 设置PopupView的布局
     */
    public void setContentLayoutRes(int layoutRes) {
        // Clearing customView lets layoutRes take effect in applyContent.
        this.customView = null;
        this.layoutRes = layoutRes;
        applyContent();
    }

    /**
     * 设置PopupView填充View
     */
    public void setCustomView(View customView) {
        this.customView = customView;
        this.layoutRes = 0;
        applyContent();
    }

    /**
     * A layout resource takes precedence and is inflated again, without a parent, on every call.
     * The dismiss listener is reinstalled each time, replacing the previous one.
     */
    private void applyContent() {
        if (layoutRes != 0) {
            contentView = LayoutInflater.from(context).inflate(layoutRes, null);
        } else if (customView != null) {
            contentView = customView;
        }

        this.popupWindow.setContentView(contentView);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Starts from whatever alpha the window has at dismiss time, even mid-animation.
                WindowManager.LayoutParams attributes = ((Activity) context).getWindow().getAttributes();
                animateWindowAlpha(attributes.alpha, 1);
            }
        });
    }

    /**
     * 设置PopupView大小
     */
    private void setSize(int width, int height) {
        // 如果不设置宽高，设置WRAP_CONTENT
        if (width != 0 && height != 0) {
            popupWindow.setWidth(width);
            popupWindow.setHeight(height);
        } else {
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * 背景变暗色，设置Alpha的值
     */
    void setWindowAlpha(float alpha) {
        // Called on each animation frame; the window attributes are read, changed and written
        // back.
        window = ((Activity) context).getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = alpha;
        window.setAttributes(layoutParams);
    }

    /**
     * 设置动画样式
     */
    private void setAnimationStyle(int animationStyle) {
        popupWindow.setAnimationStyle(animationStyle);
    }

    /**
     * 设置是否允许点击PopupWindow之外的地方取消PopupWindow
     */
    private void setDismissable(boolean dismissable) {
        // 设置PopupView的背景为透明色
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //响应Back，则必须PopupWindow是可获取焦点状态
        popupWindow.setOutsideTouchable(dismissable);
        popupWindow.setFocusable(dismissable);
    }

    /**
     * Any running alpha animation is cancelled first so two animators never write the alpha
     * together. The new one runs for 400 ms with linear timing.
     */
    public void animateWindowAlpha(float from, float to) {
        if (alphaAnimator != null) {
            alphaAnimator.cancel();
            alphaAnimator = null;
        }

        alphaAnimator = ValueAnimator.ofFloat(from, to);
        alphaAnimator.setDuration(400);
        alphaAnimator.setInterpolator(animInterpolator);
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue();
                setWindowAlpha(alpha);
            }
        });
        alphaAnimator.start();
    }

    /**
     * Plain settings holder. Width or height 0 means wrap content, targetAlpha is used only when
     * animateAlpha is set, and animStyle only when applyAnimStyle is set.
     */
    static class PopupParams {
        public Context context;
        public View contentView;
        public boolean focusable = true;
        public boolean animateAlpha;
        public float targetAlpha;
        public int animStyle;
        public boolean applyAnimStyle;
        public int width, height;
        public int layoutRes;

        public PopupParams(Context context) {
            this.context = context;
        }

        /**
         * contentView wins over layoutRes, and having neither throws. Dimming always starts from
         * alpha 1.
         */
        public void applyTo(PopupWindowHelper popupHelper) {

            if (contentView != null) {
                popupHelper.setCustomView(contentView);
            } else if (layoutRes != 0) {
                popupHelper.setContentLayoutRes(layoutRes);
            } else {
                throw new IllegalArgumentException("PopupView's contentView is null");
            }

            popupHelper.setSize(width, height);
            popupHelper.setDismissable(focusable);

            if (animateAlpha) {
                popupHelper.animateWindowAlpha(1f, targetAlpha);
            }
            if (applyAnimStyle) {
                popupHelper.setAnimationStyle(animStyle);
            }
        }
    }
}
