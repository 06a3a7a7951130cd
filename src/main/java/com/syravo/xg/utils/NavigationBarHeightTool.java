package com.syravo.xg.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

public class NavigationBarHeightTool {

    /**
     * The height of the navigation bar when the window leaves room for it, else 0.
     */
    public static int getNavigationBarHeightIfRoom(Activity activity) {
        DisplayMetrics real = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(real);
        DisplayMetrics usable = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(usable);
        return Math.max(0, real.heightPixels - usable.heightPixels);
    }
}
