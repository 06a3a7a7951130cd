/*
 * Checks for a connection through the application context.
 */
package com.syravo.xg.utils;

import com.syravo.xg.MyApplication;

public class NetworkUtils {

    public static boolean isConnected() {
        return NetUtil.getIsHasNetWorkState(MyApplication.getInstance());
    }
}
