package com.syravo.xg.models;

public class MechatActiviteModel {
    private String entryPic;
    private String activityTime;
    private String productList;

    public String getEntryPic() {
        return entryPic;
    }

    public String getActivityTime() {
        return activityTime;
    }

    public String getProductList() {
        return productList;
    }
}
