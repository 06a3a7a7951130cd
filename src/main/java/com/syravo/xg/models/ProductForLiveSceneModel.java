package com.syravo.xg.models;

/**
 * A row of the goods picker; as a GetReleaseProduct it is the product that a new dynamic carries.
 */
public class ProductForLiveSceneModel extends GetReleaseProduct {
    private boolean added;
    private String productPic;

    public void setAdded(boolean added) {
        this.added = added;
    }

    public boolean isAdded() {
        return added;
    }

    public void setProductPic(String productPic) {
        this.productPic = productPic;
    }

    public String getProductPic() {
        return productPic;
    }

    @Override
    public String getPic() {
        return productPic;
    }
}
