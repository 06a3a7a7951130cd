/*
 * A generic result callback: success receives the typed value, and fialed receives a code and a
 * message.
 */
package com.syravo.xg.interfaces;

public interface ResponseResultListener<T> {
    void success(T t);

    void fialed(String code, String msg);
}
