/*
 * Static wrappers that pass SDK log messages to android.util.Log at debug and info level, and log
 * an exception at warning level under the fixed tag "SL.Exception".
 */
package com.rentetec.statisticaldata.android.sdk;

import android.util.Log;

public class SALog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String tag, String msg, Throwable tr) {
        Log.d(tag, msg, tr);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void i(String tag, String msg, Throwable tr) {
        Log.i(tag, msg, tr);
    }

    public static void printStackTrace(Exception e) {
        Log.w("SL.Exception", e);
    }
}
