/*
 * Pairs a member id with a repId, both set once by the constructor.
 */
package com.syravo.xg.network.models.requests;

public class DeleteCustomerService {
    String memberId;
    String repId;

    public DeleteCustomerService(String memberId, String repId) {
        this.memberId = memberId;
        this.repId = repId;
    }
}
