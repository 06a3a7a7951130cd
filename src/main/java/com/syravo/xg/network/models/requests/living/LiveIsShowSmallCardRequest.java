/*
 * Request naming a live scene, a member and an item id, with a string flag for showing the small
 * card; values go in through setters only.
 */
package com.syravo.xg.network.models.requests.living;

public class LiveIsShowSmallCardRequest {
    String liveSceneId;
    String memberId;
    String id;
    String isSmallCard;

    public void setLiveSceneId(String liveSceneId) {
        this.liveSceneId = liveSceneId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsSmallCard(String isSmallCard) {
        this.isSmallCard = isSmallCard;
    }
}
