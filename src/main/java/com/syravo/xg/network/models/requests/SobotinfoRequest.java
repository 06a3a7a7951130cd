package com.syravo.xg.network.models.requests;

/**
 * Holds member id, webUserName, scene and product id fixed at construction, plus a serverType that
 * stays null until setServerType is called.
 */
public class SobotinfoRequest {
    String memberId;
    String webUserName;
    String scene;
    String productId;
    String serverType;

    public SobotinfoRequest(String memberId, String webUserName, String scene, String productId) {
        this.memberId = memberId;
        this.webUserName = webUserName;
        this.scene = scene;
        this.productId = productId;
    }

    public void setServerType(String serverType) {
        this.serverType = serverType;
    }
}
