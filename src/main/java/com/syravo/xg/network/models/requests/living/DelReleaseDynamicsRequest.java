package com.syravo.xg.network.models.requests.living;

/**
 * Pairs a member id with a release id through setters; only the release id has a getter.
 */
public class DelReleaseDynamicsRequest {
    String memberId;
    String releaseId;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getReleaseId() {
        return releaseId;
    }

    public void setReleaseId(String releaseId) {
        this.releaseId = releaseId;
    }
}
