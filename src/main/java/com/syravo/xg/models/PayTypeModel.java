/*
 * Describes one selectable pay type with its id, name, icon, texts and two amounts.
 * PayTypeModelComparator reads getDefaultPay() to move the default entry to the front of a sorted
 * list.
 */
package com.syravo.xg.models;

import java.io.Serializable;

public class PayTypeModel implements Serializable {
    private boolean defaultPay;
    private String payId;
    private String seType;
    /**
     * Minimum and money are doubles, unlike the string amounts in the other order models, so they
     * can be compared directly.
     */
    private double minimum;
    private double money;
    private String payIcon;
    private String payName;
    private String payDesc;
    private String preferentialDesc;

    public boolean getDefaultPay() {
        return defaultPay;
    }

    public String getPayId() {
        return payId;
    }

    public String getSeType() {
        return seType;
    }

    /**
     * The default flag can be changed after creation. Re-sorting with PayTypeModelComparator
     * afterwards moves the new default to the front.
     */
    public void setDefaultPay(boolean defaultPay) {
        this.defaultPay = defaultPay;
    }

    public double getMinimum() {
        return minimum;
    }

    public double getMoney() {
        return money;
    }

    public String getPayIcon() {
        return payIcon;
    }

    public String getPayName() {
        return payName;
    }

    public String getPayDesc() {
        return payDesc;
    }

    public String getPreferentialDesc() {
        return preferentialDesc;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public void setSeType(String seType) {
        this.seType = seType;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }
}
