// Stand-in for Umeng share's UMShareAPI (com.umeng.socialize, not served): no platform client is installed here unless a test or run gives one.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * The sign-in entry point. No WeChat or QQ client exists here, so every platform reports itself as
 * not installed and a profile request ends in {@link UMAuthListener#onError} saying so. Only a test
 * or a run of its own can stand in for a signed-in client, with {@link #setPlatformInfo}.
 */
public class UMShareAPI {
    /** The action code Umeng passes for a profile request. */
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;
    private static final Map<SHARE_MEDIA, Map<String, String>> profiles = new EnumMap<>(SHARE_MEDIA.class);

    private UMShareConfig config = new UMShareConfig();

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * Not part of Umeng: gives the platform a signed-in client whose profile is this map (keys as
     * Umeng names them: unionid, screen_name, gender, profile_image_url); null takes it away.
     */
    public static synchronized void setPlatformInfo(SHARE_MEDIA platform, Map<String, String> profile) {
        if (profile == null) {
            profiles.remove(platform);
        } else {
            profiles.put(platform, new HashMap<>(profile));
        }
    }

    /**
     * This is true only for platforms given a profile through setPlatformInfo. Umeng checks
     * whether the platform's app is installed on the device.
     */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        synchronized (UMShareAPI.class) {
            return profiles.containsKey(platform);
        }
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    /**
     * This stub answers at once on the calling thread, with no sign-in step. Umeng opens the
     * platform client and calls back later.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> profile;
        synchronized (UMShareAPI.class) {
            profile = profiles.get(platform);
        }
        if (listener != null && profile != null) {
            listener.onStart(platform);
            listener.onComplete(platform, ACTION_GET_PROFILE, new HashMap<>(profile));
        } else if (listener != null) {
            listener.onError(platform, ACTION_GET_PROFILE,
                    new IllegalStateException(platform + " client is not installed"));
        }
    }
}
