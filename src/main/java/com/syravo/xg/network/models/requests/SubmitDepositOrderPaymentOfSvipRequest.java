package com.syravo.xg.network.models.requests;

/**
 * Holds member id, svipSettingId, payment amount and payId for one submission; the amount is text,
 * so its format is whatever the caller passes.
 */
public class SubmitDepositOrderPaymentOfSvipRequest {
    String memberId;
    String svipSettingId;
    String payAmount;
    String payId;

    public SubmitDepositOrderPaymentOfSvipRequest(String memberId, String svipSettingId, String payAmount, String payId) {
        this.memberId = memberId;
        this.svipSettingId = svipSettingId;
        this.payAmount = payAmount;
        this.payId = payId;
    }
}
