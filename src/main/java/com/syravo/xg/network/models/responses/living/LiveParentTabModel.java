/*
 * Read-only tab model that pairs a numeric id with a name.
 */
package com.syravo.xg.network.models.responses.living;

import java.io.Serializable;

public class LiveParentTabModel implements Serializable {
    int id;
    String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
