/*
 * Holds a single forward count, stored as a string.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class AddMemberDynamicForwardResponse implements Serializable {
    String forwardCount;

    public String getForwardCount() {
        return forwardCount;
    }
}
