/*
 * Wraps a list of ShoppingMallAdlist entries; getAdList returns the held list reference, which may
 * be null.
 */
package com.syravo.xg.models;

import java.io.Serializable;

import java.util.List;

public class ShoppingMallAdlistModel implements Serializable {
    private List<ShoppingMallAdlist> adList;

    public List<ShoppingMallAdlist> getAdList() {
        return adList;
    }
}
