/*
 * Read-only pair of an id and a name, both strings, with getters only.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class SvipProductRecommendListTopBean implements Serializable {
    String id;
    String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
