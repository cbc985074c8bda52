/*
 * Builds one Umeng ShareAction for the chosen platform and fires it at once; the result arrives
 * through the listener. The image is wrapped in a UMImage either way, as the shared media itself
 * or as the web link's thumbnail.
 */
package com.jalterel.browser.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares to one platform through Umeng share.
 */
public class ShareUtils {

    /**
     * Without a {@code url} the image itself is shared; with one, a web link with the title,
     * description and the image as its thumbnail. The listener may be null.
     */
    public static void share(Activity activity, SHARE_MEDIA platform, Bitmap image, String title,
                             String description, String url, UMShareListener listener) {
        UMImage umImage = new UMImage(activity, image);
        ShareAction action = new ShareAction(activity).setPlatform(platform).setCallback(listener);
        // An empty string counts as no url, the same as null.
        if (TextUtils.isEmpty(url)) {
            action.withMedia(umImage);
        } else {
            UMWeb web = new UMWeb(url);
            web.setTitle(title);
            web.setDescription(description);
            web.setThumb(umImage);
            action.withMedia(web);
        }
        action.share();
    }
}
