/*
 * Carries one delivery address: regionId, townId and cityId are primitive ints, the other six
 * fields are Strings, and the constructor sets all nine.
 */
package com.syravo.xg.network.models.requests;

public class AddressRequest {
    String memberId;
    String consignee;
    String address;
    String fullAddress;
    int regionId;
    int townId;
    int cityId;
    String phone;
    /**
     * isPrimary is a String rather than a boolean, so it holds whatever text the caller passes.
     */
    String isPrimary;

    public AddressRequest(String memberId, String consignee, String address, String fullAddress, int regionId, int townId, int cityId, String phone, String isPrimary) {
        this.memberId = memberId;
        this.consignee = consignee;
        this.address = address;
        this.fullAddress = fullAddress;
        this.regionId = regionId;
        this.townId = townId;
        this.cityId = cityId;
        this.phone = phone;
        this.isPrimary = isPrimary;
    }
}
