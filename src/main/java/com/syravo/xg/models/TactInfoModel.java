/*
 * A serializable, read-only pair of strings, acceptStation text and acceptTime, with getters only.
 */
package com.syravo.xg.models;

import java.io.Serializable;

public class TactInfoModel implements Serializable {
    private String acceptStation;
    private String acceptTime;

    public String getAcceptStation() {
        return acceptStation;
    }

    public String getAcceptTime() {
        return acceptTime;
    }
}
