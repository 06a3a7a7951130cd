/*
 * Two counts kept as strings, member count and order count, each needing parsing for numeric use.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class LiveScenePageInfoResponse implements Serializable {
    String liveMemberCount;
    String orderCount;

    public String getLiveMemberCount() {
        return liveMemberCount;
    }

    public String getOrderCount() {
        return orderCount;
    }
}
