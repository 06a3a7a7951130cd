/*
 * Holds one serializable string, followStatus, with package access and plain accessors; it stays
 * null until it is set.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class UpdateMemberAttentionResponse implements Serializable {
    String followStatus;

    public String getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(String followStatus) {
        this.followStatus = followStatus;
    }

}
