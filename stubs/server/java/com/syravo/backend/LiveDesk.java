package com.syravo.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Part of the backend stand-in: the answers of live rooms, video, dynamics and customer-service chat. */
class LiveDesk implements Desk {

    private final Shop shop;

    LiveDesk(Shop shop) {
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
