/*
 * Read-only product coupon item: a product picture and a money amount kept as text.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class GetContentCouponProductCouponItem implements Serializable {
    String productPic;
    String money;

    public String getProductPic() {
        return productPic;
    }

    public String getMoney() {
        return money;
    }
}
