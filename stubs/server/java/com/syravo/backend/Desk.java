package com.syravo.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the backend stand-in: one part of the app's screens answered beside Shop, with Shop's state. answer gives
 * null for an endpoint that the part doesn't handle.
 */
interface Desk {

    JsonElement answer(String name, JsonObject req, String token);
}
