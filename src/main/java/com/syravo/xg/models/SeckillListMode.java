/*
 * One row of a seckill list: a product with its id, type, name, picture, price, stock and an
 * optional brand group. The row's state is held in an int status and two flags.
 */
package com.syravo.xg.models;

import java.io.Serializable;

public class SeckillListMode implements Serializable {
    private String productId;
    private String type;
    /**
     * The status has a setter but no getter here.
     */
    private int activityStatu;
    /**
     * Starting and finish are set independently. Nothing here stops both from being true at the
     * same time.
     */
    private boolean starting;
    private boolean finish;
    /**
     * The stock is a string, so a caller must parse it before any numeric check.
     */
    private String stock;
    private String productName;
    private String productPic;
    private String salePrice;
    private String brandGroupId;

    public String getProductId() {
        return productId;
    }

    public String getType() {
        return type;
    }

    public void setActivityStatu(int activityStatu) {
        this.activityStatu = activityStatu;
    }

    public void setStarting(boolean starting) {
        this.starting = starting;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public boolean isStarting() {
        return starting;
    }

    public boolean isFinish() {
        return finish;
    }

    public String getStock() {
        return stock;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPic() {
        return productPic;
    }

    public String getSalePrice() {
        return salePrice;
    }

    /** Set on the rows of a session's brand groups, which open the group's page. */
    public String getBrandGroupId() {
        return brandGroupId;
    }
}
