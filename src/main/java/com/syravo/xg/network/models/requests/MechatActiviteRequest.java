/*
 * Holds mchtId, member id and page string, fixed by the constructor in that order.
 */
package com.syravo.xg.network.models.requests;

public class MechatActiviteRequest {
    String mchtId;
    String memberId;
    String currentPage;

    public MechatActiviteRequest(String mchtId, String memberId, String currentPage) {
        this.mchtId = mchtId;
        this.memberId = memberId;
        this.currentPage = currentPage;
    }
}
