/*
 * Wraps one AddressResponse in a public, mutable field that the constructor sets.
 */
package com.syravo.xg.interfaces;

import com.syravo.xg.network.models.responses.AddressResponse;

public class SelectAddress {
    public AddressResponse addressResponse;

    public SelectAddress(AddressResponse addressResponse) {
        this.addressResponse = addressResponse;
    }
}
