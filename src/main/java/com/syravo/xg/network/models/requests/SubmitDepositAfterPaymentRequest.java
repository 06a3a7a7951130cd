package com.syravo.xg.network.models.requests;

/**
 * Holds a member id, a combineDepositOrderId and a payId, all as text fixed at construction.
 */
public class SubmitDepositAfterPaymentRequest {
    String memberId;
    String combineDepositOrderId;
    String payId;

    public SubmitDepositAfterPaymentRequest(String memberId, String combineDepositOrderId, String payId) {
        this.memberId = memberId;
        this.combineDepositOrderId = combineDepositOrderId;
        this.payId = payId;
    }
}
