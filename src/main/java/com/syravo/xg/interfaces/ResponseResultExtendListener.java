package com.syravo.xg.interfaces;

/**
 * success also carries the response's returnSize and two further strings.
 */
public interface ResponseResultExtendListener<T> {
    void success(T t, String returnSize, String extra1, String extra2);

    void fialed(String code, String msg);
}
