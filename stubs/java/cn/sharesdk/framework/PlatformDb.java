/* Stand-in for ShareSDK (cn.sharesdk), which no registry serves. Sharing and third-party sign-in are not rebuilt: every share or authorization ends in onError, on the main thread. */
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

/** What an authorization stored about the user; nothing is ever authorized, so it stays empty. */
public class PlatformDb {
    private final Map<String, String> mValues = new HashMap<>();

    public String get(String key) {
        return mValues.get(key);
    }

    public String getUserId() {
        return get("userID");
    }

    public String getUserName() {
        return get("nickname");
    }

    public String getUserIcon() {
        return get("icon");
    }

    void clear() {
        mValues.clear();
    }
}
