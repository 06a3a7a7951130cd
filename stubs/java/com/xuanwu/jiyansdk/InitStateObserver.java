/* Stand-in for the JiYan one-click login SDK (com.xuanwu.jiyansdk), a vendor SDK that no registry serves. Sign-in is not rebuilt: init ends FAILED and every one-click step reports a JiYanException, so the app falls back to its own login screens. */
package com.xuanwu.jiyansdk;

import com.xuanwu.jiyansdk.utils.JiYanException;

public class InitStateObserver {

    public interface Listener {
        void initStateChanged(InitState state);
    }

    private static InitState sState = InitState.FAILED;
    private static Listener sListener;

    static {
        InitState.FAILED.exp = new JiYanException("one-click login is not available");
    }

    public static InitState getState() {
        return sState;
    }

    public static void setListener(Listener listener) {
        sListener = listener;
    }

    static void setState(InitState state) {
        sState = state;
        if (sListener != null) {
            sListener.initStateChanged(state);
        }
    }
}
