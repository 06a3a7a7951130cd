/*
 * Pair of int ids, one for a name string and one for an icon, fixed by the constructor; there are
 * no setters.
 */
package com.syravo.xg.models;

public class MineFragmentItemModel {
    private int nameStringId;
    private int iconId;

    public MineFragmentItemModel(int nameStringId, int iconId) {
        this.nameStringId = nameStringId;
        this.iconId = iconId;
    }

    public int getNameStringId() {
        return nameStringId;
    }

    public int getIconId() {
        return iconId;
    }
}
