// Stand-in for Umeng share's PlatformConfig (com.umeng.socialize, not served): the app keys for WeChat and QQ.
package com.umeng.socialize;

/**
 * Takes the app keys that the app registers for WeChat and QQ.
 */
public class PlatformConfig {
    /**
     * The keys are dropped in this stub, while Umeng keeps them for its WeChat and QQ clients.
     */
    public static void setWeixin(String id, String secret) {
    }

    public static void setQQZone(String id, String key) {
    }
}
