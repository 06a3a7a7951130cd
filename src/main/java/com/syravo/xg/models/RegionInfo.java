package com.syravo.xg.models;

public class RegionInfo {
    private int areaId;
    private String parentId;
    private String pickerViewText;
    private String areaName;

    public int getAreaId() {
        return areaId;
    }

    public String getParentId() {
        return parentId;
    }

    public String getPickerViewText() {
        return pickerViewText;
    }

    public String getAreaName() {
        return areaName;
    }
}
