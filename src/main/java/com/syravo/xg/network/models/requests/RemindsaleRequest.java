/*
 * Holds a member id, a reminder type code and a page number for one paged reminder query.
 */
package com.syravo.xg.network.models.requests;

import com.syravo.xg.models.EnumRemindType;

public class RemindsaleRequest {
    String memberId;
    String remindType;
    int currentPage;

    public RemindsaleRequest(String memberId, EnumRemindType remindType, int currentPage) {
        this.memberId = memberId;
        // Stores the enum position plus one as text, so the first constant gives "1" and the third
        // "3"; reordering the enum changes the code, and a null type throws NullPointerException.
        this.remindType = String.valueOf(remindType.ordinal() + 1);
        this.currentPage = currentPage;
    }
}
