/*
 * Request holding a report against a live scene: the action type, the reporting member, the text
 * and a list of picture strings.
 */
package com.syravo.xg.network.models.requests.living;

import java.util.List;

public class ImpeachRequest {
    String liveSceneId;
    String violationAction;
    String memberId;
    String violateContent;
    List<String> picList;

    public void setLiveSceneId(String liveSceneId) {
        this.liveSceneId = liveSceneId;
    }

    public void setViolationAction(String violationAction) {
        this.violationAction = violationAction;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setViolateContent(String violateContent) {
        this.violateContent = violateContent;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through this request.
     */
    public void setPicList(List<String> picList) {
        this.picList = picList;
    }
}
