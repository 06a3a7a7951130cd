/*
 * Collects a feedback entry: member id, type, text content, phone model and type, appUrl, mobile
 * and a related id. All eight are passed to the one constructor, where phoneModel comes before
 * phoneType, so swapping those two strings compiles but fills the wrong fields.
 */
package com.syravo.xg.network.models.requests;

public class MemberFeedbackRequest {
    String memberId;
    String type;
    String content;
    String phoneModel;
    String phoneType;
    String appUrl;
    String mobile;
    String relatedId;

    public MemberFeedbackRequest(String memberId, String type, String content, String phoneModel, String phoneType, String appUrl, String mobile, String relatedId) {
        this.memberId = memberId;
        this.type = type;
        this.content = content;
        this.phoneModel = phoneModel;
        this.phoneType = phoneType;
        this.appUrl = appUrl;
        this.mobile = mobile;
        this.relatedId = relatedId;
    }
}
