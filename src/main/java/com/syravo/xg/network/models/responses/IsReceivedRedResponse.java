/*
 * Carries one string type value behind a single getter, null when unset.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class IsReceivedRedResponse implements Serializable {
    String redPopType;

    public String getRedPopType() {
        return redPopType;
    }
}
