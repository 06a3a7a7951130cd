package com.syravo.xg.server;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.syravo.xg.server.living.VideoFloatWindowShowService;

/**
 * The floating window of the video area: the same window and broadcasts as the live one, bound
 * from the video player.
 */
public class WindowShowService extends VideoFloatWindowShowService {

    @Override
    public IBinder onBind(Intent intent) {
        return new MyVideoBind();
    }

    public class MyVideoBind extends Binder {
        public WindowShowService getService() {
            return WindowShowService.this;
        }
    }
}
