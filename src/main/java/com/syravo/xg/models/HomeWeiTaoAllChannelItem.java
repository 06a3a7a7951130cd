/*
 * Named channel entry with a select flag; select defaults to false and has no setter.
 */
package com.syravo.xg.models;

public class HomeWeiTaoAllChannelItem {
    private String name;
    private boolean select;

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }
}
