/*
 * Offers two constructors, and the two-argument one leaves ruleId null.
 */
package com.syravo.xg.network.models.requests;

public class GetCatalogListRequest {
    String memberId;
    String ruleType;
    String ruleId;

    public GetCatalogListRequest(String memberId, String ruleType) {
        this.memberId = memberId;
        this.ruleType = ruleType;
    }

    /**
     * ruleId comes before ruleType here; both are Strings, so a swapped pair compiles without
     * error.
     */
    public GetCatalogListRequest(String memberId, String ruleId, String ruleType) {
        this.memberId = memberId;
        this.ruleId = ruleId;
        this.ruleType = ruleType;
    }
}
