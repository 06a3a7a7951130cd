/*
 * Holds member id, product id and name, activity area id and activity type, all five set once by
 * the constructor with no setters.
 */
package com.syravo.xg.network.models.requests;

public class ProductInfoRequest {
    String memberId;
    String productId;
    String productName;
    String activityAreaId;
    String activityType;

    public ProductInfoRequest(String memberId, String productId, String productName, String activityAreaId, String activityType) {
        this.memberId = memberId;
        this.productId = productId;
        this.productName = productName;
        this.activityAreaId = activityAreaId;
        this.activityType = activityType;
    }
}
