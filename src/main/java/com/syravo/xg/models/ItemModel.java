/*
 * Id and name pair set once in the constructor; there is no setter, so the pair cannot change
 * through the class's methods.
 */
package com.syravo.xg.models;

public class ItemModel {
    private String id;
    private String name;

    public ItemModel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
