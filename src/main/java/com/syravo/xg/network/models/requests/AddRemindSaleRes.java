package com.syravo.xg.network.models.requests;

import com.syravo.xg.models.EnumRemindType;

/**
 * remindType goes on the wire as the 1-based position of the EnumRemindType constant: "1" for
 * ActivityStartSale up to "4" for Video.
 */
public class AddRemindSaleRes {
    public String memberId;
    public String remindType;
    public String remindId;

    public AddRemindSaleRes() {
    }

    public AddRemindSaleRes(String memberId, EnumRemindType remindType, String remindId) {
        this.memberId = memberId;
        this.remindType = String.valueOf(remindType.ordinal() + 1);
        this.remindId = remindId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setRemindType(String remindType) {
        this.remindType = remindType;
    }

    public void setRemindId(String remindId) {
        this.remindId = remindId;
    }
}
