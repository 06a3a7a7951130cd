/*
 * Holds five origin strings: page type, page-view id, column id, device number and column type.
 * Only the default constructor exists, so each value is null until its setter runs.
 */
package com.syravo.xg.models;

public class H5ParamsModel {

    /**
     * All fields are Strings, including the ids and the device number, so callers convert any
     * numeric values themselves.
     */
    private String fromPageType;
    private String fromPvId;
    private String fromColumnId;
    private String fromDeviceNumber;
    private String fromColumnType;


    public String getFromPageType() {
        return fromPageType;
    }

    public void setFromPageType(String fromPageType) {
        this.fromPageType = fromPageType;
    }

    public String getFromPvId() {
        return fromPvId;
    }

    public void setFromPvId(String fromPvId) {
        this.fromPvId = fromPvId;
    }

    public String getFromColumnId() {
        return fromColumnId;
    }

    public void setFromColumnId(String fromColumnId) {
        this.fromColumnId = fromColumnId;
    }

    public String getFromDeviceNumber() {
        return fromDeviceNumber;
    }

    public void setFromDeviceNumber(String fromDeviceNumber) {
        this.fromDeviceNumber = fromDeviceNumber;
    }

    public String getFromColumnType() {
        return fromColumnType;
    }

    public void setFromColumnType(String fromColumnType) {
        this.fromColumnType = fromColumnType;
    }
}
