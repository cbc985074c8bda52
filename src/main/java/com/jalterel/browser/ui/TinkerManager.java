/*
 * Holds the Tinker delegate and runs one-time setup. setApplicationLike must run before
 * setPatchRetryEnabled, which dereferences the stored delegate. Static guards make the crash
 * handler and the Tinker install each happen at most once per process.
 */
package com.jalterel.browser.ui;

import com.jalterel.browser.util.CrashHandler;
import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.lib.util.UpgradePatchRetry;

/**
 * 自定义Tinker管理器
 */
public class TinkerManager
{
    private static final String TAG = "Tinker.TinkerManager";
    private static ApplicationLike applicationLike;
    private static CrashHandler crashHandler;
    private static boolean installed = false;

    public static void setApplicationLike(ApplicationLike appLike)
    {
        applicationLike = appLike;
    }

    public static ApplicationLike getApplicationLike()
    {
        return applicationLike;
    }

    public static void initCrashHandler()
    {
        // Only the first call creates the handler and makes it the default for all threads.
        if (null == crashHandler)
        {
            crashHandler = new CrashHandler();
            Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        }
    }

    public static void setPatchRetryEnabled(boolean enable)
    {
        // The retry setting is keyed to the delegate's Application, so a null delegate here
        // throws.
        UpgradePatchRetry.getInstance(applicationLike.getApplication())
                .setRetryEnable(enable);
    }

    /**
     * all use default class, simply Tinker install method
     */
    public static void installTinker(ApplicationLike appLike)
    {
        if (installed)
        {
            TinkerLog.w(TAG, "install tinker, but has installed, ignore");
            return;
        }

        TinkerInstaller.install(appLike);
        // Set only after install returns, so if install throws the flag stays false and a later
        // call may try again.
        installed = true;

    }


}
