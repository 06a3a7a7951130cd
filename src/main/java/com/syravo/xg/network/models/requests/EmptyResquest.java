/*
 * Has two public booleans that read false until set; setLoveStock writes the field isLoveStock.
 */
package com.syravo.xg.network.models.requests;

public class EmptyResquest {
    public boolean isLoveStock;
    public boolean hasBanner;

    public void setLoveStock(boolean loveStock) {
        this.isLoveStock = loveStock;
    }

    public void setHasBanner(boolean hasBanner) {
        this.hasBanner = hasBanner;
    }
}
