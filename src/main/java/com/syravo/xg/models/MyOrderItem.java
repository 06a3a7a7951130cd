package com.syravo.xg.models;

import java.io.Serializable;

public class MyOrderItem implements Serializable {
    private String combineOrderId;
    private String subOrderId;
    private String skuPic;

    public String getCombineOrderId() {
        return combineOrderId;
    }

    public String getSubOrderId() {
        return subOrderId;
    }

    public String getSkuPic() {
        return skuPic;
    }
}
