/*
 * Mutable row data for a friend entry: friend id, name, picture, isNotice and attentionButton
 * strings, and a showRelationCommendation flag. Every field has a setter and a getter and nothing
 * is validated, so the holder can be filled field by field.
 */
package com.syravo.xg.models;

public class DynamicFriendViewHoldModel {
    /**
     * A String despite its is-prefix; its getter is getIsNotice, and it is null until set, not
     * false.
     */
    private String isNotice;
    private String friendId;
    private String picture;
    private String attentionButton;
    private String name;
    private boolean showRelationCommendation;

    public void setIsNotice(String isNotice) {
        this.isNotice = isNotice;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setAttentionButton(String attentionButton) {
        this.attentionButton = attentionButton;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShowRelationCommendation(boolean showRelationCommendation) {
        this.showRelationCommendation = showRelationCommendation;
    }

    public String getFriendId() {
        return friendId;
    }

    public String getIsNotice() {
        return isNotice;
    }

    public String getPicture() {
        return picture;
    }

    public String getName() {
        return name;
    }

    public String getAttentionButton() {
        return attentionButton;
    }

    public boolean isShowRelationCommendation() {
        return showRelationCommendation;
    }
}
