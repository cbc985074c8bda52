/*
 * Receives install broadcasts and hands their "filePath" extra to a statically held install
 * callback. Whoever registers the callback through setInstaller decides what installing means;
 * until then, matching broadcasts are dropped.
 */
package com.jalterel.browser.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalterel.browser.callback.InstallCallback;

/**
 * 用以安装apk的广播接收器
 */

public class ApkInstallReceiver extends BroadcastReceiver
{
    public static final String INSTALL_ACTION = "com.jalterel.browser.download.install";
    /**
     * Shared by every receiver instance and replaced on each setInstaller call.
     */
    private static InstallCallback installer;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (INSTALL_ACTION.equals(intent.getAction()))
        {
            String filePath = intent.getStringExtra("filePath");
            if (installer != null)
            {
                installer.installApk(filePath);
            }
        }
    }

    public static void setInstaller(InstallCallback callback)
    {
        installer = callback;
    }
}
