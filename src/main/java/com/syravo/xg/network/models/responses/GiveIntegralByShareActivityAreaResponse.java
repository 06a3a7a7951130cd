/*
 * Carries a single message string, null until assigned, behind one getter.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class GiveIntegralByShareActivityAreaResponse implements Serializable {
    String msg;

    public String getMsg() {
        return msg;
    }
}
