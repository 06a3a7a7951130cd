/*
 * Setter-only holder: memberId and pageType stay null until their setters are called.
 */
package com.syravo.xg.network.models.requests;

public class CustomAdPageDecorateInfoRequest {
    String memberId;
    String pageType;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }
}
