package com.syravo.xg.models;

import java.util.List;

public class NewUserSecondkillModel {
    private List topPic;
    private List topAdId;
    private ? secKill;
    private boolean hasNewProduct;

    public List getTopPic() {
        return topPic;
    }

    public List getTopAdId() {
        return topAdId;
    }

    public ? getSecKill() {
        return secKill;
    }

    public void setHasNewProduct(boolean hasNewProduct) {
        this.hasNewProduct = hasNewProduct;
    }
}
