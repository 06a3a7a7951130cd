package com.syravo.xg.network.models.requests;

/**
 * Holds a member id, a name and a picture value, all fixed at construction.
 */
public class UpdateUserHeadimgRequest {
    String memberId;
    String name;
    String pic;

    public UpdateUserHeadimgRequest(String memberId, String name, String pic) {
        this.memberId = memberId;
        this.name = name;
        this.pic = pic;
    }
}
