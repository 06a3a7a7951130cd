/*
 * Carries the payment page's order summary: the recipient address, the product lines, the pay
 * types, freight, money totals and a student offer. Each field is private and has only a getter,
 * so values reach an instance only from outside this class. A fresh instance holds null, 0 and
 * false.
 */
package com.syravo.xg.models;

import java.io.Serializable;

import java.util.HashMap;
import java.util.List;

public class PayOrderInfoModel implements Serializable {
    private AddressMap addressMap;
    private String freight;
    /**
     * Integral is an int, but the coin count and every money amount below are strings. Callers
     * must parse those amounts themselves before doing any arithmetic.
     */
    private int integral;
    private String coinNum;
    private String shopwnerEquityStr;
    /**
     * Each entry is one product line of the order. The getter returns this list object itself, so
     * any change a caller makes to it is seen by every other holder of this model.
     */
    private List<ProductMapList> productMapList;
    private String shopwnerEquityAmount;
    private String totalProductAmount;
    private String preferentialAmount;
    private String platformSubsidyAmount;
    private List<PayTypeModel> payMapList;
    /**
     * Custom freight entries are looked up by a string key. The getter exposes the concrete
     * HashMap type, not just Map.
     */
    private HashMap<String, FreightCustom> freightCustomMap;
    private boolean collegeStudentStatus;
    private String collegeStudentUrl;

    public AddressMap getAddressMap() {
        return addressMap;
    }

    public String getFreight() {
        return freight;
    }

    public int getIntegral() {
        return integral;
    }

    public String getCoinNum() {
        return coinNum;
    }

    public String getShopwnerEquityStr() {
        return shopwnerEquityStr;
    }

    public List<ProductMapList> getProductMapList() {
        return productMapList;
    }

    public String getShopwnerEquityAmount() {
        return shopwnerEquityAmount;
    }

    public String getTotalProductAmount() {
        return totalProductAmount;
    }

    public String getPreferentialAmount() {
        return preferentialAmount;
    }

    public String getPlatformSubsidyAmount() {
        return platformSubsidyAmount;
    }

    public List<PayTypeModel> getPayMapList() {
        return payMapList;
    }

    public HashMap<String, FreightCustom> getFreightCustomMap() {
        return freightCustomMap;
    }

    public boolean isCollegeStudentStatus() {
        return collegeStudentStatus;
    }

    public String getCollegeStudentUrl() {
        return collegeStudentUrl;
    }

    /**
     * The recipient block of the order, reached through getAddressMap(). Like its outer class, it
     * offers only getters.
     */
    public static class AddressMap {
        private String addressId;
        private String recipientName;
        private String recipientPhone;
        private String recipientAddressFullName;

        public String getAddressId() {
            return addressId;
        }

        public String getRecipientName() {
            return recipientName;
        }

        public String getRecipientPhone() {
            return recipientPhone;
        }

        public String getRecipientAddressFullName() {
            return recipientAddressFullName;
        }
    }
}
