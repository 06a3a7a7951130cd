package com.syravo.xg.network.models.requests;

/**
 * Pairs a sourceNicheId with a member id; the niche id comes first in the constructor.
 */
public class UpdateSourceNicheSupportQuantity {
    String sourceNicheId;
    String memberId;

    public UpdateSourceNicheSupportQuantity(String sourceNicheId, String memberId) {
        this.sourceNicheId = sourceNicheId;
        this.memberId = memberId;
    }
}
