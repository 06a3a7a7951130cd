/*
 * Read-only response of live statistics. It holds two timestamps as long values and four counts as
 * strings, so callers must parse the counts before doing any arithmetic on them.
 */
package com.syravo.xg.network.models.responses.living;

import java.io.Serializable;

public class LiveDataWarehouseResponse implements Serializable {
    long beginDate;
    long nowDate;
    String onlineNumber;
    String viewNumber;
    String likeCount;
    String orderCount;

    public long getBeginDate() {
        return beginDate;
    }

    public long getNowDate() {
        return nowDate;
    }

    public String getOnlineNumber() {
        return onlineNumber;
    }

    public String getViewNumber() {
        return viewNumber;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public String getOrderCount() {
        return orderCount;
    }
}
