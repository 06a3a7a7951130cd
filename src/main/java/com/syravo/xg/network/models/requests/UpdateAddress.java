package com.syravo.xg.network.models.requests;

/**
 * Holds every value of one address record, fixed at construction: text for consignee, area name,
 * street, phone and primary flag, and int ids for region, city and town.
 */
public class UpdateAddress {
    String memberId;
    String addressId;
    String consignee;
    String areaName;
    /**
     * These three ids are primitive ints, so they can never be null; a caller without an id must
     * still pass some number such as 0.
     */
    int regionId;
    int cityId;
    int townId;
    String address;
    String phone;
    String isPrimary;

    public UpdateAddress(String memberId, String addressId, String consignee, String areaName, int regionId, int cityId, int townId, String address, String phone, String isPrimary) {
        this.memberId = memberId;
        this.addressId = addressId;
        this.consignee = consignee;
        this.areaName = areaName;
        this.regionId = regionId;
        this.cityId = cityId;
        this.townId = townId;
        this.address = address;
        this.phone = phone;
        this.isPrimary = isPrimary;
    }
}
