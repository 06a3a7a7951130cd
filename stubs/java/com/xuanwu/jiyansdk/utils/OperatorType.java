/* Stand-in for the JiYan one-click login SDK (com.xuanwu.jiyansdk), a vendor SDK that no registry serves. Sign-in is not rebuilt: init ends FAILED and every one-click step reports a JiYanException, so the app falls back to its own login screens. */
package com.xuanwu.jiyansdk.utils;

public enum OperatorType {
    CMCC, CUCC, CTCC, UNKNOW, NOSIM;

    public static OperatorType getOperatorType(String name) {
        for (OperatorType type : values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return UNKNOW;
    }

    public static String getString(OperatorType type) {
        return type == null ? UNKNOW.name() : type.name();
    }
}
