/*
 * Stand-in for ViewServer (com.android.debug.hv), the single-file HierarchyViewer helper that no registry
 * serves. It keeps the windows the app registers but serves no socket: the hierarchy viewer is a
 * developer's tool, not a job of the app.
 */
package com.android.debug.hv;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class ViewServer {
    private static ViewServer sServer;
    private final Map<View, String> mWindows = new HashMap<>();
    private View mFocusedWindow;

    public static ViewServer get(Context context) {
        if (sServer == null) {
            sServer = new ViewServer();
        }
        return sServer;
    }

    public void addWindow(Activity activity) {
        String name = activity.getTitle().toString();
        mWindows.put(activity.getWindow().getDecorView(), name.isEmpty()
                ? activity.getClass().getCanonicalName() + "/0x" + System.identityHashCode(activity) : name);
    }

    public void removeWindow(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        mWindows.remove(decor);
        if (mFocusedWindow == decor) {
            mFocusedWindow = null;
        }
    }

    public void setFocusedWindow(Activity activity) {
        mFocusedWindow = activity == null ? null : activity.getWindow().getDecorView();
    }
}
