/*
 * Read-only region entry with an int id, an int parent id, a name, and the text shown in a picker.
 */
package com.syravo.xg.models;

public class RegionInfo {
    private int areaId;
    /**
     * Nothing here checks that the parent id matches another region's areaId.
     */
    private int parentId;
    private String pickerViewText;
    private String areaName;

    public int getAreaId() {
        return areaId;
    }

    public int getParentId() {
        return parentId;
    }

    public String getPickerViewText() {
        return pickerViewText;
    }

    public String getAreaName() {
        return areaName;
    }
}
