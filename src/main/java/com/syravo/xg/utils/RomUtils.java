package com.syravo.xg.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * The permission to draw a floating window over other apps.
 */
public class RomUtils {

    public static final int REQUEST_FLOAT_WINDOW = 1001;
    private static OnPermissionResult pendingResult;

    public interface OnPermissionResult {
        void onResult();
    }

    public static boolean checkFloatWindowPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /**
     * Runs the callback at once when the permission is held, else after the user comes back from
     * the system page that grants it.
     */
    public static void applyPermission(Activity activity, OnPermissionResult result) {
        if (checkFloatWindowPermission(activity)) {
            result.onResult();
            return;
        }
        pendingResult = result;
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, REQUEST_FLOAT_WINDOW);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_FLOAT_WINDOW && pendingResult != null) {
            OnPermissionResult result = pendingResult;
            pendingResult = null;
            result.onResult();
        }
    }
}
