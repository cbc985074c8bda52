package com.jalterel.browser;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/** Keeps the platform and the media of the last share the app's ShareUtils sent to Umeng; a test clears media first. */
@Implements(ShareAction.class)
public class RecordedShare {
    public static volatile SHARE_MEDIA platform;
    public static volatile Object media;

    @RealObject
    private ShareAction action;

    @Implementation
    protected void share() {
        platform = ReflectionHelpers.getField(action, "platform");
        media = ReflectionHelpers.getField(action, "media");
    }
}
