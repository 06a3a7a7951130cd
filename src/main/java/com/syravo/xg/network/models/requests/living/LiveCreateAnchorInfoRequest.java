/*
 * Bundles ten string fields for an anchor info record in a live scene. They are the scene and
 * member ids, type, record id, status, a delete flag, a name and three description slots. Every
 * field has its own setter, and fields left unset stay null.
 */
package com.syravo.xg.network.models.requests.living;

public class LiveCreateAnchorInfoRequest {
    String liveSceneId;
    String memberId;
    String type;
    String id;
    String status;
    /**
     * isDel is a string rather than a boolean, so any value passed in is stored as given.
     */
    String isDel;
    String name;
    String description1;
    String description2;
    String description3;

    public void setLiveSceneId(String liveSceneId) {
        this.liveSceneId = liveSceneId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setIsDel(String isDel) {
        this.isDel = isDel;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription1(String description1) {
        this.description1 = description1;
    }

    public void setDescription2(String description2) {
        this.description2 = description2;
    }

    public void setDescription3(String description3) {
        this.description3 = description3;
    }
}
