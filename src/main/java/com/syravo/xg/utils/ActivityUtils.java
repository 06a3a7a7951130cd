package com.syravo.xg.utils;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public class ActivityUtils {

    /**
     * Whether the activity is alive and the fragment still attached, so views may be touched.
     */
    public static boolean isContextValid(Activity activity, Fragment fragment) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed() && fragment != null && fragment.isAdded();
    }
}
