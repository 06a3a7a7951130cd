/*
 * Read-only result describing one activity. It holds a name, ids, begin and end dates, brand and
 * content texts, poster and picture fields, an aspect ratio, a product list and an existence flag.
 * currentTime is the only field with a setter, so callers can replace it after the object is
 * built.
 */
package com.syravo.xg.network.models.responses;

import com.syravo.xg.models.ProductInfoModel;
import java.io.Serializable;
import java.util.List;

public class ActivityListResponse implements Serializable {
    String activityName;
    String akcActivityId;
    /**
     * Begin and end dates are kept as strings; this class neither parses nor compares them.
     */
    String activityBeginDate;
    String activityEndDate;
    String akcBrander;
    String akcBrandIcon;
    String akcContent;
    String akcService;
    String benefitPoint;
    String posterPic;
    String productWkPosition;
    String productWkPic;
    String aspectRatio;
    List<ProductInfoModel> productInfoList;
    String currentTime;
    String activityAreaId;
    /**
     * A primitive boolean, so it reads false whenever no value was assigned.
     */
    boolean exist;

    public String getActivityName() {
        return activityName;
    }

    public String getAkcActivityId() {
        return akcActivityId;
    }

    public String getActivityBeginDate() {
        return activityBeginDate;
    }

    public String getActivityEndDate() {
        return activityEndDate;
    }

    public String getAkcBrander() {
        return akcBrander;
    }

    public String getAkcBrandIcon() {
        return akcBrandIcon;
    }

    public String getAkcContent() {
        return akcContent;
    }

    public String getAkcService() {
        return akcService;
    }

    public String getBenefitPoint() {
        return benefitPoint;
    }

    public String getPosterPic() {
        return posterPic;
    }

    public String getProductWkPosition() {
        return productWkPosition;
    }

    public String getProductWkPic() {
        return productWkPic;
    }

    public String getAspectRatio() {
        return aspectRatio;
    }

    public List<ProductInfoModel> getProductInfoList() {
        return productInfoList;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    /**
     * This is the only writable field, and any string is accepted without checking.
     */
    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public String getActivityAreaId() {
        return activityAreaId;
    }

    public boolean isExist() {
        return exist;
    }
}
