/* Stand-in for the utilcode members this app calls (com.blankj.utilcode.util): the served utilcode builds lack AppUtils.getAppDetailsSettings(). */
package com.blankj.utilcode.util;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        return Utils.getApp().getResources().getDisplayMetrics().widthPixels;
    }
}
