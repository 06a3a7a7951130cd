/*
 * Read-only member profile header: nick, picture, sex type, svip flag, attention and fan counts,
 * and the attention button and status, all kept as strings.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class GetMemberDynamicDtlResponse implements Serializable {
    String attentionButton;
    String attentionStatus;
    String fansCount;
    String memberNick;
    /**
     * isSvip is a String, not a boolean, so checks must compare or parse its text; its getter is
     * getIsSvip.
     */
    String isSvip;
    String sexType;
    String attentionCount;
    String memberPic;

    public String getAttentionButton() {
        return attentionButton;
    }

    public String getAttentionStatus() {
        return attentionStatus;
    }

    public String getFansCount() {
        return fansCount;
    }

    public String getMemberNick() {
        return memberNick;
    }

    public String getIsSvip() {
        return isSvip;
    }

    public String getSexType() {
        return sexType;
    }

    public String getAttentionCount() {
        return attentionCount;
    }

    public String getMemberPic() {
        return memberPic;
    }
}
