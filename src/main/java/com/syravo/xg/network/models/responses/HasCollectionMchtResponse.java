/*
 * Two string flags with getters only; both are text, so callers compare values rather than test
 * booleans.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class HasCollectionMchtResponse implements Serializable {
    String hasCollectionMcht;
    String shieldingDynamics;

    public String getHasCollectionMcht() {
        return hasCollectionMcht;
    }

    public String getShieldingDynamics() {
        return shieldingDynamics;
    }
}
