/*
 * One integral detail row: name, amount text and creation date, all strings with getters only.
 * MyIntegralResponse keeps these in its list.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class IntegralDtlResponse implements Serializable {
    String name;
    String money;
    String createDate;

    public String getName() {
        return name;
    }

    public String getMoney() {
        return money;
    }

    public String getCreateDate() {
        return createDate;
    }
}
