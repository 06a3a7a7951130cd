package com.syravo.xg.models;

import java.io.Serializable;

public class SingleNewEnjoyModel implements Serializable {
    private String productId;
    private String type;

    public String getProductId() {
        return productId;
    }

    public String getType() {
        return type;
    }
}
