/*
 * Unlike AddRemindSaleRes, type is taken as a raw String with no conversion from EnumRemindType.
 * The public fields can be filled by the three-argument constructor, by setters after the empty
 * constructor, or by direct assignment.
 */
package com.syravo.xg.network.models.requests;

public class DelRemindSaleRequest {
    public String memberId;
    public String remindId;
    public String type;

    public DelRemindSaleRequest() {
    }

    public DelRemindSaleRequest(String memberId, String remindId, String type) {
        this.memberId = memberId;
        this.remindId = remindId;
        this.type = type;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setRemindId(String remindId) {
        this.remindId = remindId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
