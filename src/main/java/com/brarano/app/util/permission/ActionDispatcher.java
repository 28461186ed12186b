package com.brarano.app.util.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;

import com.brarano.app.core.MeowApp;

/** Permission checks, and the results of permission requests and of the app settings screen. */
public class ActionDispatcher {
    public static final int REQUEST_APP_SETTINGS = 7001;

    public static class Permissions {
        public static final String[] LOCATION = {
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        if (context == null) return false;
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public static boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(MeowApp.getContext()).areNotificationsEnabled();
    }

    public static void openAppSettings(Activity activity) {
        if (activity == null) return;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, REQUEST_APP_SETTINGS);
    }

    /**
     * A permission the user refused with "don't ask again" can only be granted in the app
     * settings, so those are opened.
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (activity == null || permissions == null || grantResults == null) return;
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                openAppSettings(activity);
                return;
            }
        }
    }

    /** Back from the app settings: a screen that had opened them rebuilds with the new grants. */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_APP_SETTINGS && activity != null && !activity.isFinishing()) {
            activity.recreate();
        }
    }
}
