/*
 * Carries whether the address changed and the id of the address involved; both fields are set by
 * the constructor and are publicly writable.
 */
package com.syravo.xg.interfaces;

public class AddressChange {

    public boolean addressChange;
    public String addressId;

    public AddressChange(boolean addressChange, String addressId) {
        this.addressChange = addressChange;
        this.addressId = addressId;
    }


}
