/*
 * Identifies a rule by ruleId and ruleType for a member; the constructor fixes all three values.
 */
package com.syravo.xg.network.models.requests;

public class DownLoadInformationWordRequest {
    String memberId;
    String ruleId;
    String ruleType;

    public DownLoadInformationWordRequest(String memberId, String ruleId, String ruleType) {
        this.memberId = memberId;
        this.ruleId = ruleId;
        this.ruleType = ruleType;
    }
}
