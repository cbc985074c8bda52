/*
 * Runtime permissions are handled in two halves. requestPermissions asks only for those still
 * denied. handleResult is meant to be called from the activity's onRequestPermissionsResult with
 * the same array; it re-checks the current grant state rather than reading the system's result
 * arrays. Exactly one callback method fires per handleResult call.
 */
package com.jalterel.browser.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: which are denied, asking for them, and reading the answer.
 */
public class PermissionChecker {

    public interface RequestCallback {
        void onGranted();
    }

    public interface ResultCallback {
        void onGranted();

        void onDenied(String... deniedPermissions);

        /** Called with the permissions denied for good, for which only the settings screen helps. */
        void onShowRationale(String... denyForeverPermissions);
    }

    /**
     * The input order is kept. An empty array gives an empty list, which both callers treat as
     * everything granted.
     */
    public static List<String> getDeniedPermissions(Context context, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /**
     * Calls back at once when everything is granted; otherwise asks for the denied ones, and the
     * answer comes to the activity's onRequestPermissionsResult.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode,
                                          RequestCallback callback) {
        List<String> denied = getDeniedPermissions(activity, permissions);
        if (denied.isEmpty()) {
            callback.onGranted();
        } else {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
        }
    }

    public static void handleResult(Activity activity, String[] permissions, ResultCallback callback) {
        List<String> denied = getDeniedPermissions(activity, permissions);
        if (denied.isEmpty()) {
            callback.onGranted();
            return;
        }
        List<String> forever = new ArrayList<>();
        for (String permission : denied) {
            // After a denial, the rationale flag is false only when the user chose not to be asked
            // again or a policy forbids the permission. Such permissions count as denied for good.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                forever.add(permission);
            }
        }
        // If any permission is denied for good, onShowRationale gets just those and onDenied is
        // not called. For example, CAMERA denied once and READ_CONTACTS denied for good gives
        // onShowRationale(READ_CONTACTS).
        if (forever.isEmpty()) {
            callback.onDenied(denied.toArray(new String[0]));
        } else {
            callback.onShowRationale(forever.toArray(new String[0]));
        }
    }

    public static void openAppSettings(Activity activity) {
        // Opens the app's own details page in system settings, identified by a "package:" Uri
        // built from the activity's package name.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
