/*
 * Like-count reply with two int counts and a display string. Each count reads 0 when never set.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class VideoAttaLikeResponse implements Serializable {
    int likeCountNomal;
    /**
     * The display string is a separate value and is not derived from either int here.
     */
    String likeCountDisplayName;
    int likeCount;

    public int getLikeCountNomal() {
        return likeCountNomal;
    }

    public String getLikeCountDisplayName() {
        return likeCountDisplayName;
    }

    public int getLikeCount() {
        return likeCount;
    }
}
