/*
 * A base class for home-screen parts that react to the header slide. It keeps the context and
 * resources, records the slide's state when a slide starts, and gives subclasses empty hooks to
 * override.
 */
package com.jalterel.browser.base;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A part of the home screen that follows the header slide. UCRootView calls onSlideStart with
 * the slide's state (5 = the header collapses towards the news, rate 0 to -1; 6 = a pull down),
 * then onSlide and onRateChange while the finger moves, and onSlideEnd.
 */
public class BaseLayout extends LinearLayout {
    protected Context context;
    protected Resources resources;
    protected int state;
    protected boolean sliding;

    public BaseLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.resources = context.getResources();
        // init runs inside the constructor, before a subclass's own field initializers, so an
        // override must not rely on those fields.
        init();
    }

    protected void init() {
    }

    public void onSlideStart(int flag) {
        // An override that skips super leaves state at its old value.
        state = flag;
    }

    public void onSlide(float x, float y) {
    }

    public void onRateChange(float currentRate) {
    }

    public void onSlideEnd() {
    }

    /** How far sideways a part moves at this rate: its whole width at -1. */
    protected float calculateTranslationX(float currentRate) {
        // Example: a rate of -0.5 on a part 720 pixels wide gives -360, half its width to the
        // left; a rate of 0 gives no shift.
        return getWidth() * currentRate;
    }
}
