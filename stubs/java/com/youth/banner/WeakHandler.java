/* Stand-in for the youth banner 1.4 fork (com.youth.banner), which no registry serves: only the members this app and its banner helpers call. */
package com.youth.banner;

import android.os.Handler;

/** Posts runnables on the looper of the thread that made it. */
public class WeakHandler {
    private final Handler mHandler = new Handler();

    public boolean post(Runnable r) {
        return mHandler.post(r);
    }

    public boolean postDelayed(Runnable r, long delayMillis) {
        return mHandler.postDelayed(r, delayMillis);
    }

    public void removeCallbacks(Runnable r) {
        mHandler.removeCallbacks(r);
    }

    public void removeCallbacksAndMessages(Object token) {
        mHandler.removeCallbacksAndMessages(token);
    }
}
