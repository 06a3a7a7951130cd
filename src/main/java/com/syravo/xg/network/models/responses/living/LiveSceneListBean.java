/*
 * Read-only item describing one live scene by id, name and a status held as a string.
 */
package com.syravo.xg.network.models.responses.living;

import java.io.Serializable;

public class LiveSceneListBean implements Serializable {
    String liveSceneId;
    String name;
    String liveStatus;

    public String getLiveSceneId() {
        return liveSceneId;
    }

    public String getName() {
        return name;
    }

    public String getLiveStatus() {
        return liveStatus;
    }
}
