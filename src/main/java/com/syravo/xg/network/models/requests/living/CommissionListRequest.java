package com.syravo.xg.network.models.requests.living;

/**
 * Public fields are assigned directly; page values left unset stay 0.
 */
public class CommissionListRequest {
    public String liveSceneId;
    public String memberId;
    public String balanceType;
    public int currentPage;
    public int pageSize;
}
