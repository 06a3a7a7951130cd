/* Stand-in for ShareSDK (cn.sharesdk), which no registry serves. Sharing and third-party sign-in are not rebuilt: every share or authorization ends in onError, on the main thread. */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
