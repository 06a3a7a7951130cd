/*
 * Declares two callbacks that take no arguments and return nothing, pushStreamUserOther and
 * pushStreamUserSefl.
 */
package com.syravo.xg.interfaces;

public interface LivePushstreamStyleListener {
    void pushStreamUserOther();

    void pushStreamUserSefl();
}
