/*
 * Read-only response returning a single live scene id.
 */
package com.syravo.xg.network.models.responses.living;

import java.io.Serializable;

public class LivingAddSceneResponse implements Serializable {
    String liveSceneId;

    public String getLiveSceneId() {
        return liveSceneId;
    }
}
