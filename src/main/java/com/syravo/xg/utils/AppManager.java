/*
 * Tracks live activities in the order they were added, so the last one counts as current and is
 * used to start others; one shared instance holds the stack.
 */
package com.syravo.xg.utils;

import android.app.Activity;
import android.content.Intent;

import com.syravo.xg.MyApplication;

import java.util.Stack;

/**
 * The stack of live activities, fed by MyApplication's lifecycle callbacks.
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public Activity getCurrentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    public boolean hasActivity(String className) {
        for (Activity activity : activityStack) {
            // Prefix match on the full class name, so a package name matches any activity inside
            // it.
            if (activity.getClass().getName().startsWith(className)) return true;
        }
        return false;
    }

    public void startActivity(Intent intent) {
        Activity activity = getCurrentActivity();
        if (activity != null) {
            activity.startActivity(intent);
        } else {
            // With no activity on the stack, the start goes through the application context, which
            // needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApplication.getInstance().startActivity(intent);
        }
    }
}
