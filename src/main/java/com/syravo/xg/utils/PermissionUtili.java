package com.syravo.xg.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permission checks and requests.
 */
public class PermissionUtili {

    public static final int REQUEST_CODE = 1000;

    /**
     * Whether every permission is granted.
     */
    public static boolean checkPermission(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /**
     * Whether every permission is granted; if not, asks for them, or after an earlier refusal
     * explains why with the title and message and offers the app's settings.
     */
    public static boolean checkPermission(Activity activity, String[] permissions, String title, String message) {
        return requestPermissions(activity, permissions, title, message, true);
    }

    public static boolean requestPermissions(Activity activity, String[] permissions, String title, String message, boolean explain) {
        if (checkPermission(activity, permissions)) return true;
        boolean refusedBefore = false;
        for (String permission : permissions) {
            refusedBefore |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }
        if (explain && refusedBefore) {
            new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("去设置", (dialog, which) -> openAppSettings(activity))
                    .show();
        } else {
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
        }
        return false;
    }

    /**
     * Explains why a permission is needed; the listener runs when the user goes on.
     */
    public static void askForPermission(Activity activity, String message, View.OnClickListener listener) {
        new AlertDialog.Builder(activity).setTitle("需要设置手机权限").setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> listener.onClick(null))
                .show();
    }

    private static void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
