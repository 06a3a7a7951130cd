/*
 * Holds city, province and member id strings, each set through its own setter and null until then.
 */
package com.syravo.xg.network.models.requests;

public class MemberAreaInfoReqest {
    String city;
    String province;
    String memberId;

    public void setCity(String city) {
        this.city = city;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
