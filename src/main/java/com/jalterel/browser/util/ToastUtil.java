/*
 * Shows every message as a short toast. showToast, showSuccess and showWarning all go through
 * show, so they look the same.
 */
package com.jalterel.browser.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts: plain messages, successes and warnings.
 */
public class ToastUtil {
    public static void show(Context context, String msg) {
        // Toast.show must be called from a thread with a Looper, normally the main thread.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String msg) {
        show(context, msg);
    }

    public static void showSuccess(Context context, String msg) {
        show(context, msg);
    }

    public static void showWarning(Context context, String msg) {
        show(context, msg);
    }
}
