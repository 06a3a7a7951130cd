/*
 * Wraps one member id, given to the only constructor.
 */
package com.syravo.xg.network.models.requests;

public class HomeCategoryRequest {
    String memberId;

    public HomeCategoryRequest(String memberId) {
        this.memberId = memberId;
    }
}
