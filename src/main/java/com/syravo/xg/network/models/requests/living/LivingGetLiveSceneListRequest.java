/*
 * Member id with an int page number and page size.
 */
package com.syravo.xg.network.models.requests.living;

public class LivingGetLiveSceneListRequest {
    public String memberId;
    public int currentPage;
    public int pageSize;
}
