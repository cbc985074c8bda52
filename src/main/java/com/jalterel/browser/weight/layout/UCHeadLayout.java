/*
 * Drives the home page head views from BaseLayout's slide callbacks, acting only on rates of zero
 * or below. While collapsing, it shifts the website layout sideways by calculateTranslationX.
 * While pulling, it hides the cover layout and shrinks the bezier container and website list
 * together. Each slide start makes the cover layout visible but fully transparent.
 */
package com.jalterel.browser.weight.layout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.jalterel.browser.R;
import com.jalterel.browser.base.BaseLayout;
import com.jalterel.browser.weight.UCRootView;

/**
 * UC首页抽屉与当前页头弹折叠效果
 */

public class UCHeadLayout extends BaseLayout {

    private static final int MAX_ALPHA = 255;

    private View coverLayout;
    private View coverTip;
    private View bezierContainer;
    private View websiteList;
    private View websiteLayout;
    private Drawable drawable;

    public UCHeadLayout(Context context) {
        this(context, null);
    }

    public UCHeadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UCHeadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        coverLayout = findViewById(R.id.rlUCCoverLayout);
        // The tip is looked up inside the cover layout rather than across this whole view.
        coverTip = coverLayout.findViewById(R.id.ucCoverTip);

        bezierContainer = this.findViewById(R.id.llBezierContain);
        websiteList = this.findViewById(R.id.rvWebsiteList);
        websiteLayout = this.findViewById(R.id.llUCWebsiteLayout);
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSlideStart(int flag) {
        super.onSlideStart(flag);
        coverLayout.setVisibility(VISIBLE);
        // Visible with alpha 0, so the cover takes part in layout while drawing nothing.
        coverLayout.setAlpha(0);
    }

    @Override
    public void onSlideEnd() {
        super.onSlideEnd();
    }

    @Override
    public void onRateChange(float currentRate) {
        if (state == UCRootView.STATE_COLLAPSE) {
            if (currentRate > 0) {

            } else {
                websiteLayout.setTranslationX(calculateTranslationX(currentRate));
            }
        } else if (state == UCRootView.STATE_PULL) {
            if (currentRate > 0) {

            } else {
                coverLayout.setVisibility(GONE);
                // Scale runs linearly from 1 at rate 0 to 0.95 at rate -1; rate -0.4 gives 0.98,
                // applied to both axes of both views.
                float scale = 1 + 0.05f * currentRate;
                bezierContainer.setScaleX(scale);
                bezierContainer.setScaleY(scale);
                websiteList.setScaleX(scale);
                websiteList.setScaleY(scale);
            }
        }
    }
}
