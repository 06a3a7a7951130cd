package com.syravo.xg.network.models.requests.living;

/**
 * Holds a member id, a release member id, an attention member id, a type and an attention count,
 * each set through its own setter. The count is text, so a numeric count must be turned into a
 * string before it is set; fields left unset stay null.
 */
public class EditMemberAttentionRequest {
    String memberId;
    String releaseMemberId;
    String attentionMemberId;
    String type;
    String attentionCount;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setReleaseMemberId(String releaseMemberId) {
        this.releaseMemberId = releaseMemberId;
    }

    public void setAttentionMemberId(String attentionMemberId) {
        this.attentionMemberId = attentionMemberId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setAttentionCount(String attentionCount) {
        this.attentionCount = attentionCount;
    }
}
