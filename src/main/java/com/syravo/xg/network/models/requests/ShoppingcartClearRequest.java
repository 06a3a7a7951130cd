package com.syravo.xg.network.models.requests;

import java.util.List;

/**
 * Pairs a member id with the cart entry ids to clear; the given list object itself is stored, so
 * later changes to it show up here.
 */
public class ShoppingcartClearRequest {
    String memberId;
    List<Integer> shoppingcartIds;

    public ShoppingcartClearRequest(String memberId, List<Integer> shoppingcartIds) {
        this.memberId = memberId;
        this.shoppingcartIds = shoppingcartIds;
    }
}
