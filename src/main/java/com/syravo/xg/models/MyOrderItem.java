package com.syravo.xg.models;

public class MyOrderItem {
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
