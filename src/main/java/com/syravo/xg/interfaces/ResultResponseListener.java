/*
 * success also passes three extra strings, and fialed adds a show-message flag; onLoading defaults
 * to doing nothing, so implementers may skip it.
 */
package com.syravo.xg.interfaces;

public interface ResultResponseListener<T> {
    void success(T t, String returnSize, String extra1, String extra2);

    void fialed(String code, String msg, boolean isShowMsg);

    default void onLoading(long total, long current) {
    }
}
