/*
 * Catalog entry holding an adCatalog value, an id and a name, all strings with getters only.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class CatalogResponse implements Serializable {
    String adCatalog;
    String id;
    String name;

    public String getAdCatalog() {
        return adCatalog;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
