package com.umeng.socialize;

/**
 * Stand-in for Umeng share's PlatformConfig (the share SDK is not served): keeps the app keys
 * that the app registers for WeChat and QQ.
 */
public class PlatformConfig {
    public static String weixinId;
    public static String weixinSecret;
    public static String qqZoneId;
    public static String qqZoneKey;

    public static void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }

    public static void setQQZone(String id, String key) {
        qqZoneId = id;
        qqZoneKey = key;
    }
}
