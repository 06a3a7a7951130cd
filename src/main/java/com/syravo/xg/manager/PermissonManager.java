/*
 * Checks whether the app still lacks any runtime permission from a given list. It holds the
 * application context rather than the caller's, so an instance does not keep an activity alive.
 */
package com.syravo.xg.manager;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * 简单判断权限
 */
public class PermissonManager {
    private Context mContext;

    public PermissonManager(Context context) {
        mContext = context.getApplicationContext();
    }


    //判断权限集合
    public boolean lacksPermissions(String... permissions) {
        // Stops at the first denied permission. An empty list returns false.
        for (String permission : permissions) {
            if (lacksPermission(permission)) {
                return true;
            }
        }
        return false;
    }

    // 判断是否缺少权限
    private boolean lacksPermission(String permission) {
        return ContextCompat.checkSelfPermission(mContext, permission) ==
                PackageManager.PERMISSION_DENIED;
    }
}
