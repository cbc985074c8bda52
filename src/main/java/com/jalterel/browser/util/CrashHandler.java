/*
 * Wraps the process-wide default uncaught-exception handler: it captures the current default when
 * constructed, logs each crash, then delegates to that handler.
 */
package com.jalterel.browser.util;

import android.util.Log;

/**
 * Logs an uncaught exception, then hands it on to the handler that was the default before this
 * one, so the process still ends the way it would have.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    private final Thread.UncaughtExceptionHandler previous;

    public CrashHandler() {
        // Captured at construction, so if a CrashHandler is already the default, a new one chains
        // to it and each crash is logged twice.
        previous = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e(TAG, "uncaught exception in " + thread.getName(), throwable);
        // With no earlier handler the exception is only logged.
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
