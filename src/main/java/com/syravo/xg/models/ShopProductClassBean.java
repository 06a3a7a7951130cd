/*
 * Holds a name and a ckeck flag that are exposed only through getters, with no setters or
 * constructor.
 */
package com.syravo.xg.models;

public class ShopProductClassBean {
    private String name;
    private boolean ckeck;

    public String getName() {
        return name;
    }

    public boolean isCkeck() {
        return ckeck;
    }
}
