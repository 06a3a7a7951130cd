package com.syravo.xg.interfaces;

import java.util.HashMap;

public interface ShareClickListener {
    void shareSuccess(Platform platform, int i, HashMap hashMap);

    void shareError(Platform platform, int i, Throwable throwable);

    void shareCancel(Platform platform, int i);
}
