/* Stand-in for the utilcode members this app calls (com.blankj.utilcode.util): the served utilcode builds lack AppUtils.getAppDetailsSettings(). */
package com.blankj.utilcode.util;

import android.app.Application;

/** The running application, taken from the platform since the app never hands it over. */
public final class Utils {
    private Utils() {
    }

    public static Application getApp() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application", e);
        }
    }
}
