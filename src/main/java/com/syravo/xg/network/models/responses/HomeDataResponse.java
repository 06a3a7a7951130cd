/*
 * Home page data: a category list, a nested decorate-info object holding area models, and assorted
 * strings, a flag, a long and an int.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;
import java.util.List;

public class HomeDataResponse implements Serializable {
    List<MainCategoryId> categoryList;
    /**
     * getDecorateInfo() can return null, so reaching the area list needs a null check on this step
     * first.
     */
    HomeDecorateInfoResponse decorateInfo;
    String marketing;
    String themePavilions;
    String bgPic;
    String signInUrl;
    boolean redDot;
    /**
     * A long that reads 0 when never assigned.
     */
    long currentDate;
    int fontType;
    String planType;

    public List<MainCategoryId> getCategoryList() {
        return categoryList;
    }

    public HomeDecorateInfoResponse getDecorateInfo() {
        return decorateInfo;
    }

    public String getMarketing() {
        return marketing;
    }

    public String getThemePavilions() {
        return themePavilions;
    }

    public String getBgPic() {
        return bgPic;
    }

    public String getSignInUrl() {
        return signInUrl;
    }

    public boolean isRedDot() {
        return redDot;
    }

    public long getCurrentDate() {
        return currentDate;
    }

    public int getFontType() {
        return fontType;
    }

    public String getPlanType() {
        return planType;
    }
}
