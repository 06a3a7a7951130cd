/*
 * Request body carrying a member id and a release id; each is written only through its setter.
 */
package com.syravo.xg.network.models.requests.living;

public class GetReleaseDynamicsRequest {
    String memberId;
    String releaseId;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setReleaseId(String releaseId) {
        this.releaseId = releaseId;
    }
}
