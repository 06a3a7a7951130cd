/*
 * Reduces the active network to one of three codes for callers that only need to know whether a
 * connection exists, or whether it is wifi.
 */
package com.syravo.xg.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state: -1 none, 0 mobile, 1 wifi.
 */
public class NetUtil {

    public static final int NETWORK_NONE = -1;
    public static final int NETWORK_MOBILE = 0;
    public static final int NETWORK_WIFI = 1;

    public static int getNetWorkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service or no active network both count as no network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return NETWORK_NONE;
        // Any connected type other than wifi, such as ethernet, is reported as mobile.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }

    public static boolean getIsHasNetWorkState(Context context) {
        return getNetWorkState(context) != NETWORK_NONE;
    }
}
