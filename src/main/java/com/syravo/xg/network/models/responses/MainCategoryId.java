/*
 * Category entry of four strings, each with a getter and a setter, so unlike most types here it
 * can be built and edited locally. HomeDataResponse holds a list of these.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class MainCategoryId implements Serializable {
    String id;
    String type;
    String productTypeId;
    String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getProductTypeId() {
        return productTypeId;
    }

    public void setProductTypeId(String productTypeId) {
        this.productTypeId = productTypeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
