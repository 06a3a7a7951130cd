/*
 * Mutable holder for a member page's lower section: menu items, coupon and integral numbers, five
 * status counters, an update flag and a list of UserInfoResponse.ResourceAd entries. Each field
 * has exactly one setter and one getter, and nothing in the class derives one value from another,
 * so callers must fill every field they later read. Both lists are stored and returned by
 * reference, so edits made through either reference show up in the other.
 */
package com.syravo.xg.models;

import com.syravo.xg.network.models.responses.UserInfoResponse;
import java.util.ArrayList;
import java.util.List;

public class MineBottomItemData {
    /**
     * Typed as ArrayList rather than List, so callers must pass an ArrayList; each
     * MineFragmentItemModel carries two int ids.
     */
    private ArrayList<MineFragmentItemModel> itemModels;
    private int memberCounponNum;
    private int memberintegral;
    /**
     * update starts false and the class never resets it, so a caller that sets it true must also
     * clear it.
     */
    private boolean update;
    /**
     * The int counters default to 0, which is what callers read if no setter was called; no sign
     * or upper-bound check is made.
     */
    private int unpaidCount;
    private int shipmentPendingCount;
    private int afterReceivingCount;
    private int customerServiceCount;
    private int unCommentCount;
    private List<UserInfoResponse.ResourceAd> resourceAdList;

    public void setItemModels(ArrayList<MineFragmentItemModel> itemModels) {
        this.itemModels = itemModels;
    }

    public void setMemberCounponNum(int memberCounponNum) {
        this.memberCounponNum = memberCounponNum;
    }

    public void setMemberintegral(int memberintegral) {
        this.memberintegral = memberintegral;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public void setUnpaidCount(int unpaidCount) {
        this.unpaidCount = unpaidCount;
    }

    public void setShipmentPendingCount(int shipmentPendingCount) {
        this.shipmentPendingCount = shipmentPendingCount;
    }

    public void setAfterReceivingCount(int afterReceivingCount) {
        this.afterReceivingCount = afterReceivingCount;
    }

    public void setCustomerServiceCount(int customerServiceCount) {
        this.customerServiceCount = customerServiceCount;
    }

    public void setUnCommentCount(int unCommentCount) {
        this.unCommentCount = unCommentCount;
    }

    public List<UserInfoResponse.ResourceAd> getResourceAdList() {
        return resourceAdList;
    }

    public ArrayList<MineFragmentItemModel> getItemModels() {
        return itemModels;
    }

    public int getUnpaidCount() {
        return unpaidCount;
    }

    public int getShipmentPendingCount() {
        return shipmentPendingCount;
    }

    public int getAfterReceivingCount() {
        return afterReceivingCount;
    }

    public int getCustomerServiceCount() {
        return customerServiceCount;
    }

    public int getUnCommentCount() {
        return unCommentCount;
    }

    public int getMemberintegral() {
        return memberintegral;
    }

    public int getMemberCounponNum() {
        return memberCounponNum;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setResourceAdList(List<UserInfoResponse.ResourceAd> resourceAdList) {
        this.resourceAdList = resourceAdList;
    }
}
