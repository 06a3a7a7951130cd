/* Stand-in for the utilcode members this app calls (com.blankj.utilcode.util): the served utilcode builds lack AppUtils.getAppDetailsSettings(). */
package com.blankj.utilcode.util;

import android.content.res.Resources;

public final class SizeUtils {
    private SizeUtils() {
    }

    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
