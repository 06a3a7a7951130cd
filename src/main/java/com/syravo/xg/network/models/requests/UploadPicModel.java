package com.syravo.xg.network.models.requests;

/**
 * Holds a member id, a target dir and the picture as a base64 string, fixed at construction.
 */
public class UploadPicModel {
    String memberId;
    String dir;
    String base64;

    public UploadPicModel(String memberId, String dir, String base64) {
        this.memberId = memberId;
        this.dir = dir;
        this.base64 = base64;
    }
}
