package com.syravo.xg.network.models.requests;

/**
 * Pairs a member id with a birthday string; no date format is checked here.
 */
public class UpdateBirthRequest {
    String memberId;
    String birthday;

    public UpdateBirthRequest(String memberId, String birthday) {
        this.memberId = memberId;
        this.birthday = birthday;
    }
}
