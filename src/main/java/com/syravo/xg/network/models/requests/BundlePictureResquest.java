/*
 * Can be built two ways: the empty constructor leaves every field null, while the four-argument
 * constructor fills modelId, liveSceneId, longs and memberId.
 */
package com.syravo.xg.network.models.requests;

public class BundlePictureResquest {
    String modelId;
    String liveSceneId;
    String longs;
    String memberId;
    String type;
    String catalog;
    String position;

    public BundlePictureResquest() {
    }

    public BundlePictureResquest(String modelId, String liveSceneId, String longs, String memberId) {
        this.modelId = modelId;
        this.liveSceneId = liveSceneId;
        this.longs = longs;
        this.memberId = memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    /**
     * No constructor takes type, catalog or position, so these three are only ever set through
     * their setters.
     */
    public void setType(String type) {
        this.type = type;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
