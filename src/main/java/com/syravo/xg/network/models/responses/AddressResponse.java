/*
 * One address record: the province, city and county both as names and as separate plain values,
 * plus the address line, the recipient and the phone.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class AddressResponse implements Serializable {
    String provinceName;
    String cityName;
    String countyName;
    String address;
    String recipient;
    String phone;
    /**
     * isPrimary and id are public, so they can be set directly even though they have getters; the
     * other fields are package-private with getters only.
     */
    public String isPrimary;
    String province;
    String city;
    String county;
    public String id;

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountyName() {
        return countyName;
    }

    public String getAddress() {
        return address;
    }

    public String getRecipient() {
        return recipient;
    }

    public String getPhone() {
        return phone;
    }

    public String getIsPrimary() {
        return isPrimary;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getId() {
        return id;
    }
}
