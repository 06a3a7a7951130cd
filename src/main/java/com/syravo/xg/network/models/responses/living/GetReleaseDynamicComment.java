/*
 * Comment entry holding commentId and commentMemberId strings, read through getters only.
 */
package com.syravo.xg.network.models.responses.living;

import java.io.Serializable;

public class GetReleaseDynamicComment implements Serializable {
    String commentMemberId;
    String commentId;

    public String getCommentMemberId() {
        return commentMemberId;
    }

    public String getCommentId() {
        return commentId;
    }
}
