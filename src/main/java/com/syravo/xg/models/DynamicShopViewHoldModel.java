/*
 * Plain mutable holder for one shop item in a view: picture, name, merchant id, a collected flag
 * and a flag for showing related recommendations.
 */
package com.syravo.xg.models;

public class DynamicShopViewHoldModel {

    private boolean isColloct = false;

    private String picture = "";

    /**
     * Unlike picture and mchtId, name starts as null rather than an empty string, so getName
     * returns null until setName is called.
     */
    String name ;

    String mchtId = "";

    boolean isShowRelationCommendation=false;

    public boolean isColloct() {
        return isColloct;
    }

    public void setColloct(boolean colloct) {
        isColloct = colloct;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getMchtId() {
        return mchtId;
    }

    public void setMchtId(String mchtId) {
        this.mchtId = mchtId;
    }


    public boolean isShowRelationCommendation() {
        return isShowRelationCommendation;
    }

    public void setShowRelationCommendation(boolean showRelationCommendation) {
        isShowRelationCommendation = showRelationCommendation;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }



}
