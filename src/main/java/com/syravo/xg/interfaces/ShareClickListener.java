/*
 * Declares success, error and cancel callbacks, each receiving the ShareSDK Platform and an int.
 * Success adds a raw HashMap and error adds a Throwable.
 */
package com.syravo.xg.interfaces;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;

public interface ShareClickListener {
    void shareSuccess(Platform platform, int i, HashMap hashMap);

    void shareError(Platform platform, int i, Throwable throwable);

    void shareCancel(Platform platform, int i);
}
