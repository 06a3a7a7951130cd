/* Stand-in for the JiYan one-click login SDK (com.xuanwu.jiyansdk), a vendor SDK that no registry serves. Sign-in is not rebuilt: init ends FAILED and every one-click step reports a JiYanException, so the app falls back to its own login screens. */
package com.xuanwu.jiyansdk.utils;

public class JiYanException extends Exception {
    public JiYanException(String msg) {
        super(msg);
    }

    public String getMsg() {
        return getMessage();
    }
}
