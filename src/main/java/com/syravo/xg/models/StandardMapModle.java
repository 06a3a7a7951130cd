/*
 * A serializable property group: an int id, a name and a list of ColorModle values, each with a
 * getter and a setter.
 */
package com.syravo.xg.models;

import java.io.Serializable;

import java.util.List;

public class StandardMapModle implements Serializable {
    private int propId;
    private String propName;
    private List<ColorModle> propValueMapList;

    public int getPropId() {
        return propId;
    }

    public String getPropName() {
        return propName;
    }

    public List<ColorModle> getPropValueMapList() {
        return propValueMapList;
    }

    /**
     * Stores the given list reference as is, so later changes to that list show up here.
     */
    public void setPropValueMapList(List<ColorModle> propValueMapList) {
        this.propValueMapList = propValueMapList;
    }

    public void setPropName(String propName) {
        this.propName = propName;
    }

    public void setPropId(int propId) {
        this.propId = propId;
    }
}
