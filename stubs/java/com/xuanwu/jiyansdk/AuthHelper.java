/* Stand-in for the JiYan one-click login SDK (com.xuanwu.jiyansdk), a vendor SDK that no registry serves. Sign-in is not rebuilt: init ends FAILED and every one-click step reports a JiYanException, so the app falls back to its own login screens. */
package com.xuanwu.jiyansdk;

import android.content.Context;

import com.xuanwu.jiyansdk.ui.LoginActivityCallback;
import com.xuanwu.jiyansdk.utils.CompletionCallback;
import com.xuanwu.jiyansdk.utils.JiYanException;
import com.xuanwu.jiyansdk.utils.NetworkInfo;

public class AuthHelper {
    private static LoginActivityCallback sLoginActivityCall;

    public static void initJiYanSDK(Context context, CompletionCallback callback) {
        NetworkInfo.setContext(context);
        initJiYanSDK(callback);
    }

    public static void initJiYanSDK(CompletionCallback callback) {
        InitStateObserver.setState(InitState.FAILED);
        fail(callback);
    }

    public static void preLogin(CompletionCallback callback) {
        fail(callback);
    }

    public static void oneClickLogin(CompletionCallback callback) {
        fail(callback);
    }

    private static void fail(CompletionCallback callback) {
        if (callback != null) {
            callback.handler(null, InitState.FAILED.exp != null ? InitState.FAILED.exp
                    : new JiYanException("one-click login is not available"));
        }
    }

    public static void setLoginActivityCall(LoginActivityCallback callback) {
        sLoginActivityCall = callback;
    }

    public static LoginActivityCallback getLoginActivityCall() {
        return sLoginActivityCall;
    }
}
