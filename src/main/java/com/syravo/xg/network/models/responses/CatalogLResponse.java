/*
 * A catalog entry with type, name and id strings, each exposed by a getter only.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class CatalogLResponse implements Serializable {
    String type;
    String name;
    String id;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
