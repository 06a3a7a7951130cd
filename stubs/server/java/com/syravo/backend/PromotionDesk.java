package com.syravo.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Part of the backend stand-in: the answers of the mall filter, merchant shops and promotion pages. */
class PromotionDesk implements Desk {

    private final Shop shop;

    PromotionDesk(Shop shop) {
        this.shop = shop;
    }

    @Override
    public JsonElement answer(String name, JsonObject req, String token) {
        switch (name) {
            default:
                return null;
        }
    }
}
