/* Stand-in for ShareSDK (cn.sharesdk), which no registry serves. Sharing and third-party sign-in are not rebuilt: every share or authorization ends in onError, on the main thread. */
package cn.sharesdk.framework;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    private static final Map<String, Platform> PLATFORMS = new HashMap<>();
    private static Activity sActivity;

    public static synchronized Platform getPlatform(String name) {
        Platform platform = PLATFORMS.get(name);
        if (platform == null) {
            platform = new Platform(name);
            PLATFORMS.put(name, platform);
        }
        return platform;
    }

    public static void setActivity(Activity activity) {
        sActivity = activity;
    }
}
