package com.syravo.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Part of the backend stand-in: the answers of member profit sharing, web pages and sharing. */
class ProfitDesk implements Desk {

    private final Shop shop;

    ProfitDesk(Shop shop) {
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
