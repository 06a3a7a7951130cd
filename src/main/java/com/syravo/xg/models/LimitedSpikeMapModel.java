/*
 * Holds one picture string, read through a getter only.
 */
package com.syravo.xg.models;

public class LimitedSpikeMapModel {
    private String limitedSpikePic;

    public String getLimitedSpikePic() {
        return limitedSpikePic;
    }
}
