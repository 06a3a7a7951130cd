package com.syravo.xg.network.models.requests.living;

/**
 * Exposes three public text fields that callers assign directly.
 */
public class CommissionInfoRequest {
    public String liveSceneId;
    public String memberId;
    public String orderDtlId;
}
