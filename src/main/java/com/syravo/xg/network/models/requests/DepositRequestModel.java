/*
 * Holds a member id, a tag, an id and a payType, all set once by the constructor.
 */
package com.syravo.xg.network.models.requests;

public class DepositRequestModel {
    String memberId;
    String tag;
    String id;
    String payType;

    public DepositRequestModel(String memberId, String tag, String id, String payType) {
        this.memberId = memberId;
        this.tag = tag;
        this.id = id;
        this.payType = payType;
    }
}
