/*
 * Read-only product link in a dynamics post: a product picture and a product id.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class GetMemberDynamicItemProductResponse implements Serializable {
    String productPic;
    String productId;

    public String getProductPic() {
        return productPic;
    }

    public String getProductId() {
        return productId;
    }
}
