/*
 * Holds a single pay amount, stored as a string.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class CustomerServiceResponse implements Serializable {
    String payAmount;

    public String getPayAmount() {
        return payAmount;
    }
}
