/*
 * Keeps its own alpha and sets it on the wrapped drawable just before each draw; bounds and the
 * colour filter pass straight through.
 */
package com.jalterel.browser.weight;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Draws another drawable with an alpha of its own, so one view's background can fade without
 * changing the shared drawable.
 */
public class WrapperDrawable extends Drawable {
    private final Drawable drawable;
    private int alpha = 255;

    public WrapperDrawable(Drawable drawable) {
        // mutate() separates this drawable's state from others loaded from the same resource, so
        // changing its alpha does not fade them too.
        this.drawable = drawable.mutate();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        drawable.setBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        drawable.setAlpha(alpha);
        drawable.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        drawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Always reported as translucent, since the alpha can let what is behind show through.
        return PixelFormat.TRANSLUCENT;
    }
}
