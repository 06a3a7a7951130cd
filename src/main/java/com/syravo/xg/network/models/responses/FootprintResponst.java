/*
 * Read-only serializable entry that carries activity fields (ids, name, time, benefit text, entry
 * picture, product list) and single-product fields (id, picture, name, prices, discount, merchant
 * id) in one type.
 */
package com.syravo.xg.network.models.responses;

import com.syravo.xg.models.HomeCustomProduct;
import java.io.Serializable;
import java.util.List;

public class FootprintResponst implements Serializable {
    String activityId;
    String activityAreaId;
    String activityName;
    String activityTime;
    String benefitPoint;
    String entryPic;
    /**
     * The only int field; it defaults to 0 when unset, so a 0 read here looks the same as a value
     * that was never set.
     */
    int source;
    List<HomeCustomProduct> productList;
    String productId;
    String pic;
    String name;
    /**
     * Prices and discount are strings, so comparing productPrice with originalPrice needs both
     * parsed first, e.g. "99.00" and "129.00" become 99.00 and 129.00.
     */
    String productPrice;
    String originalPrice;
    String discount;
    String mchtId;

    public String getActivityId() {
        return activityId;
    }

    public String getActivityAreaId() {
        return activityAreaId;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getActivityTime() {
        return activityTime;
    }

    public String getBenefitPoint() {
        return benefitPoint;
    }

    public String getEntryPic() {
        return entryPic;
    }

    public int getSource() {
        return source;
    }

    public List<HomeCustomProduct> getProductList() {
        return productList;
    }

    public String getProductId() {
        return productId;
    }

    public String getPic() {
        return pic;
    }

    public String getName() {
        return name;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getDiscount() {
        return discount;
    }

    public String getMchtId() {
        return mchtId;
    }
}
