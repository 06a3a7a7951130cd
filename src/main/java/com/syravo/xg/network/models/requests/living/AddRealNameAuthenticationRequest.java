package com.syravo.xg.network.models.requests.living;

/**
 * Holds one identity submission fixed at construction: the member id, a name, an id card number
 * and the URLs of the front and back pictures.
 */
public class AddRealNameAuthenticationRequest {
    String memberId;
    String name;
    String idCard;
    String frontPicUrl;
    String backPicUrl;

    public AddRealNameAuthenticationRequest(String memberId, String name, String idCard, String frontPicUrl, String backPicUrl) {
        this.memberId = memberId;
        this.name = name;
        this.idCard = idCard;
        this.frontPicUrl = frontPicUrl;
        this.backPicUrl = backPicUrl;
    }
}
