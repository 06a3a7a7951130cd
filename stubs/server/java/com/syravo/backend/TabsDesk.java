package com.syravo.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Part of the backend stand-in: the answers of the home, mall, self-run, cart and mine tabs. */
class TabsDesk implements Desk {

    private final Shop shop;

    TabsDesk(Shop shop) {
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
