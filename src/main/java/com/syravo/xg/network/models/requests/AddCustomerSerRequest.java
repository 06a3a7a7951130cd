/*
 * Bundles twelve String fields of a customer service report, all assigned once by the single
 * constructor, with no setters to change them later.
 */
package com.syravo.xg.network.models.requests;

public class AddCustomerSerRequest {
    String memberId;
    String bizType;
    String bizId;
    String bizName;
    String bizRemarks;
    String reporterType;
    String reporterMobile;
    String relationId;
    String reporterCompneeName;
    String reportersEvent;
    String reporterCompnee;
    String reporterFiles;

    /**
     * Parameters follow the field order. Because every parameter is a String, the compiler cannot
     * catch a swapped pair such as reporterCompneeName and reporterCompnee, so check each call
     * against this list.
     */
    public AddCustomerSerRequest(String memberId, String bizType, String bizId, String bizName, String bizRemarks, String reporterType, String reporterMobile, String relationId, String reporterCompneeName, String reportersEvent, String reporterCompnee, String reporterFiles) {
        this.memberId = memberId;
        this.bizType = bizType;
        this.bizId = bizId;
        this.bizName = bizName;
        this.bizRemarks = bizRemarks;
        this.reporterType = reporterType;
        this.reporterMobile = reporterMobile;
        this.relationId = relationId;
        this.reporterCompneeName = reporterCompneeName;
        this.reportersEvent = reportersEvent;
        this.reporterCompnee = reporterCompnee;
        this.reporterFiles = reporterFiles;
    }
}
