/*
 * Read-only SKU picture and a selected flag, which defaults to false when unset.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class ExpressItemInfoBySubOrderIdResponose implements Serializable {
    String skuPic;
    boolean select;

    public String getSkuPic() {
        return skuPic;
    }

    public boolean isSelect() {
        return select;
    }
}
