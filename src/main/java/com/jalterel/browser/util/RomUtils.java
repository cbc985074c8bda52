/*
 * Classifies the device's system build by reading system properties. The version keys are checked
 * in a fixed order and the first one that is set decides; the display id is searched for a name
 * only last. Anything else is SYS_OTHER.
 */
package com.jalterel.browser.util;

import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Tells the vendor ROM apart by the system properties each one sets.
 */
public class RomUtils {

    public static final String SYS_MIUI = "sys_miui";
    public static final String SYS_EMUI = "sys_emui";
    public static final String SYS_VIVO = "sys_vivo";
    public static final String SYS_FLYME = "sys_flyme";
    public static final String SYS_OTHER = "sys_other";

    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private static final String KEY_EMUI_VERSION = "ro.build.version.emui";
    private static final String KEY_VIVO_OS_VERSION = "ro.vivo.os.version";
    private static final String KEY_DISPLAY_ID = "ro.build.display.id";

    /**
     * Order matters when more than one key is set: a build that sets both the first and the second
     * key reports SYS_MIUI.
     */
    public static String getRomType() {
        if (!TextUtils.isEmpty(getProperty(KEY_MIUI_VERSION_NAME))) {
            return SYS_MIUI;
        }
        if (!TextUtils.isEmpty(getProperty(KEY_EMUI_VERSION))) {
            return SYS_EMUI;
        }
        if (!TextUtils.isEmpty(getProperty(KEY_VIVO_OS_VERSION))) {
            return SYS_VIVO;
        }
        // getProperty gives "" when a property is unset or unreadable, so a failed read just fails
        // the contains check here.
        if (getProperty(KEY_DISPLAY_ID).toLowerCase().contains("flyme")) {
            return SYS_FLYME;
        }
        return SYS_OTHER;
    }

    /**
     * android.os.SystemProperties is hidden from apps, so it is reached by reflection; "" when the
     * property is unset or cannot be read.
     */
    private static String getProperty(String key) {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, "");
        } catch (Exception e) {
            return "";
        }
    }
}
