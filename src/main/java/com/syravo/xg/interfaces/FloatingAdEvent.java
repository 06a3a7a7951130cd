/*
 * Wraps a floating-window ad response for delivery, exposing it through a getter and through a
 * setter that replaces it.
 */
package com.syravo.xg.interfaces;

import com.syravo.xg.network.models.responses.GetFloatingWindowAdResponse;

public class FloatingAdEvent {
    public FloatingAdEvent(GetFloatingWindowAdResponse getFloatingWindowAdResponse){
        this.getFloatingWindowAdResponse = getFloatingWindowAdResponse;
    }

    /**
     * Returns null when the object was constructed or set with null, because neither path checks
     * the value.
     */
    public GetFloatingWindowAdResponse getGetFloatingWindowAdResponse() {
        return getFloatingWindowAdResponse;
    }

    public void setGetFloatingWindowAdResponse(GetFloatingWindowAdResponse getFloatingWindowAdResponse) {
        this.getFloatingWindowAdResponse = getFloatingWindowAdResponse;
    }

    private GetFloatingWindowAdResponse getFloatingWindowAdResponse;
}
