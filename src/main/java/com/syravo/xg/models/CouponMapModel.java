/*
 * Serializable read-only pair of preferentialInfo and preferentialType strings, with no setters.
 */
package com.syravo.xg.models;

import java.io.Serializable;

public class CouponMapModel implements Serializable {
    private String preferentialInfo;
    private String preferentialType;

    public String getPreferentialInfo() {
        return preferentialInfo;
    }

    public String getPreferentialType() {
        return preferentialType;
    }
}
