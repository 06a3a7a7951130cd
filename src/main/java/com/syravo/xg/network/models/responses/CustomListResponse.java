/*
 * Mutable entry for a custom list. It holds a source, an activity area id and URL, a name, an
 * activity id, a position, a brand group id, an entry picture and a product list. Every field has
 * a getter and a setter, so the entry can be built or changed field by field.
 */
package com.syravo.xg.network.models.responses;

import com.syravo.xg.models.HomeCustomProduct;
import java.io.Serializable;
import java.util.List;

public class CustomListResponse implements Serializable {
    String source;
    String activityAreaId;
    String areaUrl;
    String name;
    String activityId;
    /**
     * position is a string, so any numeric ordering must parse it first.
     */
    String position;
    String activityBrandGroupId;
    String entryPic;
    /**
     * Null until assigned, in which case getProductList returns null.
     */
    List<HomeCustomProduct> productList;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getActivityAreaId() {
        return activityAreaId;
    }

    public void setActivityAreaId(String activityAreaId) {
        this.activityAreaId = activityAreaId;
    }

    public String getAreaUrl() {
        return areaUrl;
    }

    public void setAreaUrl(String areaUrl) {
        this.areaUrl = areaUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getActivityBrandGroupId() {
        return activityBrandGroupId;
    }

    public void setActivityBrandGroupId(String activityBrandGroupId) {
        this.activityBrandGroupId = activityBrandGroupId;
    }

    public String getEntryPic() {
        return entryPic;
    }

    public void setEntryPic(String entryPic) {
        this.entryPic = entryPic;
    }

    public List<HomeCustomProduct> getProductList() {
        return productList;
    }

    /**
     * Stores the given list itself, so later edits to that list show up here, and getProductList
     * returns that same object.
     */
    public void setProductList(List<HomeCustomProduct> productList) {
        this.productList = productList;
    }
}
