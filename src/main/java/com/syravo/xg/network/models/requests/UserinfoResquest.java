package com.syravo.xg.network.models.requests;

/**
 * Wraps one member id given at construction.
 */
public class UserinfoResquest {
    String memberId;

    public UserinfoResquest(String memberId) {
        this.memberId = memberId;
    }
}
