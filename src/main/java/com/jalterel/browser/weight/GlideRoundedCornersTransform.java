/*
 * Extends Glide's CenterCrop: transform first crops to the requested size through the parent, then
 * rounds that result's corners with TransformationUtils, drawing bitmaps from the shared pool.
 * equals, hashCode and the disk cache key all depend on radius and cornerType, so a cached result
 * is reused only for the same settings.
 */
package com.jalterel.browser.weight;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * A Glide transformation that centre-crops the image to the target size and rounds its corners
 * by {@code radius} pixels.
 */
public class GlideRoundedCornersTransform extends CenterCrop {

    /**
     * Used as the prefix of the cache key, so this key differs from those of other transformations
     * with similar fields.
     */
    private static final String ID = "com.jalterel.browser.weight.GlideRoundedCornersTransform";

    /** Which corners are rounded. */
    public enum CornerType {
        ALL
    }

    private final float radius;
    private final CornerType cornerType;

    public GlideRoundedCornersTransform(float radius, CornerType cornerType) {
        this.radius = radius;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = super.transform(pool, toTransform, outWidth, outHeight);
        // The float radius is truncated to whole pixels, so 12.7 becomes 12.
        return TransformationUtils.roundedCorners(pool, cropped, (int) radius);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideRoundedCornersTransform)) {
            return false;
        }
        GlideRoundedCornersTransform other = (GlideRoundedCornersTransform) o;
        return other.radius == radius && other.cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        return (ID + radius + cornerType).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Feeds the UTF-8 bytes of the same string that hashCode uses, so the memory and disk
        // caches key on identical data.
        messageDigest.update((ID + radius + cornerType).getBytes(Charset.forName("UTF-8")));
    }
}
