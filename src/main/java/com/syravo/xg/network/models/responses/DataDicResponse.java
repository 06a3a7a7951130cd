/*
 * Holds a status description and its value as two strings, readable through getters only.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class DataDicResponse implements Serializable {
    String statusDesc;
    String statusValue;

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getStatusValue() {
        return statusValue;
    }
}
