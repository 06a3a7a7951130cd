package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class SingleNewEnjoyActivityListResponse implements Serializable {
    String productId;
    String type;

    public String getProductId() {
        return productId;
    }

    public String getType() {
        return type;
    }
}
