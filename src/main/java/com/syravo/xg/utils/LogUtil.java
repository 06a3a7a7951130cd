/*
 * Writes to the Android log only while logging is enabled. Logging is enabled when the application
 * instance is not yet available or the app is debuggable.
 */
package com.syravo.xg.utils;

import android.util.Log;

import com.syravo.xg.MyApplication;

/**
 * Log output that only debug builds print.
 */
public class LogUtil {

    private static final String TAG = "xg";

    private static boolean enabled() {
        return MyApplication.getInstance() == null || Tool.isApkInDebug(MyApplication.getInstance());
    }

    /**
     * The message goes through String.valueOf, so a null message is logged as "null".
     */
    public static void E(String tag, Object msg) {
        if (enabled()) Log.e(tag, String.valueOf(msg));
    }

    public static void I(String tag, Object msg) {
        if (enabled()) Log.i(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        E(TAG, msg);
    }

    public static void e(String tag, String msg) {
        E(tag, msg);
    }
}
