package com.syravo.xg.network.models.requests.living;

import java.util.List;

/**
 * Pairs a member id with a list of ids through setters; the list object itself is stored, not a
 * copy.
 */
public class ClearSeqRequest {
    String memberId;
    List<Integer> ids;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setIds(List<Integer> ids) {
        this.ids = ids;
    }
}
