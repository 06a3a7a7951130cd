package com.syravo.xg.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour and the colour of its text.
 */
public class StatusBarUtil {

    /**
     * Lays the content under a transparent status bar, or keeps the theme's colour when
     * useThemeStatusBarColor; dark status text unless withoutUseStatusBarColor.
     */
    public static void setStatusBar(Activity activity, boolean useThemeStatusBarColor, boolean withoutUseStatusBarColor) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (!useThemeStatusBarColor) window.setStatusBarColor(Color.TRANSPARENT);
        if (!withoutUseStatusBarColor) flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * Dark status text when darkText, else light; the content goes under the bar when fullScreen.
     */
    public static void setStatusTextColor(boolean darkText, Activity activity, boolean fullScreen) {
        View decor = activity.getWindow().getDecorView();
        int flags = fullScreen ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE : View.SYSTEM_UI_FLAG_VISIBLE;
        if (darkText) flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        if (fullScreen) activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        decor.setSystemUiVisibility(flags);
    }
}
