package com.ads.sdk;

public final class AdConfig {
    public static final boolean enabled = Boolean.parseBoolean("true");
    public static final String packageName = "com.ak.avlibs";
    @Deprecated public static final String legacyPackageName = "com.ak.avlibs";
    public static final String buildType = "debug";
    public static final String channel = "";
    public static final int sdkVersionCode = 1;
    public static final String sdkVersionName = "1.0";
}
