/*
 * Reply holding a like count as a string and a nickStr string, both read-only.
 */
package com.syravo.xg.network.models.responses.living;

import java.io.Serializable;

public class EditMemberDynamicLikeResponse implements Serializable {
    String likeCount;
    String nickStr;

    public String getLikeCount() {
        return likeCount;
    }

    public String getNickStr() {
        return nickStr;
    }
}
