/* Stand-in for the JiYan one-click login SDK (com.xuanwu.jiyansdk), a vendor SDK that no registry serves. Sign-in is not rebuilt: init ends FAILED and every one-click step reports a JiYanException, so the app falls back to its own login screens. */
package com.xuanwu.jiyansdk;

/** What a successful pre-login would have fetched; it never succeeds, so all is empty. */
public class GlobalAuthInfo {
    public static String getAuthCode() {
        return "";
    }

    public static long getExpiresTime() {
        return 0;
    }

    public static String getInitOpType() {
        return "";
    }

    public static String getSecurityPhone() {
        return "";
    }
}
