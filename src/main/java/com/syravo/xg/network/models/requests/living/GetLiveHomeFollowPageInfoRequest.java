package com.syravo.xg.network.models.requests.living;

/**
 * Public fields are set directly; page values default to 0.
 */
public class GetLiveHomeFollowPageInfoRequest {
    public String memberId;
    public int currentPage;
    public int pageSize;
}
