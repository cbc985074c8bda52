/*
 * Adds no behaviour of its own. Every override and constructor hands straight to BaseLayout, so
 * this layout reacts to slides, rates and inflation exactly as the base class does.
 */
package com.jalterel.browser.weight.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.jalterel.browser.base.BaseLayout;

public class UCVideoLayout extends BaseLayout {

    public UCVideoLayout(Context context) {
        this(context, null);
    }

    public UCVideoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here with null attributes and default style 0.
     */
    public UCVideoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    public void onSlideStart(int flag) {
        super.onSlideStart(flag);
    }

    @Override
    public void onRateChange(float currentRate) {
        super.onRateChange(currentRate);
    }

    @Override
    public void onSlideEnd() {
        super.onSlideEnd();
    }
}
