/*
 * A single-method hook through which a receiver hands over an APK's path for installing.
 */
package com.jalterel.browser.callback;

/**
 * Installs a downloaded APK; ApkInstallReceiver hands it the file path from the install broadcast.
 */
public interface InstallCallback {

    void installApk(String path);
}
