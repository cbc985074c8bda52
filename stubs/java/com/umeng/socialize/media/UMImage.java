// Stand-in for Umeng share's UMImage (com.umeng.socialize, not served): an image to share.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * An image to share, made from a bitmap.
 */
public class UMImage {
    /**
     * The bitmap is dropped here, while Umeng keeps it to share.
     */
    public UMImage(Context context, Bitmap bitmap) {
    }
}
