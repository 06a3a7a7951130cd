/*
 * Result of adding a comment: a flag, an integral string and the sub-order id, all read-only.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class AddCommentResponse implements Serializable {
    boolean isHasActivity;
    String integral;
    String subOrderId;

    public boolean isIsHasActivity() {
        return isHasActivity;
    }

    public String getIntegral() {
        return integral;
    }

    public String getSubOrderId() {
        return subOrderId;
    }
}
