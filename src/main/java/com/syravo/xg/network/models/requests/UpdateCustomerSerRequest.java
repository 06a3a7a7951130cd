package com.syravo.xg.network.models.requests;

/**
 * Holds ten text values for one report, fixed at construction: the member, repId, the biz type,
 * id, name and remarks, and the reporter's type, mobile, company name and event.
 */
public class UpdateCustomerSerRequest {
    String memberId;
    String repId;
    String bizType;
    String bizId;
    String bizName;
    String bizRemarks;
    String reporterType;
    String reporterMobile;
    String reporterCompneeName;
    String reportersEvent;

    /**
     * All ten parameters are Strings, so swapping two arguments still compiles; keep the call in
     * the same order as the fields.
     */
    public UpdateCustomerSerRequest(String memberId, String repId, String bizType, String bizId, String bizName, String bizRemarks, String reporterType, String reporterMobile, String reporterCompneeName, String reportersEvent) {
        this.memberId = memberId;
        this.repId = repId;
        this.bizType = bizType;
        this.bizId = bizId;
        this.bizName = bizName;
        this.bizRemarks = bizRemarks;
        this.reporterType = reporterType;
        this.reporterMobile = reporterMobile;
        this.reporterCompneeName = reporterCompneeName;
        this.reportersEvent = reportersEvent;
    }
}
