/*
 * Serializable record of an id and an amount: amount can only be written here, and id can only be
 * read.
 */
package com.syravo.xg.models;

import java.io.Serializable;

public class CardProduct implements Serializable {
    private String id;
    private String amount;

    public String getId() {
        return id;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
