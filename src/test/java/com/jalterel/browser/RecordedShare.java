/*
 * Robolectric shadows that stop Umeng sharing at its last step and record it: share() reads
 * ShareAction's private platform field instead of sending, and the UMImage constructor keeps its
 * bitmap. Both fields are static and volatile, so the test thread sees what the app's thread
 * wrote, and values stay until overwritten.
 */
package com.jalterel.browser;

import android.content.Context;
import android.graphics.Bitmap;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * Keeps the platform of the last share the app's ShareUtils sent to Umeng, and the image it made
 * for it (through {@link Image}); a test clears image first.
 */
@Implements(ShareAction.class)
public class RecordedShare {
    public static volatile SHARE_MEDIA platform;
    public static volatile Bitmap image;

    @RealObject
    private ShareAction action;

    @Implementation
    protected void share() {
        platform = ReflectionHelpers.getField(action, "platform");
    }

    /** The bitmap ShareUtils wraps as the share's image. */
    @Implements(UMImage.class)
    public static class Image {
        @Implementation
        protected void __constructor__(Context context, Bitmap bitmap) {
            image = bitmap;
        }
    }
}
