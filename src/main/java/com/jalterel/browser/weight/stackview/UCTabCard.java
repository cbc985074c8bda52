/*
 * Sizes a tab card whose height follows its head view's alpha while animateCard runs. initSize
 * caches the screen height and the card's dimension height. The animator's update listener maps
 * each alpha value to a new height and requests layout, and onMeasure applies that height with the
 * preview image's measured width. The head and preview views are looked up in onFinishInflate, so
 * the card is expected to be inflated from a layout holding ivPagePreview and rlPageHead.
 */
package com.jalterel.browser.weight.stackview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalterel.browser.R;
import com.jalterel.browser.util.DensityUtils;

public class UCTabCard extends RelativeLayout {
    private static final String TAG = UCTabCard.class.getSimpleName();

    private Context context;
    private ImageView previewImage;
    private View headView;
    private boolean isHidden = false;
    private int screenHeight;
    /**
     * Height that onMeasure reports; it starts at cardHeight and each animation frame rewrites it.
     */
    int height;
    private int cardHeight;

    public UCTabCard(@NonNull Context context, @Nullable AttributeSet attrs,
                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initSize();
    }

    public UCTabCard(@NonNull Context context) {
        this(context, null);
    }

    public UCTabCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initSize() {
        screenHeight = DensityUtils.getScreenSize(context).y;
        cardHeight = context.getResources().getDimensionPixelSize(R.dimen.uc_tab_card_height);
        this.height = cardHeight;
    }

    /**
     * 头部透明度动画，卡片高度随动画值变化
     *
     * @param dim        true 时透明度从 0.3 变到 1，否则从 1 变到 0
     * @param duration   动画时长
     * @param startDelay 延迟开始时间
     * @param runnable   动画结束或取消时执行
     */
    public void animateCard(boolean dim, int duration, int startDelay, final Runnable runnable) {
        final float startAlpha = dim ? 0.3f : 1;
        float endAlpha = !dim ? 0 : 1;
        // Pixels between the card height and the screen height: alpha 1 gives cardHeight and alpha
        // 0 gives screenHeight. With a screen of 1920 and a card of 1000 the offset is 920, so
        // alpha 0.5 gives 1920 - 460 = 1460.
        final int offset = screenHeight - cardHeight;
        PropertyValuesHolder alpha
                = PropertyValuesHolder.ofFloat("alpha", startAlpha, endAlpha);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(headView, alpha);
        objectAnimator.setStartDelay(startDelay);
        objectAnimator.setDuration(duration);
        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue();
                height = (int) (screenHeight - (alpha * offset));
                requestLayout();
            }
        });
        // Both cancel and end run the given runnable, so callers can chain work however the
        // animation stops.
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                if (runnable != null) {
                    runnable.run();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (runnable != null) {
                    runnable.run();
                }
            }
        });
        objectAnimator.start();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        previewImage = findViewById(R.id.ivPagePreview);
        headView = findViewById(R.id.rlPageHead);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.setMeasuredDimension(previewImage.getMeasuredWidth(), screenHeight);
        // Only this call's values stand: the width follows the preview image and the height is the
        // animated value, not the measured one.
        this.setMeasuredDimension(previewImage.getMeasuredWidth(), height);

    }
}
